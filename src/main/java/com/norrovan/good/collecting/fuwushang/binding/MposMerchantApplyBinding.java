/*
 * Base binding for an MposMerchantApply row: five text views for name, mobile, address, status and
 * time, plus a LinearLayout exposed as rootLayout. The protected merchantApply field holds the
 * bound item for a subclass to read. The constructor only stores the views the subclass passes in.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.MposMerchantApply;

public abstract class MposMerchantApplyBinding extends ViewDataBinding {

    protected MposMerchantApply merchantApply;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView mobileView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView nameView;

    /**
     * rootLayout is whatever LinearLayout the subclass passes, which need not be the layout's
     * outermost view.
     */
    protected MposMerchantApplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView addressView, LinearLayout rootLayout, TextView timeView, TextView mobileView, TextView statusView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.addressView = addressView;
        this.rootLayout = rootLayout;
        this.timeView = timeView;
        this.mobileView = mobileView;
        this.statusView = statusView;
        this.nameView = nameView;
    }
}
