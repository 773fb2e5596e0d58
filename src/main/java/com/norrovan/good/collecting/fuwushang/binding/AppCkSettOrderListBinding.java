/*
 * Base binding for an AppCkSettOrderList row. It holds four text views, fixed at construction, and
 * two protected slots, controller and orderList, for a subclass to fill. A concrete subclass finds
 * the views in the inflated layout, passes them up, and implements setController to decide how the
 * controller reaches them.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.AppCkSettOrderList;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.BillListController;

public abstract class AppCkSettOrderListBinding extends ViewDataBinding {

    protected BillListController controller;
    protected AppCkSettOrderList orderList;
    @NonNull
    public final TextView orderNoView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView timeView;

    /**
     * Stores the views in the order given. A subclass that passes them in a different order writes
     * text into the wrong view.
     */
    protected AppCkSettOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView orderNoView, TextView statusView, TextView amountView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.orderNoView = orderNoView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.timeView = timeView;
    }

    /**
     * The annotation allows a null controller.
     */
    public abstract void setController(@Nullable BillListController controller);

}
