/*
 * Fills MerchantTradeAdapter's four TextView fields (mobilePos, scan, time, touch) from a row view
 * by id, and clears them again on unbind. The stored target is nulled before the fields are
 * cleared, so calling unbind a second time throws IllegalStateException.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class MerchantTradeAdapter_ViewBinding implements Unbinder {
  private MerchantTradeAdapter target;

  @UiThread
  public MerchantTradeAdapter_ViewBinding(MerchantTradeAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not a TextView; the string names
    // the field in that error.
    target.mobilePos = Utils.findRequiredViewAsType(source, R.id.mobile_pos, "field 'mobilePos'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantTradeAdapter target = this.target;
    // Rejects a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor set.
    target.mobilePos = null;
    target.scan = null;
    target.time = null;
    target.touch = null;
  }
}
