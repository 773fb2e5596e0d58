/*
 * Fills the merchant, time, num and call fields of a TeamManagerNewAdapter with the matching views
 * from a given view, and nulls them again on unbind. Each field needs its id to be present with
 * the stated widget type, and the kept target lets unbind clear exactly those fields.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public final class TeamManagerNewAdapter_ViewBinding implements Unbinder {
  private TeamManagerNewAdapter target;

  @UiThread
  public TeamManagerNewAdapter_ViewBinding(TeamManagerNewAdapter target, View source) {
    this.target = target;

    // Lookups run in field order, so a missing or mistyped id throws at that field and the fields
    // after it stay unset.
    target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamManagerNewAdapter target = this.target;
    // Since target is nulled on the first call, a repeated unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchant = null;
    target.time = null;
    target.num = null;
    target.call = null;
  }
}
