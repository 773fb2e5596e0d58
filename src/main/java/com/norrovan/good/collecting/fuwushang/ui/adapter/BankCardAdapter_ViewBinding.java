/*
 * Connects BankCardAdapter's six view fields to views found by id in a source view, and sets them
 * back to null on unbind.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class BankCardAdapter_ViewBinding implements Unbinder {
  private BankCardAdapter target;

  @UiThread
  public BankCardAdapter_ViewBinding(BankCardAdapter target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, so the
    // row layout must contain all six views.
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", TextView.class);
    target.btnB1 = Utils.findRequiredViewAsType(source, R.id.btn_b1, "field 'btnB1'", Button.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter target = this.target;
    // Unbind works only once, because the first call clears target and a second call finds it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the adapter's references to the row views.
    target.ivBank = null;
    target.bankName = null;
    target.cardType = null;
    target.bankCard = null;
    target.btnB1 = null;
    target.btnSign = null;
  }
}
