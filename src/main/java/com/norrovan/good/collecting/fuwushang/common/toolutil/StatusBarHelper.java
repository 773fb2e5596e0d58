/*
 * Paints the window's status bar in the title_bg_c colour when the system allows it.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.norrovan.good.collecting.fuwushang.R;

/**
 * Gives the status bar the title bar colour.
 */
public class StatusBarHelper {
    public void setup(Activity activity) {
        // setStatusBarColor exists only from API 21, so older systems are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.title_bg_c));
        }
    }
}
