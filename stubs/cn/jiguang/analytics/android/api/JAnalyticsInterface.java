// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface, vendor jar, not
// served): there is no analytics server to report to, so each event goes to the log.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    public static void onEvent(Context context, Event event) {
        Log.i("JAnalytics", event.toString());
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i("JAnalytics", "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("JAnalytics", "page end " + pageName);
    }
}
