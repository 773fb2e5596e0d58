/*
 * Wires the result screen's title bar, icon, text and button into the activity's fields and
 * forwards button clicks to onBtnB1Click through a debouncing listener. Unbind, allowed once,
 * nulls those fields and detaches the listener.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class CommitSomethingResultActivity_ViewBinding implements Unbinder {
  private CommitSomethingResultActivity target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View viewBtnB1;

  @UiThread
  public CommitSomethingResultActivity_ViewBinding(final CommitSomethingResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.t_topview, "field 'topView'", TopView.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // The same view fills mBtn and receives the listener, so both fail together if btn_b1 is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_b1, "field 'mBtn' and method 'onBtnB1Click'");
    target.mBtn = Utils.castView(view, R.id.btn_b1, "field 'mBtn'", Button.class);
    viewBtnB1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnB1Click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitSomethingResultActivity target = this.target;
    // A second unbind throws here, since target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topView = null;
    target.mIvResult = null;
    target.mTvResult = null;
    target.mBtn = null;

    viewBtnB1.setOnClickListener(null);
    viewBtnB1 = null;
  }
}
