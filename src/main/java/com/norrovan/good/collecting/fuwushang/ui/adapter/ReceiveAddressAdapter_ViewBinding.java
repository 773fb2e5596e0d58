/*
 * Fills ReceiveAddressAdapter's six view fields from a given view by resource id, and clears them
 * in unbind, which may run only once. A missing id or a mismatched view type makes the constructor
 * throw IllegalStateException naming the field.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class ReceiveAddressAdapter_ViewBinding implements Unbinder {
  private ReceiveAddressAdapter target;

  @UiThread
  public ReceiveAddressAdapter_ViewBinding(ReceiveAddressAdapter target, View source) {
    this.target = target;

    // The lookups are independent of each other, so their order here has no effect.
    target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
    target.receivePerson = Utils.findRequiredViewAsType(source, R.id.receive_person, "field 'receivePerson'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressAdapter target = this.target;
    // The target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceivePerson = null;
    target.receivePerson = null;
    target.ivDefault = null;
    target.area = null;
    target.delete = null;
    target.edit = null;
  }
}
