/*
 * Base binding for an MposStock row with a serial-number text view, a check icon and the row's
 * RelativeLayout. The protected mposStock field holds the bound item for a subclass's
 * executeBindings. The constructor only stores the views the subclass passes in.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.MposStock;

public abstract class MposStockBinding extends ViewDataBinding{

    protected MposStock mposStock;
    @NonNull
    public final TextView serialNoView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView checkIcon;

    protected MposStockBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView serialNoView, RelativeLayout rootLayout, ImageView checkIcon) {
        super(bindingComponent, root, localFieldCount);
        this.serialNoView = serialNoView;
        this.rootLayout = rootLayout;
        this.checkIcon = checkIcon;
    }
}
