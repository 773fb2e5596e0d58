/*
 * Fills the five text fields of a TouchApplyRecordAdapter from the matching views inside a given
 * view, and sets them back to null on unbind. The kept target is what lets unbind find the fields,
 * and clearing it marks the binding as spent.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class TouchApplyRecordAdapter_ViewBinding implements Unbinder {
  private TouchApplyRecordAdapter target;

  @UiThread
  public TouchApplyRecordAdapter_ViewBinding(TouchApplyRecordAdapter target, View source) {
    this.target = target;

    // Each lookup demands the id with a TextView behind it; the first failure throws, naming the
    // field, and leaves the later fields unassigned.
    target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
    target.receivePerson = Utils.findRequiredViewAsType(source, R.id.receive_person, "field 'receivePerson'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchApplyRecordAdapter target = this.target;
    // A repeated unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, a bindItem call on the adapter would reach null views.
    target.tvReceivePerson = null;
    target.receivePerson = null;
    target.area = null;
    target.status = null;
    target.num = null;
  }
}
