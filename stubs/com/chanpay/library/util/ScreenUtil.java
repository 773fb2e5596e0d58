// Stand-in for the maker's private library (com.chanpay.library.util.ScreenUtil), not served by any registry.
package com.chanpay.library.util;

import android.content.Context;

public class ScreenUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
