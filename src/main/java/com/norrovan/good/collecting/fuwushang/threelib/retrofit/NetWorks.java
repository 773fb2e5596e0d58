/*
 * Turns each endpoint method into one form POST. post flattens the parameters into form fields and
 * sends them through the Retrofit Api, subscribe moves the work to the io scheduler and delivers
 * results on the main thread, and asBean rebuilds a reply as a screen's own bean with its data
 * decoded from Base64. Endpoints with one fixed observer type use either the raw CommonData stream
 * or asBean directly, while call picks between the two at run time by checking whether the
 * observer is a Subscriber. gson is shared by the converter, the field flattening and asBean, and
 * api is built once from the base URL at class load.
 */
package com.norrovan.good.collecting.fuwushang.threelib.retrofit;

import android.text.TextUtils;

import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeBuyApplyBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoListBean;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderInfoSupplyBean;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderMsgValidBean;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderRegBean;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAllBean;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersionBean;
import com.norrovan.good.collecting.fuwushang.common.bean.GetClientPrivateKeyBean;
import com.norrovan.good.collecting.fuwushang.common.bean.HomePageCountBean;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerMerchCountStatBean;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerSpTransStatBean;
import com.norrovan.good.collecting.fuwushang.common.bean.LoginInfoBean;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAccountSettleCardBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAuthAuthenticationUrlBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryNeedSupplyStatusBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetailsBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryServerProviderPayPwdStatusBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecordBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ServerProviderSignBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ServerProviderSignSmsBean;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBankListBean;
import com.norrovan.good.collecting.fuwushang.common.bean.TokenBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.crypto.DataDecoder;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.utils.OkHttp3Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The server's endpoints. Each one POSTs its parameters as form fields to
 * GlobalState.getBaseUrl() + "/" + its name, off the main thread, and hands the reply
 * (CommonData) to the observer on the main thread. The older screens observe their own reply
 * beans instead: for them the reply becomes {code, message, data: the decoded data}.
 */
public class NetWorks {

    private interface Api {
        @FormUrlEncoded
        @POST
        Observable<CommonData> post(@Url String url, @FieldMap Map<String, String> fields);
    }

    /**
     * Shared by the converter, post and asBean, so all of them use Gson's default settings, under
     * which null values are not written.
     */
    private static final Gson gson = new Gson();

    /**
     * Built once when the class loads, with the base URL of that moment; the slash is added
     * because Retrofit rejects a base URL whose path does not end in one. The call adapter factory
     * lets Api return an Observable, and its create() form runs the request on whatever thread
     * subscribes.
     */
    private static final Api api = new Retrofit.Builder()
            .baseUrl(GlobalState.getBaseUrl() + "/")
            .client(OkHttp3Utils.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(Api.class);

    /**
     * Map entries or bean fields become form fields: text and numbers as they are, lists and
     * objects as JSON; null values are left out.
     */
    private static Observable<CommonData> post(String name, Object params) {
        // A HashMap, so the field order in the request body does not follow the caller's map
        // order.
        Map<String, String> fields = new HashMap<>();
        // Anything that does not become a JSON object, such as null or a plain string, yields no
        // fields, and the form is posted empty.
        JsonElement json = gson.toJsonTree(params);
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                // Primitives are sent as their text and everything else as JSON: a map of page 1
                // (Integer), ids [3, 4] and name a gives page=1, ids=[3,4] and name=a, and a
                // Double 1.0 is sent as 1.0.
                fields.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
            }
        }
        // The address is rebuilt from getBaseUrl() on every request and resolved against the
        // builder's base, so a full URL here replaces that base even after the value has changed.
        return api.post(GlobalState.getBaseUrl() + "/" + name, fields);
    }

    /**
     * Rebuilds each CommonData as the given bean type inside the stream, so with subscribe below
     * the conversion also runs on the io thread.
     */
    private static <T> Observable<T> asBean(Observable<CommonData> replies, final Class<T> type) {
        return replies.map(new Func1<CommonData, T>() {
            @Override
            public T call(CommonData reply) {
                // A fresh JSON tree in the shape the older beans expect: code, message and, when
                // present, data as a JSON value rather than Base64 text.
                JsonObject json = new JsonObject();
                json.addProperty("code", reply.getCode());
                json.addProperty("message", reply.getMessage());
                // A null or empty data leaves the key out, so whatever the bean maps from data
                // keeps its default.
                if (!TextUtils.isEmpty(reply.getData())) {
                    // Example: data eyJhIjoxfQ== decodes to {"a":1} and is added as that object.
                    // Text that does not parse as JSON throws here, and RxJava delivers the
                    // exception to the observer's onError.
                    json.add("data", new JsonParser().parse(DataDecoder.decode(reply.getData())));
                }
                return gson.fromJson(json, type);
            }
        });
    }

    /**
     * The only place threads are chosen: upstream work, including the request and asBean's
     * mapping, runs on the io scheduler, and every observer callback runs on the main thread.
     */
    private static <T> void subscribe(Observable<T> replies, Observer<? super T> observer) {
        replies.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Endpoints used by both generations: the newer screens pass a Subscriber of CommonData, the
     * older ones a plain Observer of their reply bean.
     */
    @SuppressWarnings("unchecked")
    private static void call(String name, Object params, Observer observer, Class<?> bean) {
        // Raw types let one stream feed either a CommonData Subscriber or a bean Observer; the
        // compiler cannot check that pairing, hence the suppressed warning.
        Observable replies = post(name, params);
        // In RxJava 1 a Subscriber is also an Observer, so this test tells the two calling styles
        // apart: a Subscriber receives CommonData whatever type argument it declares, and anything
        // else receives the bean.
        subscribe(observer instanceof Subscriber ? replies : asBean(replies, bean), observer);
    }

    /**
     * Either style works: a Subscriber gets raw CommonData and decodes data itself, for example
     * with JsonUtil, while a plain Observer gets ActCodeBuyApplyBean already decoded.
     */
    public static void ActCodeBuyApply(Map<String, ?> params, Observer observer) { call("ActCodeBuyApply", params, observer, ActCodeBuyApplyBean.class); }
    /**
     * Fixed to asBean at compile time, so even a Subscriber passed here receives
     * ActCodeInfoListBean, unlike the call-based endpoints.
     */
    public static void ActCodeInfoList(Map<String, ?> params, Observer<ActCodeInfoListBean> observer) { subscribe(asBean(post("ActCodeInfoList", params), ActCodeInfoListBean.class), observer); }
    /**
     * Raw endpoints like this one hand over CommonData as the converter read it, with data still
     * Base64; decoding is up to the observer.
     */
    public static void ActCodeInfoOverview(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ActCodeInfoOverview", params), observer); }
    public static void ActCodeOrderInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ActCodeOrderInfo", params), observer); }
    public static void ActCodeOrderList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ActCodeOrderList", params), observer); }
    public static void ActCodeOrderStatusCancel(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ActCodeOrderStatusCancel", params), observer); }
    public static void ActiveCodeRewardSearch(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ActiveCodeRewardSearch", params), observer); }
    public static void activedTerminalRewardSearch(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("activedTerminalRewardSearch", params), observer); }
    public static void addQkUserAddress(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("addQkUserAddress", params), observer); }
    /**
     * The consume endpoints (this one, mposQuickConsume, QuickConsume and the two other
     * MainSweepConsume ones) all use the raw path, so their observers decode data themselves.
     */
    public static void aliPayMainSweepConsume(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("aliPayMainSweepConsume", params), observer); }
    public static void AppEnvironmentalDetection(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("AppEnvironmentalDetection", params), observer); }
    /**
     * The one endpoint given a bean instead of a Map: post serialises MerchantAddInfo with Gson,
     * so its fields become form fields under the names Gson gives them, and null fields are
     * dropped.
     */
    public static void AppHsyServerProviderInfoSupply(MerchantAddInfo params, Observer<AppHsyServerProviderInfoSupplyBean> observer) { subscribe(asBean(post("AppHsyServerProviderInfoSupply", params), AppHsyServerProviderInfoSupplyBean.class), observer); }
    /**
     * Passing an Observer of LoginInfoBean yields that bean, but a Subscriber declared for
     * LoginInfoBean would still be handed CommonData, because call looks only at the observer's
     * class.
     */
    public static void AppHsyServerProviderLogin(Map<String, ?> params, Observer observer) { call("AppHsyServerProviderLogin", params, observer, LoginInfoBean.class); }
    /**
     * Dual delivery as above; the bean form is AppHsyServerProviderMsgValidBean.
     */
    public static void AppHsyServerProviderMsgValid(Map<String, ?> params, Observer observer) { call("AppHsyServerProviderMsgValid", params, observer, AppHsyServerProviderMsgValidBean.class); }
    /**
     * A plain Observer here gets BaseNetCode, built from the reply's code, message and decoded
     * data like every other asBean result.
     */
    public static void AppHsyServerProviderPwdReset(Map<String, ?> params, Observer observer) { call("AppHsyServerProviderPwdReset", params, observer, BaseNetCode.class); }
    public static void AppHsyServerProviderRefCodeSel(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("AppHsyServerProviderRefCodeSel", params), observer); }
    /**
     * A plain Observer receives AppHsyServerProviderRegBean.
     */
    public static void AppHsyServerProviderReg(Map<String, ?> params, Observer observer) { call("AppHsyServerProviderReg", params, observer, AppHsyServerProviderRegBean.class); }
    public static void AppHsyServerProviderValidateMsg(Map<String, ?> params, Observer observer) { call("AppHsyServerProviderValidateMsg", params, observer, BaseNetCode.class); }
    public static void ApplyForYc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ApplyForYc", params), observer); }
    public static void ApplyForYcPay(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ApplyForYcPay", params), observer); }
    public static void ApplyForYcPaygetToken(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ApplyForYcPaygetToken", params), observer); }
    public static void ApplyInitForYc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ApplyInitForYc", params), observer); }
    public static void applyListQuery(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("applyListQuery", params), observer); }
    public static void applyNfcTagForYc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("applyNfcTagForYc", params), observer); }
    public static void AppTestLicense(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("AppTestLicense", params), observer); }
    /**
     * Always arrives as BankTypeListAllBean; an empty data in the reply leaves the bean's
     * data-derived members at their defaults.
     */
    public static void BankTypeListAll(Map<String, ?> params, Observer<BankTypeListAllBean> observer) { subscribe(asBean(post("BankTypeListAll", params), BankTypeListAllBean.class), observer); }
    public static void CanSendCountList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("CanSendCountList", params), observer); }
    public static void CheckForYc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("CheckForYc", params), observer); }
    public static void CityListAll(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("CityListAll", params), observer); }
    public static void ckSettOrderAddInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ckSettOrderAddInfo", params), observer); }
    public static void ckSettOrderList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ckSettOrderList", params), observer); }
    public static void countyList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("countyList", params), observer); }
    public static void creditQueryOrderList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("creditQueryOrderList", params), observer); }
    public static void creditQueryShortURL(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("creditQueryShortURL", params), observer); }
    public static void creditSharingRecord(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("creditSharingRecord", params), observer); }
    public static void currentLevelAndTransInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("currentLevelAndTransInfo", params), observer); }
    public static void deleteQkUserAddress(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("deleteQkUserAddress", params), observer); }
    public static void deliveryMpos(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("deliveryMpos", params), observer); }
    public static void editQkUserAddress(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("editQkUserAddress", params), observer); }
    /**
     * A plain Observer receives FindNewestVersionBean, while with a Subscriber the reply's data
     * stays Base64 inside CommonData.
     */
    public static void FindNewestVersion(Map<String, ?> params, Observer observer) { call("FindNewestVersion", params, observer, FindNewestVersionBean.class); }
    public static void FindTgyAnnounce(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("FindTgyAnnounce", params), observer); }
    public static void getActiveTerminals(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("getActiveTerminals", params), observer); }
    public static void GetActiveUsers(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("GetActiveUsers", params), observer); }
    /**
     * The reply comes as TokenBean for a plain Observer and as raw CommonData for a Subscriber.
     */
    public static void GetAgentToken(Map<String, ?> params, Observer observer) { call("GetAgentToken", params, observer, TokenBean.class); }
    /**
     * Always decoded into GetClientPrivateKeyBean on the io thread before the observer sees it.
     */
    public static void GetClientPrivateKey(Map<String, ?> params, Observer<GetClientPrivateKeyBean> observer) { subscribe(asBean(post("GetClientPrivateKey", params), GetClientPrivateKeyBean.class), observer); }
    public static void getSubSpByMobile(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("getSubSpByMobile", params), observer); }
    public static void GetSwitch(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("GetSwitch", params), observer); }
    public static void getTgyHeadPortrait(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("getTgyHeadPortrait", params), observer); }
    /**
     * The reply arrives as HomePageCountBean; a decoding failure reaches onError rather than
     * onNext.
     */
    public static void HomePageCount(Map<String, ?> params, Observer<HomePageCountBean> observer) { subscribe(asBean(post("HomePageCount", params), HomePageCountBean.class), observer); }
    /**
     * Converted to HsyLowerMerchCountStatBean on the io thread.
     */
    public static void HsyLowerMerchCountStat(Map<String, ?> params, Observer<HsyLowerMerchCountStatBean> observer) { subscribe(asBean(post("HsyLowerMerchCountStat", params), HsyLowerMerchCountStatBean.class), observer); }
    public static void HsyLowerSpTransStat(Map<String, ?> params, Observer<HsyLowerSpTransStatBean> observer) { subscribe(asBean(post("HsyLowerSpTransStat", params), HsyLowerSpTransStatBean.class), observer); }
    public static void hsyMerManage(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("hsyMerManage", params), observer); }
    /**
     * The edit reply is converted to BaseNetCode, while the matching query on the next line stays
     * raw CommonData.
     */
    public static void HsyServerProviderBaseInfoEdit(Map<String, ?> params, Observer<BaseNetCode> observer) { subscribe(asBean(post("HsyServerProviderBaseInfoEdit", params), BaseNetCode.class), observer); }
    public static void HsyServerProviderBaseInfoSel(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("HsyServerProviderBaseInfoSel", params), observer); }
    public static void HsyServerProviderMobileEdit(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("HsyServerProviderMobileEdit", params), observer); }
    /**
     * Plain Observers get BaseNetCode and Subscribers the raw reply, so both older and newer
     * callers can share this endpoint.
     */
    public static void HsyServerProviderPwdEdit(Map<String, ?> params, Observer observer) { call("HsyServerProviderPwdEdit", params, observer, BaseNetCode.class); }
    public static void HsyServerProviderSettlementCardEdit(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("HsyServerProviderSettlementCardEdit", params), observer); }
    public static void HsySpSessionIdObtainValidateInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("HsySpSessionIdObtainValidateInfo", params), observer); }
    /**
     * Converted to BaseNetCode; code and message are taken from the reply as they are.
     */
    public static void HsySpValidateMobile(Map<String, ?> params, Observer<BaseNetCode> observer) { subscribe(asBean(post("HsySpValidateMobile", params), BaseNetCode.class), observer); }
    public static void ListBankCard(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ListBankCard", params), observer); }
    public static void listQkUserAddress(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("listQkUserAddress", params), observer); }
    public static void lockCardSuccess(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("lockCardSuccess", params), observer); }
    public static void merAllocateToSelf(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("merAllocateToSelf", params), observer); }
    public static void merAllocateToSelfCheck(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("merAllocateToSelfCheck", params), observer); }
    public static void merchantApplyList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("merchantApplyList", params), observer); }
    public static void merchantTransList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("merchantTransList", params), observer); }
    public static void mposActConfirmReceipt(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("mposActConfirmReceipt", params), observer); }
    public static void mposActOrderInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("mposActOrderInfo", params), observer); }
    public static void mposActOrderList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("mposActOrderList", params), observer); }
    public static void mposActOrderStatusCancel(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("mposActOrderStatusCancel", params), observer); }
    public static void mposPurchaseOrder(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("mposPurchaseOrder", params), observer); }
    public static void mposQuickConsume(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("mposQuickConsume", params), observer); }
    public static void OcrBankCardForServerProvider(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("OcrBankCardForServerProvider", params), observer); }
    public static void OcrMatchIdentityForServerProvider(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("OcrMatchIdentityForServerProvider", params), observer); }
    public static void openActivityCode(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("openActivityCode", params), observer); }
    public static void ProvinceListAll(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ProvinceListAll", params), observer); }
    public static void qkReplaceApplyHandle(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("qkReplaceApplyHandle", params), observer); }
    public static void qkReplaceApplyList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("qkReplaceApplyList", params), observer); }
    /**
     * A plain Observer receives QueryAccountSettleCardBean with data decoded, while a Subscriber
     * gets CommonData.
     */
    public static void QueryAccountSettleCard(Map<String, ?> params, Observer observer) { call("QueryAccountSettleCard", params, observer, QueryAccountSettleCardBean.class); }
    public static void QueryAccountWallet(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("QueryAccountWallet", params), observer); }
    /**
     * Converted to QueryAuthAuthenticationUrlBean; the endpoint name is appended verbatim, so its
     * capitalisation reaches the server as written.
     */
    public static void QueryAuthAuthenticationUrl(Map<String, ?> params, Observer<QueryAuthAuthenticationUrlBean> observer) { subscribe(asBean(post("QueryAuthAuthenticationUrl", params), QueryAuthAuthenticationUrlBean.class), observer); }
    public static void queryBankListCredit(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryBankListCredit", params), observer); }
    public static void queryByDay(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryByDay", params), observer); }
    public static void queryGiveRecord(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryGiveRecord", params), observer); }
    public static void queryIsAllowNfc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryIsAllowNfc", params), observer); }
    public static void queryLogisticsCompany(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryLogisticsCompany", params), observer); }
    public static void queryMerchantStickerApplyList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryMerchantStickerApplyList", params), observer); }
    /**
     * Dual delivery; the bean form is QueryNeedSupplyStatusBean.
     */
    public static void QueryNeedSupplyStatus(Map<String, ?> params, Observer observer) { call("QueryNeedSupplyStatus", params, observer, QueryNeedSupplyStatusBean.class); }
    public static void queryNfcTag(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryNfcTag", params), observer); }
    /**
     * This endpoint is converted to QueryProfitDetailsBean, while the ByDay and ByMonth variants
     * below stay raw CommonData.
     */
    public static void QueryProfitDetails(Map<String, ?> params, Observer<QueryProfitDetailsBean> observer) { subscribe(asBean(post("QueryProfitDetails", params), QueryProfitDetailsBean.class), observer); }
    public static void QueryProfitDetailsByDay(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("QueryProfitDetailsByDay", params), observer); }
    public static void QueryProfitDetailsByMonth(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("QueryProfitDetailsByMonth", params), observer); }
    public static void QueryRiskValid(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("QueryRiskValid", params), observer); }
    /**
     * Dual delivery; a plain Observer gets QueryServerProviderPayPwdStatusBean.
     */
    public static void QueryServerProviderPayPwdStatus(Map<String, ?> params, Observer observer) { call("QueryServerProviderPayPwdStatus", params, observer, QueryServerProviderPayPwdStatusBean.class); }
    public static void querySticker(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("querySticker", params), observer); }
    public static void queryTerminalInfoList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryTerminalInfoList", params), observer); }
    public static void queryTransfersRecord(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryTransfersRecord", params), observer); }
    public static void queryTransfersRecordDetail(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("queryTransfersRecordDetail", params), observer); }
    /**
     * Dual delivery; a plain Observer gets QueryWithdrawDepositRecordBean, whereas WithdrawDeposit
     * itself is always converted to BaseNetCode.
     */
    public static void QueryWithdrawDepositRecord(Map<String, ?> params, Observer observer) { call("QueryWithdrawDepositRecord", params, observer, QueryWithdrawDepositRecordBean.class); }
    public static void QuickConsume(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("QuickConsume", params), observer); }
    public static void RebRefSend(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("RebRefSend", params), observer); }
    public static void recallOrReceiveOper(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("recallOrReceiveOper", params), observer); }
    public static void recallOrReceiveOperTerminal(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("recallOrReceiveOperTerminal", params), observer); }
    public static void SaveLivenessForMerch(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("SaveLivenessForMerch", params), observer); }
    public static void ServerProviderPayPwdSetting(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ServerProviderPayPwdSetting", params), observer); }
    public static void ServerProviderReSign(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ServerProviderReSign", params), observer); }
    public static void ServerProviderReSignSms(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("ServerProviderReSignSms", params), observer); }
    /**
     * Converted to ServerProviderSignBean, while ServerProviderReSign above stays raw CommonData.
     */
    public static void ServerProviderSign(Map<String, ?> params, Observer<ServerProviderSignBean> observer) { subscribe(asBean(post("ServerProviderSign", params), ServerProviderSignBean.class), observer); }
    /**
     * Converted to ServerProviderSignSmsBean; the ReSignSms variant above stays raw.
     */
    public static void ServerProviderSignSms(Map<String, ?> params, Observer<ServerProviderSignSmsBean> observer) { subscribe(asBean(post("ServerProviderSignSms", params), ServerProviderSignSmsBean.class), observer); }
    public static void SetLoginGesturePwd(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("SetLoginGesturePwd", params), observer); }
    public static void stickerApply(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("stickerApply", params), observer); }
    public static void stickerApplyRevoke(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("stickerApplyRevoke", params), observer); }
    public static void stickerDelivery(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("stickerDelivery", params), observer); }
    /**
     * Converted to SubBankListBean; the params map is flattened like any other, so nested values
     * go as JSON text.
     */
    public static void SubBankList(Map<String, ?> params, Observer<SubBankListBean> observer) { subscribe(asBean(post("SubBankList", params), SubBankListBean.class), observer); }
    public static void teamManage(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("teamManage", params), observer); }
    public static void TeamNameSet(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("TeamNameSet", params), observer); }
    public static void TeamNameSetCheckResult(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("TeamNameSetCheckResult", params), observer); }
    public static void teamStatistics(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("teamStatistics", params), observer); }
    public static void terminalCountList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("terminalCountList", params), observer); }
    public static void terminalModelList(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("terminalModelList", params), observer); }
    public static void tgyHeadPortraitSetting(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("tgyHeadPortraitSetting", params), observer); }
    public static void totalLowerSpDetailInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("totalLowerSpDetailInfo", params), observer); }
    public static void totalOwnMerDetailInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("totalOwnMerDetailInfo", params), observer); }
    public static void totalSpDetailInfo(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("totalSpDetailInfo", params), observer); }
    public static void transfersTerminal(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("transfersTerminal", params), observer); }
    public static void unionMainSweepConsume(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("unionMainSweepConsume", params), observer); }
    public static void untie(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("untie", params), observer); }
    /**
     * Converted to BaseNetCode, so the observer sees only what that bean maps from code, message
     * and data.
     */
    public static void UpdateServerProviderPayPwd(Map<String, ?> params, Observer<BaseNetCode> observer) { subscribe(asBean(post("UpdateServerProviderPayPwd", params), BaseNetCode.class), observer); }
    public static void VerifyForYc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("VerifyForYc", params), observer); }
    public static void VerifyInitForYc(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("VerifyInitForYc", params), observer); }
    /**
     * Converted to BaseNetCode like UpdateServerProviderPayPwd.
     */
    public static void WithdrawDeposit(Map<String, ?> params, Observer<BaseNetCode> observer) { subscribe(asBean(post("WithdrawDeposit", params), BaseNetCode.class), observer); }
    /**
     * Raw CommonData; the string passed to post is both the endpoint's name and the last part of
     * its URL.
     */
    public static void writeCardSuccess(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("writeCardSuccess", params), observer); }
    /**
     * Raw CommonData, the same shape as the other consume endpoints.
     */
    public static void wxPayMainSweepConsume(Map<String, ?> params, Observer<CommonData> observer) { subscribe(post("wxPayMainSweepConsume", params), observer); }
}
