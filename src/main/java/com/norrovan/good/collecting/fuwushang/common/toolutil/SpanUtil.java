package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Styles parts of a TextView's current text.
 */
public class SpanUtil {

    /** Applies the span to [start, end) of the text the view shows. */
    public static void setSpan(TextView view, int start, int end, CharacterStyle span) {
        SpannableString text = new SpannableString(view.getText());
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    public static void setColorSpan(TextView view, int start, int end, int color) {
        setSpan(view, start, end, new ForegroundColorSpan(color));
    }

    /** Applies the span to the last occurrence of part, e.g. the 元 after an amount. */
    public static void setTextSpan(Context context, TextView view, String part, CharacterStyle span) {
        int start = view.getText().toString().lastIndexOf(part);
        if (start >= 0) {
            setSpan(view, start, start + part.length(), span);
        }
    }

    /** Colours the figures (digits, "," and ".") in the text. */
    public static void setNumberColor(Context context, TextView view, int color) {
        SpannableString text = new SpannableString(view.getText());
        String s = text.toString();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i)) || ((s.charAt(i) == ',' || s.charAt(i) == '.') && i > 0 && Character.isDigit(s.charAt(i - 1)))) {
                text.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(text);
    }

    /** Sets the text and shows the view, or hides it when visible is false. */
    public static void setText(TextView view, String text, boolean visible) {
        view.setText(text);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
