// Stand-in for com.zhy:autolayout 1.4.x (com.zhy.autolayout.config.AutoLayoutConifg, the library's own spelling), not served by any registry.
// Records the device screen size that the scaling layouts would use.
package com.zhy.autolayout.config;

import android.content.Context;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();
    private int screenWidth;
    private int screenHeight;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        return this;
    }

    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
