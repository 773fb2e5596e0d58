/*
 * Lets a list screen configure its RecyclerView, its empty-state view and its pull-to-refresh
 * layout, and wrap a LinearLayout container, returning a LinearLayout.
 */
package com.norrovan.good.collecting.fuwushang.common.callback;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表布局配置回调
 */

public interface ListLayoutCallback {
    void setupRecycler(RecyclerView recyclerView);
    void setupEmptyLayout(FrameEmptyLayout emptyView);
    void setupRefresh(SmartRefreshLayout smartRefresh);
    LinearLayout wrapLayout(LinearLayout container);
}
