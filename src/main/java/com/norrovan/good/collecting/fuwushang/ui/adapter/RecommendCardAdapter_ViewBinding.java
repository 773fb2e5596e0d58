/*
 * Fills RecommendCardAdapter's ivBank, card, rebate and rl fields from a given view by resource
 * id. unbind nulls them so the adapter drops its view references.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public final class RecommendCardAdapter_ViewBinding implements Unbinder {
    private RecommendCardAdapter target;

    @UiThread
    public RecommendCardAdapter_ViewBinding(RecommendCardAdapter target, View source) {
        this.target = target;

        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
        target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecommendCardAdapter target = this.target;
        // A second call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBank = null;
        target.card = null;
        target.rebate = null;
        target.rl = null;
    }
}
