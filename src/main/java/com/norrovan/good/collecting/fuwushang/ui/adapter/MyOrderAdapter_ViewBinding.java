/*
 * Links each view field of a MyOrderAdapter to the view with the matching id under a source view,
 * and sets them all back to null on unbind. The constructor performs all twelve lookups at once
 * and is marked for the UI thread. unbind may run only once, because the target reference is what
 * marks the bindings as live.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allhopes.amc.R;

public class MyOrderAdapter_ViewBinding implements Unbinder
{
  /**
   * Non-null while bindings are live. unbind sets it to null.
   */
  private MyOrderAdapter target;

  @UiThread
  public MyOrderAdapter_ViewBinding(MyOrderAdapter target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing under source or the view has another
    // type. The quoted field name identifies which field failed.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.orderInfo =
        Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderSinglebuy = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_singlebuy, "field 'orderSinglebuy'",
        TextView.class);
    target.orderRebate = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_rebate, "field 'orderRebate'",
        TextView.class);
    target.orderSingleprice = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_singleprice, "field 'orderSingleprice'",
        TextView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.rl_layout, "field 'rlLayout'",
        RelativeLayout.class);
    target.orderPrice = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_price, "field 'orderPrice'",
        TextView.class);
    target.orderNum =
        Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_num, "field 'orderNum'", TextView.class);
    target.rlitemLayout = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.rlitem_layout, "field 'rlitemLayout'",
        RelativeLayout.class);
    target.orderAllInfo = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_all_info, "field 'orderAllInfo'",
        TextView.class);
    target.orderIvLeft = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_iv_left, "field 'orderIvLeft'",
        ImageButton.class);
    target.orderIvRight = Utils.findRequiredViewAsType(source,
        com.norrovan.good.collecting.fuwushang.R.id.order_iv_right, "field 'orderIvRight'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MyOrderAdapter target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later unbind sees the cleared state.
    this.target = null;

    // Nulling every field stops the adapter from holding on to the row's views.
    target.image = null;
    target.orderInfo = null;
    target.orderSinglebuy = null;
    target.orderRebate = null;
    target.orderSingleprice = null;
    target.rlLayout = null;
    target.orderPrice = null;
    target.orderNum = null;
    target.rlitemLayout = null;
    target.orderAllInfo = null;
    target.orderIvLeft = null;
    target.orderIvRight = null;
  }
}
