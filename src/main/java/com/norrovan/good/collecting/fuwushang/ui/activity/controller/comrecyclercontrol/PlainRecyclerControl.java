/*
 * Shows navigation entries from skipItems through RecyclerSkipAdapter, with pull-to-refresh
 * switched off and the empty layout ignored.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.bean.RecyclerSkipBean;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.ui.adapter.RecyclerSkipAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class PlainRecyclerControl implements ListLayoutCallback {
    private Context context;

    /**
     * Nothing in this class adds entries to skipItems, which is the list given to the adapter in
     * setupRecycler.
     */
    private ArrayList<RecyclerSkipBean<Class<?>, Object>> skipItems = new ArrayList<RecyclerSkipBean<Class<?>, Object>>() {
    };

    public void setupRecycler(RecyclerView list) {
        context = list.getContext();
        list.setAdapter(new RecyclerSkipAdapter(context, skipItems));
    }

    public void setupRefresh(SmartRefreshLayout refresh) {
        // Refresh is turned off because this list has no remote data to reload.
        refresh.setEnabled(false);
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout layout) {

    }

    @Override
    public LinearLayout wrapLayout(LinearLayout __list) {
        return __list;
    }

}
