/*
 * Looks up the single ImageView with id iv in a row view and stores it in the adapter's iv field.
 * unbind clears that field and the stored target, so a binding can be released only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class ImagesAdapter_ViewBinding implements Unbinder {
  private ImagesAdapter target;

  @UiThread
  public ImagesAdapter_ViewBinding(ImagesAdapter target, View source) {
    this.target = target;

    // Throws if the source view has no ImageView with id iv, naming field 'iv' in the error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesAdapter target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
