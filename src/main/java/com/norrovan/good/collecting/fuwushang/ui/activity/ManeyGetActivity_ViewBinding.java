/*
 * Connects ManeyGetActivity's emptyLayout field to the required FrameEmptyLayout with id
 * emptyLayout in the given root view, and sets it back to null on unbind.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.chanpay.library.widget.FrameEmptyLayout;

public class ManeyGetActivity_ViewBinding implements Unbinder {
  private ManeyGetActivity target;

  @UiThread
  public ManeyGetActivity_ViewBinding(ManeyGetActivity target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManeyGetActivity target = this.target;
    // The target is cleared on the first unbind, so a second call finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
