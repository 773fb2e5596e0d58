/*
 * Connects BankCardListActivity's annotated view fields to views in a layout and later clears
 * them. The constructor looks up each view by id inside source and assigns it, typed, to the
 * matching field. unbind nulls every field and drops the target reference, so each binding can be
 * released only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class BankCardListActivity_ViewBinding implements Unbinder {
    private BankCardListActivity target;

    @UiThread
    public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name appears in the exception if the id is
        // missing or the view has another type.
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
        target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", TextView.class);
        target.btnB1 = Utils.findRequiredViewAsType(source, R.id.btn_b1, "field 'btnB1'", Button.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardListActivity target = this.target;
        // A second unbind throws because the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the activity.
        this.target = null;

        target.topView = null;
        target.ivBank = null;
        target.bankName = null;
        target.cardType = null;
        target.bankCard = null;
        target.btnB1 = null;
        target.rl = null;
    }
}
