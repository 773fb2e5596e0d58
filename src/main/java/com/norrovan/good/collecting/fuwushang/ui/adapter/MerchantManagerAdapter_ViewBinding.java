/*
 * Connects MerchantManagerAdapter to a row view: the constructor looks up six required views by id
 * (merchant, time and money as TextView; call, allot and dredge as ImageView) and writes them into
 * the adapter's fields. unbind drops the stored target and nulls all six fields. Because target is
 * cleared first, a second unbind throws IllegalStateException instead of silently running again.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class MerchantManagerAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MerchantManagerAdapter target;

  @UiThread
  public MerchantManagerAdapter_ViewBinding(MerchantManagerAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    target.allot = Utils.findRequiredViewAsType(source, R.id.allot, "field 'allot'", ImageView.class);
    target.dredge = Utils.findRequiredViewAsType(source, R.id.dredge, "field 'dredge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManagerAdapter target = this.target;
    // Guards against a repeated unbind after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the adapter keeps no views from the released row.
    target.merchant = null;
    target.time = null;
    target.money = null;
    target.call = null;
    target.allot = null;
    target.dredge = null;
  }
}
