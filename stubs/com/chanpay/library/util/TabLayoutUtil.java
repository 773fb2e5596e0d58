// Stand-in for the maker's private library (com.chanpay.library.util.TabLayoutUtil), not served by any registry.
// Spacing and colours of a design TabLayout's tabs. Call the spacing methods after the tabs exist.
package com.chanpay.library.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabLayoutUtil {

    /** Gives every tab the left and right margins (dp), so each indicator is as narrow as its tab. */
    public static void setIndicatorMargin(TabLayout tabLayout, int leftDp, int rightDp) {
        Context context = tabLayout.getContext();
        setTabMargins(tabLayout, DensityUtil.dip2px(context, leftDp), DensityUtil.dip2px(context, rightDp));
    }

    public static void setTabSpacing(TabLayout tabLayout, int leftDp, int rightDp) {
        setIndicatorMargin(tabLayout, leftDp, rightDp);
    }

    /** Margin in pixels on both sides of every tab. */
    public static void setTabMargin(TabLayout tabLayout, int px) {
        setTabMargins(tabLayout, px, px);
    }

    /** Padding in pixels on both sides of every tab. */
    public static void setTabPadding(TabLayout tabLayout, int px) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(px, tab.getPaddingTop(), px, tab.getPaddingBottom());
        }
    }

    /** Selected text and indicator in the theme's accent colour, other tabs in dark grey. */
    public static void applyTabStyle(Context context, TabLayout tabLayout) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, Color.RED);
        a.recycle();
        tabLayout.setTabTextColors(Color.parseColor("#333333"), accent);
        tabLayout.setSelectedTabIndicatorColor(accent);
    }

    public static void setTabStyle(Context context, TabLayout tabLayout) {
        applyTabStyle(context, tabLayout);
    }

    private static void setTabMargins(TabLayout tabLayout, int left, int right) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;
            tab.setLayoutParams(lp);
        }
    }
}
