/*
 * Binds a ShoppingPayActivity to its layout. It looks up the amount text, top bar and bank list
 * into the activity's fields and sends clicks on the pay button to btnClick. Only the pay button
 * is kept here, because it has no activity field and unbind needs it to remove the listener.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class ShoppingPayActivity_ViewBinding implements Unbinder {
  private ShoppingPayActivity target;

  private View btnPayView;

  @UiThread
  public ShoppingPayActivity_ViewBinding(final ShoppingPayActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.manoy, "field 'tvMoney'", TextView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", TopView.class);
    target.bank_list = Utils.findRequiredViewAsType(source, R.id.list_bank, "field 'bank_list'", ListView.class);
    // Looked up as a required view only for its click handler; a missing pay button throws here
    // rather than failing silently.
    View view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btnClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPayActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.top_view = null;
    target.bank_list = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
