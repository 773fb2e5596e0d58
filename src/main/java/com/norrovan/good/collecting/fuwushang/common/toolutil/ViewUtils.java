package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.view.View;

/**
 * Null checks for bound views, which ButterKnife clears on unbind.
 */
public class ViewUtils {
    public static boolean allNotNull(View... views) {
        for (View v : views) {
            if (v == null) return false;
        }
        return true;
    }

    public static boolean isNotNull(View view) {
        return view != null;
    }
}
