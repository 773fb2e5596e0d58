/*
 * Binds MerchantManagerFragment's four @BindView fields to views found by id under the given root
 * view, and clears them on unbind. Construction fails through Utils.findRequiredViewAsType if a
 * view is missing or has another type. unbind works only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantManagerFragment_ViewBinding implements Unbinder {
  private MerchantManagerFragment target;

  @UiThread
  public MerchantManagerFragment_ViewBinding(MerchantManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the check above
    // instead of touching the fragment again.
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.topView = null;
    target.emptyLayout = null;
  }
}
