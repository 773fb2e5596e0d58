/*
 * Connects PersonalInfoActivity's annotated fields to views in its layout and routes taps on
 * rl_header and rl_auth to its click method. The constructor looks up each required view by id and
 * casts it to the field's type. unbind reverses this by nulling the fields and detaching the two
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's rlHeader field is nulled.
   * rlAuthView below serves the same purpose for rlAuth.
   */
  private View rlHeaderView;

  private View rlAuthView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'click'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    rlHeaderView = view;
    // Taps pass through DebouncingOnClickListener before reaching click, which then applies its
    // own fast-click check per view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'rlAuth' and method 'click'");
    target.rlAuth = Utils.castView(view, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.touxinfo, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target first marks the binding as used. A second call therefore fails here instead
    // of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.header = null;
    target.rlHeader = null;
    target.auth = null;
    target.rlAuth = null;
    target.mobile = null;
    target.rlAccount = null;
    target.tvHeader = null;

    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
  }
}
