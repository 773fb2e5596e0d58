// Stand-in for the maker's private library (com.chanpay.library.util.Logger), not served by any registry.
// Debug logging to logcat.
package com.chanpay.library.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }
}
