// Stand-in for the maker's private library (com.chanpay.library.widget.mzbanner.MZBannerView), not served by any registry.
// The callers only find it in a layout, so it is a plain container here.
package com.chanpay.library.widget.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MZBannerView extends RelativeLayout {
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
