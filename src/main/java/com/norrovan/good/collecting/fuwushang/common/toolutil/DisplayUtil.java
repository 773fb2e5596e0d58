/*
 * Converts dp to pixels with the screen density, rounding half up: 3 dp at density 1.5 is 4.5,
 * giving 5.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
