/*
 * ButterKnife binding for AboutAppActivity. The constructor looks up the header and version views
 * and stores them in the activity's fields. It wires the agreement view to onBtnSmsClick and keeps
 * that view so unbind can detach it. unbind clears the fields and the listener, and can run only
 * once.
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

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View viewXieyi;

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
    // names the field in that message.
    target.topView = Utils.findRequiredViewAsType(source, 2131297326, "field 'topView'", TopView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onBtnSmsClick'");
    viewXieyi = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding, and the
    // activity adds its own ClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSmsClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.aboutVersion = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
