package com.norrovan.good.collecting.fuwushang.threelib.jpush;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;

/**
 * JAnalytics page timing: a page's start and end are sent under the same page name.
 */
public class PageTracker {

    public static void onPageStart(String pageName) {
        JAnalyticsInterface.onPageStart(ShangFuTongApplication.getInstance(), pageName);
    }

    public static void onPageEnd(String pageName) {
        JAnalyticsInterface.onPageEnd(ShangFuTongApplication.getInstance(), pageName);
    }
}
