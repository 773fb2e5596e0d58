/*
 * ButterKnife binding for RewardActiveMerchantActivity. The constructor finds the required view
 * R.id.emptyLayout in source and assigns it, as a FrameEmptyLayout, to the activity's emptyLayout
 * field; unbind clears both that field and the stored target.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.chanpay.library.widget.FrameEmptyLayout;

public class RewardActiveMerchantActivity_ViewBinding implements Unbinder {
  private RewardActiveMerchantActivity target;

  @UiThread
  public RewardActiveMerchantActivity_ViewBinding(RewardActiveMerchantActivity target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActiveMerchantActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
