/*
 * Binds GiveCodeActivity's title bar, search box and list fields to views found by ID under the
 * given root, and routes taps on the give button to the activity's click method through
 * ButterKnife's debouncing listener. Each required lookup fails if its view is absent or of the
 * wrong type. unbind may run only once; it nulls the three fields and detaches the button
 * listener, and a second call throws.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class GiveCodeActivity_ViewBinding implements Unbinder {
  private GiveCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the give button.
   */
  private View viewTvGive;

  @UiThread
  public GiveCodeActivity_ViewBinding(final GiveCodeActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topView'", TopView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'click'");
    viewTvGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etSearch = null;
    target.list = null;

    viewTvGive.setOnClickListener(null);
    viewTvGive = null;
  }
}
