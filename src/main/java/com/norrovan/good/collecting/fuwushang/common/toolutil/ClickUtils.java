/*
 * One static last id and time are shared by all callers, so a click on any view resets the check.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

/**
 * Drops a second click on the same view within 500 ms.
 */
public class ClickUtils {
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        // Both values are updated on every call, fast or not: clicks at 0, 400 and 800 ms on one
        // view make the last two fast.
        boolean fast = viewId == lastId && now - lastTime < 500;
        lastId = viewId;
        lastTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick(int viewId) {
        return isFastClick(viewId);
    }
}
