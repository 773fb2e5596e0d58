package com.norrovan.good.collecting.fuwushang.common.base;

import android.os.Environment;

/**
 * The app's folders on external storage: pictures under pic/, downloaded APKs under apk/.
 */
public class AppDirs {
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/";
    public static String picDir = rootDir + "pic/";
    public static String apkDir = rootDir + "apk/";
}
