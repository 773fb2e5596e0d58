/*
 * Holds the five TextViews and the record shared with ReplaceDeviceBinding. The subclass looks up
 * the views and passes them in, and the base keeps them as final public fields for callers. The
 * subclass reads record each time it writes the views.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord;

public abstract class ReplaceDeviceBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    protected ReplaceDeviceBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView monthText
            , TextView nameText
            , TextView numberText
            , TextView statusText
            , TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.monthText = monthText;
        this.nameText = nameText;
        this.numberText = numberText;
        this.statusText = statusText;
        this.timeText = timeText;
    }
    // variables
    protected ReplaceDeviceRecord record;

}
