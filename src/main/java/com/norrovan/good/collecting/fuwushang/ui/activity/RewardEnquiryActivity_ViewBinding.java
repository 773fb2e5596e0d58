/*
 * Butter Knife binding for RewardEnquiryActivity. The constructor looks up the ll, left, right and
 * emptyLayout views under the source view and assigns them to the activity's fields. unbind nulls
 * those fields and drops the activity reference.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.chanpay.library.widget.FrameEmptyLayout;

public class RewardEnquiryActivity_ViewBinding implements Unbinder {
  private RewardEnquiryActivity target;

  @UiThread
  public RewardEnquiryActivity_ViewBinding(RewardEnquiryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardEnquiryActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.left = null;
    target.right = null;
    target.emptyLayout = null;
  }
}
