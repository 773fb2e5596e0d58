/*
 * Attaches the one text2 TextView of a LoginActivity.ViewHolder2 to a view in a given layout, and
 * detaches it again on unbind. The constructor fails if R.id.text2 is missing under source or is
 * not a TextView.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class LoginActivity$ViewHolder2_ViewBinding implements Unbinder {
  private LoginActivity.ViewHolder2 target;

  @UiThread
  public LoginActivity$ViewHolder2_ViewBinding(LoginActivity.ViewHolder2 target, View source) {
    this.target = target;

    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity.ViewHolder2 target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text2 = null;
  }
}
