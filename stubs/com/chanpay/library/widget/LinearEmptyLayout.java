// Stand-in for the maker's private library (com.chanpay.library.widget.LinearEmptyLayout), not served by any registry.
// The callers only hold it as a vertical container, so it is a plain LinearLayout here.
package com.chanpay.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearEmptyLayout extends LinearLayout {
    public LinearEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
