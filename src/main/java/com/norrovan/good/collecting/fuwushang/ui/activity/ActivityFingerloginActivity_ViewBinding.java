/*
 * Connects the fingerprint login activity to its layout. The constructor looks up the hint and
 * account TextViews and the two clickable text views in the given root, and sends both clicks to
 * onTextPasswordClick through debouncing listeners. unbind clears the fields and listeners again
 * and may run only once.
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

public class ActivityFingerloginActivity_ViewBinding implements Unbinder {
  private ActivityFingerloginActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View textPasswordView;

  private View textLockView;

  @UiThread
  public ActivityFingerloginActivity_ViewBinding(final ActivityFingerloginActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if the id is missing from the layout or is not a
    // TextView.
    target.hintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'hintDescTv'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_password, "method 'onTextPasswordClick'");
    textPasswordView = view;
    // Both views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextPasswordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_lock, "method 'onTextPasswordClick'");
    textLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextPasswordClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFingerloginActivity target = this.target;
    // A second call to unbind fails with this exception, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintDescTv = null;
    target.mTvAccount = null;

    textPasswordView.setOnClickListener(null);
    textPasswordView = null;
    textLockView.setOnClickListener(null);
    textLockView = null;
  }
}
