/*
 * Declares the eight views of a refreshable list screen for a binding class to fill: a
 * SmartRefreshLayout, a ListView, a FrameEmptyLayout, header and footer layouts, count and total
 * texts, and a TopView. It holds no variables, so a subclass only has to pass the views to the
 * constructor and implement the binding methods.
 */
package com.norrovan.good.collecting.fuwushang.binding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class RewardEnquiryBase extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.chanpay.library.widget.FrameEmptyLayout emptyLayout;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView totalView;
    @NonNull
    public final com.norrovan.good.collecting.fuwushang.ui.view.TopView topView;

    /**
     * Parameters are stored in the order given, so a subclass must pass its views in exactly this
     * order. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected RewardEnquiryBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.chanpay.library.widget.FrameEmptyLayout emptyLayout
        , android.widget.TextView countView
        , android.widget.ListView listView
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout footerLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView totalView
        , com.norrovan.good.collecting.fuwushang.ui.view.TopView topView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.countView = countView;
        this.listView = listView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.totalView = totalView;
        this.topView = topView;
    }

}
