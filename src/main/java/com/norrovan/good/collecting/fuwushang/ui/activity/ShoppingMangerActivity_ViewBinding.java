/*
 * Binds only the empty-state layout of ShoppingMangerActivity; the constructor finds it by id and
 * assigns it to the activity's field, and unbind clears that field. A second unbind throws, and a
 * layout without emptyLayout makes the constructor throw.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.chanpay.library.widget.FrameEmptyLayout;

/**
 * 活动码管理
 */
public class ShoppingMangerActivity_ViewBinding implements Unbinder {
  private ShoppingMangerActivity target;

  @UiThread
  public ShoppingMangerActivity_ViewBinding(ShoppingMangerActivity target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMangerActivity target = this.target;
    // Nulling target before the field marks the binding as used, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
