/*
 * Fills RewardRegisterNewAdapter's four TextView fields from a given view by resource id, and
 * nulls them in unbind. A missing id or a view that is not a TextView makes the constructor throw
 * IllegalStateException naming the field.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;

public class RewardRegisterNewAdapter_ViewBinding implements Unbinder {
  private RewardRegisterNewAdapter target;

  @UiThread
  public RewardRegisterNewAdapter_ViewBinding(RewardRegisterNewAdapter target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemActivationtime = Utils.findRequiredViewAsType(source, R.id.tv_item_activationtime, "field 'tvItemActivationtime'", TextView.class);
    target.tvItemInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_info, "field 'tvItemInfo'", TextView.class);
    // tvItemInfo2 is required here even though bindItem often hides it, so the layout must include
    // it.
    target.tvItemInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_item_info2, "field 'tvItemInfo2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRegisterNewAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.tvItemName = null;
    target.tvItemActivationtime = null;
    target.tvItemInfo = null;
    target.tvItemInfo2 = null;
  }
}
