/*
 * Declares the views and the record variable of the replace-device detail layout for binding
 * classes to extend. The constructor stores fourteen views as public final fields so screens can
 * reach them directly. The protected record field holds the value set through the abstract
 * setRecord. ReplaceDeviceDetailBinding supplies the views from its slot array and implements
 * setRecord to store the record and schedule a rebind.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ReplaceDeviceDetailBase extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView terminalUseStatusView;
    /**
     * The subclass writes the record's apply reason into this text.
     */
    @NonNull
    public final android.widget.TextView applyReasonView;
    /**
     * In the subclass, both handle buttons switch between normal and forbidden icons depending on
     * the record's handle status.
     */
    @NonNull
    public final android.widget.ImageButton laterHandleButton;
    @NonNull
    public final android.widget.TextView realNameView;
    @NonNull
    public final android.widget.ImageButton nowHandleButton;
    @NonNull
    public final android.view.View pointView;
    /**
     * rootLayout is the layout's root view, which is slot 0 in the subclass.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.TextView terminalNoView;
    @NonNull
    public final android.widget.TextView handleStatusView;
    @NonNull
    public final android.widget.TextView bindTimeView;
    @NonNull
    public final com.norrovan.good.collecting.fuwushang.ui.view.TopView topView;
    @NonNull
    public final android.widget.TextView describeView;
    // variables
    protected com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord record;

    /**
     * Parameters are assigned in the order given, so a subclass must pass its casts in exactly
     * this order. localFieldCount goes to ViewDataBinding for its observable-field slots.
     */
    protected ReplaceDeviceDetailBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView terminalUseStatusView
        , android.widget.TextView applyReasonView
        , android.widget.ImageButton laterHandleButton
        , android.widget.TextView realNameView
        , android.widget.ImageButton nowHandleButton
        , android.view.View pointView
        , android.widget.RelativeLayout rootLayout
        , android.widget.RelativeLayout bottomLayout
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView terminalNoView
        , android.widget.TextView handleStatusView
        , android.widget.TextView bindTimeView
        , com.norrovan.good.collecting.fuwushang.ui.view.TopView topView
        , android.widget.TextView describeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.terminalUseStatusView = terminalUseStatusView;
        this.applyReasonView = applyReasonView;
        this.laterHandleButton = laterHandleButton;
        this.realNameView = realNameView;
        this.nowHandleButton = nowHandleButton;
        this.pointView = pointView;
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.terminalNoView = terminalNoView;
        this.handleStatusView = handleStatusView;
        this.bindTimeView = bindTimeView;
        this.topView = topView;
        this.describeView = describeView;
    }
    /**
     * Implementations store the value in record and schedule a rebind; null is allowed.
     */
    public abstract void setRecord(@Nullable com.norrovan.good.collecting.fuwushang.common.bean.ReplaceDeviceRecord record);
}
