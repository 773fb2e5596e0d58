/*
 * Binds the top bar, empty-state layout, icon and text views of BlankActivity by id, throwing if
 * any view is missing or of another type. unbind nulls the same four fields, so the activity no
 * longer holds them.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;

public class BlankActivity_ViewBinding implements Unbinder {
  private BlankActivity target;

  @UiThread
  public BlankActivity_ViewBinding(BlankActivity target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameEmptyLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankActivity target = this.target;
    // unbind is single-use: the first call nulls target, so any later call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the four fields the constructor set; keep both lists in step when views
    // change.
    target.emptyLayout = null;
    target.topView = null;
    target.ivEmptyIcon = null;
    target.tvEmptyText = null;
  }
}
