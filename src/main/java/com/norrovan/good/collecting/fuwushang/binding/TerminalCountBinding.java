/*
 * Base binding for a TerminalCount card with a title and four count text views for active,
 * unactive, unused and overdue. The protected terminalCount field holds the bound item for a
 * subclass's executeBindings. The constructor only stores the views the subclass finds in the
 * layout.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.bean.TerminalCount;

public abstract class TerminalCountBinding extends ViewDataBinding {

    protected TerminalCount terminalCount;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView unActiveCountView;
    @NonNull
    public final TextView unUsedCountView;
    @NonNull
    public final TextView overdueCountView;
    @NonNull
    public final TextView activeCountView;

    /**
     * The five views arrive in a fixed order. A subclass that passes them differently writes
     * counts into the wrong view.
     */
    protected TerminalCountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, TextView unActiveCountView, TextView unUsedCountView, TextView overdueCountView, TextView activeCountView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.unActiveCountView = unActiveCountView;
        this.unUsedCountView = unUsedCountView;
        this.overdueCountView = overdueCountView;
        this.activeCountView = activeCountView;
    }
}
