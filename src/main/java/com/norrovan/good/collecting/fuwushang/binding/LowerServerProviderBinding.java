/*
 * Base binding for a LowerServerProviderList row, with name and mobile text views, a check icon
 * and the row's RelativeLayout. The protected provider field holds the bound item for a subclass's
 * executeBindings to read. The subclass finds the views and passes them to the constructor, which
 * only stores them.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderList;

public abstract class LowerServerProviderBinding extends ViewDataBinding{

    protected LowerServerProviderList provider;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView mobileView;
    @NonNull
    public final ImageView checkIcon;

    protected LowerServerProviderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView nameView, RelativeLayout rootLayout, TextView mobileView, ImageView checkIcon) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.rootLayout = rootLayout;
        this.mobileView = mobileView;
        this.checkIcon = checkIcon;
    }
}
