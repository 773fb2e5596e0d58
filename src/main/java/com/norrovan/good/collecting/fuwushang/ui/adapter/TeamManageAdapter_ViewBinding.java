/*
 * Fills the merchant, num and call fields of a TeamManageAdapter with the matching views found
 * inside a given view, and clears them on unbind. Each lookup requires the id to exist with the
 * expected widget type.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class TeamManageAdapter_ViewBinding implements Unbinder {
  private TeamManageAdapter target;

  @UiThread
  public TeamManageAdapter_ViewBinding(TeamManageAdapter target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing or mistyped id throws and leaves the later
    // fields unset.
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManageAdapter target = this.target;
    // The first unbind clears target, so calling unbind again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindItem on the adapter would hit null views until the fields are bound again.
    target.merchant = null;
    target.num = null;
    target.call = null;
  }
}
