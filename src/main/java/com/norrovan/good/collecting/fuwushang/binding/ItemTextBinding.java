/*
 * Base binding for a layout with one text view; the concrete subclass finds that view in the
 * inflated tree and passes it to the constructor, which stores it.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected ItemTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
