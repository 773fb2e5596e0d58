/*
 * Builds one bottom tab in code as a vertical, centred column with an icon above a small label.
 * The label's colour comes from a state list, so red_light shows when the view is selected and
 * text_black333 shows otherwise. The icon and label are set afterwards through setTabIcon and
 * setTabHint.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;

/**
 * One bottom tab of the main screen: an icon over a label. The tab host marks it selected, so a
 * selector drawable and the label colour follow the current tab.
 */
public class TabsViewIndicator extends LinearLayout {
    private ImageView iconView;
    private TextView hintView;

    public TabsViewIndicator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 4 dp into pixels for the top and bottom padding. For example, a density of 2
        // gives 8 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // A state list picks the first entry whose states all hold. The empty set matches every
        // state, so it must stay after the selected entry or the label would never turn red.
        hintView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.red_light), ContextCompat.getColor(context, R.color.text_black333)}));
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHint(String hint) {
        hintView.setText(hint);
    }

    public void setTabIcon(int resId) {
        iconView.setImageResource(resId);
    }
}
