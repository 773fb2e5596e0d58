/*
 * Sends analytics events through the JAnalytics SDK, one static method per kind of event. Each
 * method builds a login, registration, count or purchase event, may attach extra string key/value
 * pairs, and sends it at once with the application instance as the context. No method reads or
 * changes shared state, so calls can be made in any order.
 */
package com.norrovan.good.collecting.fuwushang.threelib.jpush;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.PurchaseEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;

import java.util.Map;

public class AnalyticsTracker {

    private static int eventCounter = 1;

    /**
     * Track login with success or failure
     */
    public static void trackLogin(String loginMethod, boolean success) {
        LoginEvent event = new LoginEvent()
                .setLoginMethod(loginMethod)
                .setLoginSuccess(success);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track login with error message
     */
    public static void trackLoginWithError(String loginMethod, boolean success, String errorMsg) {
        // Typed as Event so the errormsg pair can be added after the builder chain. The pair
        // travels in the same event as the login method and result.
        Event event = new LoginEvent()
                .setLoginMethod(loginMethod)
                .setLoginSuccess(success);
        event.addKeyValue("errormsg", errorMsg);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track registration with success or failure
     */
    public static void trackRegister(String registerMethod, boolean success) {
        RegisterEvent event = new RegisterEvent()
                .setRegisterMethod(registerMethod)
                .setRegisterSuccess(success);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track registration with error message
     */
    public static void trackRegisterWithError(String registerMethod, boolean success, String errorMsg) {
        // Same pattern as the login variant: the registration fields come from the builder and
        // errormsg is added as an extra key.
        Event event = new RegisterEvent()
                .setRegisterMethod(registerMethod)
                .setRegisterSuccess(success);
        event.addKeyValue("errormsg", errorMsg);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track general count event
     */
    public static void trackCount(String eventId) {
        CountEvent event = new CountEvent().setEventId(eventId);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track general count event with error
     */
    public static void trackCountWithError(String eventId, String errorMsg) {
        // The count event carries only its id plus the errormsg pair, with no success flag;
        // trackCountResult adds one.
        Event event = new CountEvent().setEventId(eventId);
        event.addKeyValue("errormsg", errorMsg);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track general count event with success or failure and error message
     */
    public static void trackCountResult(String eventId, boolean success, String errorMsg) {
        Event event = new CountEvent().setEventId(eventId);
        // Key values are strings, so the boolean becomes a fixed word: true sends "SUCCESS" and
        // false sends "FAIL".
        event.addKeyValue("success", success ? "SUCCESS" : "FAIL");
        event.addKeyValue("errormsg", errorMsg);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track count event with custom extras
     */
    public static void trackCountWithExtras(String eventId, Map<String, String> extras) {
        // Every entry of the caller's map is attached as an extra key/value pair in one call.
        Event event = new CountEvent().setEventId(eventId).addExtMap(extras);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }

    /**
     * Track purchase event
     */
    public static void trackPurchase(String goodsId, double price, boolean success,
                                     String goodsType, String errorMsg) {
        // goodsId is used as both the goods id and the goods name. The currency is fixed to CNY
        // and the count to 1, so price is the price of a single item.
        Event event = new PurchaseEvent()
                .setPurchaseGoodsid(goodsId)
                .setPurchaseGoodsname(goodsId)
                .setPurchasePrice(price)
                .setPurchaseSuccess(success)
                .setPurchaseCurrency(Currency.CNY)
                .setPurchaseGoodstype(goodsType)
                .setPurchaseGoodsCount(1);
        // errormsg is attached to every purchase event, whether it succeeded or failed.
        event.addKeyValue("errormsg", errorMsg);
        JAnalyticsInterface.onEvent(ShangFuTongApplication.getInstance(), event);
    }
}
