/*
 * Connects each view field of MineOrderDetailActivity to the view with the matching id under the
 * given source view, and clears those fields again on unbind. The constructor assigns all fourteen
 * fields through Utils.findRequiredViewAsType, which fails when a required view is absent or has
 * another type. The quoted field names are used only in those failure messages. unbind can succeed
 * just once per binding instance, and afterwards the activity no longer references any of the
 * bound views.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allhopes.amc.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class MineOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null to mark them cleared.
     */
    private MineOrderDetailActivity target;

    @UiThread
    public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target, View source) {
        this.target = target;

        // Lookups run in the order written, so the first missing or mistyped view stops the
        // constructor and leaves later fields unassigned.
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.orderInfo = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_info, "field 'orderInfo'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_price, "field 'orderPrice'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.order_num, "field 'orderNum'", TextView.class);
        target.tvOrderTranmoney = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.tv_order_tranmoney, "field 'tvOrderTranmoney'", TextView.class);
        target.tvOrderPaymoney = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.tv_order_paymoney, "field 'tvOrderPaymoney'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderCreatetime = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.tv_order_createtime, "field 'tvOrderCreatetime'", TextView.class);
        target.tvOrderFinishtime = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.tv_order_finishtime, "field 'tvOrderFinishtime'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.pay_type, "field 'payType'", TextView.class);
        target.expressCompany = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.expressCompany, "field 'expressCompany'", TextView.class);
        target.expressNo = Utils.findRequiredViewAsType(source, R.id.expressNo, "field 'expressNo'", TextView.class);
        target.llExpress = Utils.findRequiredViewAsType(source, com.norrovan.good.collecting.fuwushang.R.id.llExpress, "field 'llExpress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderDetailActivity target = this.target;
        // A second call finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so a repeated call fails at the check above.
        this.target = null;

        // Each bound field is set back to null so the activity stops referencing the views after
        // unbinding.
        target.topView = null;
        target.image = null;
        target.orderInfo = null;
        target.orderPrice = null;
        target.orderNum = null;
        target.tvOrderTranmoney = null;
        target.tvOrderPaymoney = null;
        target.tvOrderNo = null;
        target.tvOrderCreatetime = null;
        target.tvOrderFinishtime = null;
        target.payType = null;
        target.expressCompany = null;
        target.expressNo = null;
        target.llExpress = null;
    }
}
