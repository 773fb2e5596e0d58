/*
 * Binds InfoModifyActivity's title bar, the listd layout and the company name, abbreviation and
 * email boxes to views found by ID under the given root. Taps on the submit button are routed to
 * onSubmitModifyClick through ButterKnife's debouncing listener, which ignores repeated taps in
 * quick succession. Each lookup is required and fails if the view is missing. unbind nulls the
 * five fields, detaches the submit listener, and throws if called a second time.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class InfoModifyActivity_ViewBinding implements Unbinder {
  private InfoModifyActivity target;

  /**
   * Held so unbind can remove the click listener from the submit button.
   */
  private View viewSubmitModify;

  @UiThread
  public InfoModifyActivity_ViewBinding(final InfoModifyActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topView'", TopView.class);
    target.listd = Utils.findRequiredViewAsType(source, R.id.listd, "field 'listd'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
    target.companyAbbr = Utils.findRequiredViewAsType(source, R.id.companyAbbr, "field 'companyAbbr'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_modify, "method 'onSubmitModifyClick'");
    viewSubmitModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitModifyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.listd = null;
    target.companyName = null;
    target.companyAbbr = null;
    target.email = null;

    viewSubmitModify.setOnClickListener(null);
    viewSubmitModify = null;
  }
}
