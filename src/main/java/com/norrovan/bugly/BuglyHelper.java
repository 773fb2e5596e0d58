/*
 * Passes the given user id to Bugly's crash reporter so that later crash reports carry it.
 */
package com.norrovan.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyHelper {
    public static void setUserId(String userId){
        CrashReport.setUserId(userId);
    }
}
