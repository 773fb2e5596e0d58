/*
 * Gives a list row a white background and its text the text_black333 colour, both resolved from
 * colour resources through the activity.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;

/**
 * Look of one row in the saved-accounts list.
 */
public class ViewStyleUtils {
    public static void applyStyle(Activity activity, RelativeLayout row, TextView text) {
        row.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        text.setTextColor(ContextCompat.getColor(activity, R.color.text_black333));
    }
}
