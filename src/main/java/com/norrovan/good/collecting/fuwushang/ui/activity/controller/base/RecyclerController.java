/*
 * Base for controllers that own a RecyclerView list and, optionally, a SmartRefreshLayout. The
 * constructors install the adapter a subclass builds in createAdapter. Binding a refresh layout
 * routes pull-down and pull-up gestures to the onRefresh and onLoadMore hooks and starts an
 * automatic refresh. The bind methods for title, top view, data and bottom layout do nothing here,
 * so subclasses override only the ones they need.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public abstract class RecyclerController {
    protected Context context;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;

    public RecyclerController(Context context, RecyclerView recyclerView) {
        // context is assigned before createAdapter runs because subclass adapters are built from
        // it. createAdapter is called during construction, before any subclass field initializers
        // run.
        this.context = context;
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(createAdapter());
    }

    public RecyclerController(Context context, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(createAdapter());
        bindRefreshLayout(refreshLayout);
    }

    /**
     * 创建列表适配器
     */
    protected abstract RecyclerView.Adapter createAdapter();

    public void bindTitleLayout(LinearLayout container) {

    }

    public void bindTopView(TopView topView) {

    }

    public <T> void bindData(T data) {

    }

    public void bindBottomLayout(LinearLayout bottoms) {

    }

    public void bindRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setEnabled(true);
        RefreshUtil.initRefreshLayout(this.refreshLayout);
        // Pull down goes to onRefresh, pull up to onLoadMore.
        this.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                RecyclerController.this.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                onLoadMore(refreshLayout);
            }
        });
        // Starts a refresh at once, so onRefresh loads the first data without a user gesture.
        this.refreshLayout.autoRefresh();
    }

    /**
     * 下拉刷新
     */
    protected void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * 上拉加载
     */
    protected void onLoadMore(RefreshLayout refreshLayout) {

    }
}
