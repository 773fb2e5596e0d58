/*
 * Base binding for a top bar with left and right text views around a centre LinearLayout, driven
 * by a TwoTopParam. The protected twoTopParam field holds the bound parameters. A subclass
 * supplies the views and implements setTwoTopParam to store the parameters and refresh the views.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.TwoTopParam;

public abstract class TwoTopBinding extends ViewDataBinding {

    protected TwoTopParam twoTopParam;

    @NonNull
    public final TextView leftView;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final TextView rightView;

    /**
     * Stores the views in the order left, centre, right; a subclass must pass them in that order.
     */
    protected TwoTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView leftView, LinearLayout centerLayout, TextView rightView) {
        super(bindingComponent, root, localFieldCount);
        this.leftView = leftView;
        this.centerLayout = centerLayout;
        this.rightView = rightView;
    }

    public abstract void setTwoTopParam(@Nullable TwoTopParam twoTopParam);

}
