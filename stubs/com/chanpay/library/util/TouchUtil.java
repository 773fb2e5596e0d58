// Stand-in for the maker's private library (com.chanpay.library.util.TouchUtil), not served by any registry.
// View helpers; margins and paddings are given in dp.
package com.chanpay.library.util;

import android.view.View;
import android.view.ViewGroup;

public class TouchUtil {
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(px(view, left), px(view, top), px(view, right), px(view, bottom));
            view.setLayoutParams(lp);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(px(view, left), px(view, top), px(view, right), px(view, bottom));
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom);
    }

    public static void setVisible(boolean visible, View... views) {
        for (View view : views) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the screen point (x, y) lies inside the view. */
    public static boolean isTouchInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    private static int px(View view, int dp) {
        return DensityUtil.dip2px(view.getContext(), dp);
    }
}
