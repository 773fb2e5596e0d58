/*
 * Connects a RecyclerActivity's views to its annotated fields. The constructor looks up each view
 * by id inside the given root and assigns it, and unbind clears the same fields so the activity no
 * longer refers to them.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecyclerActivity_ViewBinding implements Unbinder {
  private RecyclerActivity target;

  @UiThread
  public RecyclerActivity_ViewBinding(RecyclerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted field name goes into that error message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topView'", TopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameEmptyLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind fails the check above and throws instead of
    // running again.
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.refresh = null;
    target.parent = null;
    target.emptyLayout = null;
    target.ll = null;
  }
}
