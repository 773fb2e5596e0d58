/*
 * Binds the material-mall screen's views into ShoppingMallMActivity: the constructor stores four
 * required views in the activity's fields and sends banner clicks to onBtnClick, which takes no
 * view argument. The banner view is kept here only so unbind can remove its listener. unbind
 * clears the activity fields and the listener, and throws if it is called a second time.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

/**
 * 物料商城
 */

public class ShoppingMallMActivity_ViewBinding implements Unbinder {
  private ShoppingMallMActivity target;

  /**
   * The banner has no activity field; this reference exists so unbind can detach the listener.
   */
  private View bannerView;

  @UiThread
  public ShoppingMallMActivity_ViewBinding(final ShoppingMallMActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", GridView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.wuliao = Utils.findRequiredViewAsType(source, R.id.wuliao, "field 'wuliao'", TextView.class);
    // Lookup fails with an exception naming onBtnClick if the layout has no banner_shoping view.
    view = Utils.findRequiredView(source, R.id.banner_shoping, "method 'onBtnClick'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallMActivity target = this.target;
    // The target is nulled first, so the binding counts as released from this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.listView = null;
    target.open = null;
    target.wuliao = null;

    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
