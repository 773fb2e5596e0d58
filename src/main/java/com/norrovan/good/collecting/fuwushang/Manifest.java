/*
 * Constant strings for the app's two custom permission names, each prefixed with the app's package
 * name.
 */
package com.norrovan.good.collecting.fuwushang;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.norrovan.good.collecting.fuwushang.permission.JPUSH_MESSAGE";
        public static final String DATA_REFRESH = "com.norrovan.good.collecting.fuwushang.permission.DATA_REFRESH";
    }
}
