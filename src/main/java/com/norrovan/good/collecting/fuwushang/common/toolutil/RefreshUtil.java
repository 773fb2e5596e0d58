/*
 * Static helpers for screens with a SmartRefreshLayout around a RecyclerView. The layout gets a
 * Material header and load-more, the list a vertical LinearLayoutManager and a bottom gap under
 * each item, and views get margins in dp. The combined helpers call the single ones in order:
 * initRefresh is initRefreshLayout plus the listener, and setupRecycler is the layout manager plus
 * the spacing.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Common set-up of the pull-to-refresh layouts and their lists.
 */
public class RefreshUtil {

    /** Material spinner header without the wave; pull up loads more. */
    public static void initRefreshLayout(SmartRefreshLayout layout) {
        layout.setRefreshHeader(new MaterialHeader(layout.getContext()).setShowBezierWave(false));
        layout.setEnableLoadmore(true);
    }

    public static void initRefresh(SmartRefreshLayout layout, OnRefreshLoadmoreListener listener) {
        initRefreshLayout(layout);
        layout.setOnRefreshLoadmoreListener(listener);
    }

    /**
     * Sets only the listener and leaves the header and the load-more setting as they are.
     */
    public static void setRefreshListener(SmartRefreshLayout layout, OnRefreshLoadmoreListener listener) {
        layout.setOnRefreshLoadmoreListener(listener);
    }

    /** A vertical list. */
    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void setupRecycler(RecyclerView recyclerView, int spaceDp) {
        initRecyclerView(recyclerView);
        setItemSpace(recyclerView, spaceDp);
    }

    /** Leaves spaceDp of room below each item. */
    public static void setItemSpace(RecyclerView recyclerView, int spaceDp) {
        // The dp value is converted to pixels once, here, and reused for every item.
        final int space = DisplayUtil.dip2px(recyclerView.getContext(), spaceDp);
        // Each call adds another decoration, and RecyclerView sums their offsets, so calling this
        // twice on one list doubles the gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The last item gets the gap too, since no position is checked.
                outRect.bottom = space;
            }
        });
    }

    /** Margins in dp. */
    public static void setViewMargins(Context context, View view, int left, int top, int right, int bottom) {
        // The view must already have layout params of type MarginLayoutParams; otherwise the cast
        // throws, and null params fail at setMargins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(DisplayUtil.dip2px(context, left), DisplayUtil.dip2px(context, top),
                DisplayUtil.dip2px(context, right), DisplayUtil.dip2px(context, bottom));
        view.setLayoutParams(params);
    }
}
