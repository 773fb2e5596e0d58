/*
 * TextView that styles itself in code. It gets a GradientDrawable filled with the title_bg_c
 * colour and a 100 dp corner radius, plus white centred text and padding of 12 dp top and bottom
 * and 24 dp left and right.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;

/**
 * Button with fully rounded ends in the title colour and white text.
 */
public class CircleButton extends TextView {

    public CircleButton(Context context) {
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.title_bg_c));
        // For a normal one-line button, 100 dp is more than half the height, so the ends become
        // half circles.
        background.setCornerRadius(100 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // At density 3.0 this is 36 px vertically and 72 px horizontally. Because setPadding runs
        // after super, it replaces any padding given in XML.
        int padding = (int) (12 * density);
        setPadding(padding * 2, padding, padding * 2, padding);
    }
}
