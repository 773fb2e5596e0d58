/*
 * Binds the add-net result screen's title bar and result text into the activity and routes btn_b1
 * clicks to onBtnB1Click, which takes no view argument. unbind reverses this once and throws on a
 * repeat call.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class MerchantAddNetResultActivity_ViewBinding implements Unbinder {
  private MerchantAddNetResultActivity target;

  private View btnB1View;

  @UiThread
  public MerchantAddNetResultActivity_ViewBinding(final MerchantAddNetResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, 2131297326, "field 'topView'", TopView.class);
    // The field is resultText, but the view ID and the error-message label both use zil.
    target.resultText = Utils.findRequiredViewAsType(source, R.id.zil, "field 'zil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_b1, "method 'onBtnB1Click'");
    btnB1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded, because the handler takes no parameters.
        target.onBtnB1Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAddNetResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.resultText = null;

    // Detaching the listener releases the listener's hold on the activity.
    btnB1View.setOnClickListener(null);
    btnB1View = null;
  }
}
