/*
 * Connects DirectMerchantTrainAdapter's thirteen view fields to views found by id in a source
 * view, and sets them back to null on unbind.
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

public class DirectMerchantTrainAdapter_ViewBinding implements Unbinder {
  private DirectMerchantTrainAdapter target;

  @UiThread
  public DirectMerchantTrainAdapter_ViewBinding(DirectMerchantTrainAdapter target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing or the view has another type. Every one of
    // these ids must therefore exist in whichever row layout is bound.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvMobilePos = Utils.findRequiredViewAsType(source, R.id.tv_mobile_pos, "field 'tvMobilePos'", TextView.class);
    target.mobilePos = Utils.findRequiredViewAsType(source, R.id.mobile_pos, "field 'mobilePos'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    // line and line1 are fetched as plain View with no type check, but they must still be present.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    // Looked up with the com.allhopes.amc.R id inside the same source view.
    target.line1 = Utils.findRequiredView(source, com.allhopes.amc.R.id.line1, "field 'line1'");
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.active, "field 'active'", TextView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectMerchantTrainAdapter target = this.target;
    // Unbind can run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.time = null;
    target.tvMobilePos = null;
    target.mobilePos = null;
    target.tvScan = null;
    target.scan = null;
    target.line = null;
    target.tvRegister = null;
    target.register = null;
    target.line1 = null;
    target.tvActive = null;
    target.active = null;
    target.touch = null;
  }
}
