/*
 * Binds the views of a RecyclerAutoActivity layout to the activity's fields and later releases
 * them. The constructor looks up each view by id in the given root view and assigns it to the
 * matching field. unbind() nulls the same seven fields, so the two lists must stay in step
 * whenever a view is added or removed.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.LinearEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecyclerAutoActivity_ViewBinding implements Unbinder {
  private RecyclerAutoActivity target;

  @UiThread
  public RecyclerAutoActivity_ViewBinding(RecyclerAutoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different class. Here parent must be a RelativeLayout.
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearEmptyLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAutoActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind() finds it null and
    // throws. Each binding can therefore be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.top = null;
    target.bottom = null;
    target.refresh = null;
    target.parent = null;
  }
}
