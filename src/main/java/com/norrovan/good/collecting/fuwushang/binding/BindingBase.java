package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of MatterManagerBinding: takes the layout's views in the generated order; no caller reads
 * them through the base.
 */
public abstract class BindingBase extends ViewDataBinding {

    protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, View... views) {
        super(bindingComponent, root, localFieldCount);
    }
}
