/*
 * Small TextView helpers: one sets text, colour and background together, and one forwards to
 * SpanUtil's colour span.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class TextViewUtil {

    /** Text with the colour resource and the background drawable resource. */
    public static void setStyledText(TextView view, String text, int colorRes, int backgroundRes) {
        view.setText(text);
        // colorRes is a resource id, not a colour value; ContextCompat resolves it.
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        view.setBackgroundResource(backgroundRes);
    }

    public static void setTextColorSpan(TextView view, int start, int end, int color) {
        // Here color is already a colour value, not a resource id.
        SpanUtil.setColorSpan(view, start, end, color);
    }
}
