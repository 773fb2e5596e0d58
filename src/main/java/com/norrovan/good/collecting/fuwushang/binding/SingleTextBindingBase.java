/*
 * Holds the single TextView and the SingleText item for SingleTextBinding. The subclass maps the
 * view, passes it here, and reads item each time it writes the text.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.SingleText;

public abstract class SingleTextBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView textView;

    protected SingleTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    // variables
    protected SingleText item;

}
