/*
 * Shows a paged list of sticker applications, reading one of two endpoints according to type and
 * filtering by status. setupRecycler must run before setupRefresh, because autoRefresh starts
 * reload, which clears the adapter and loads page 1. Each response's page count is stored in
 * total, and load-more compares it with the advanced page number to decide whether to send another
 * request. Tapping a row opens the status screen for that record, and refreshComplete lets outside
 * code reload from page 1.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.bean.PageListGroup;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchSendStatusActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.TouchApplyRecordAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;

public class TouchApplyRecordControl implements ListLayoutCallback {
    private Context context;

    /**
     * When type is 1, status is sent as given; when type is 2, it is mapped to an applyStatus and
     * deliveryStatus pair.
     */
    private int status;
    private int type;
    private TouchApplyRecordAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;

    /**
     * page counts up from 1, and total holds the page count from the latest response, staying 0
     * until one arrives.
     */
    private int page = 1;
    private int total = 0;


    public TouchApplyRecordControl(int type, int status) {
        this.status = status;
        this.type = type;
    }

    public void setupRecycler(RecyclerView list) {
        context = list.getContext();
        adapter = new TouchApplyRecordAdapter(context, type);

        RefreshUtil.initRecyclerView(list);

        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openRecordDetail);
    }

    private void openRecordDetail(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("second_args", (Serializable) adapter.getItem(position));
        // Passes type as tag and the tapped record as second_args; the record must be
        // Serializable, or the cast throws.
        context.startActivity(new Intent(context, TouchSendStatusActivity.class).putExtra("tag", type).putExtras(bundle));
    }

    public void setupRefresh(SmartRefreshLayout refresh) {
        refreshLayout = refresh;
        RefreshUtil.initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // onLoadmore advances page and loads only while total is at least the new page;
                // otherwise it calls finishLoadmore() and setLoadmoreFinished(true) without requesting.
                page++;
                // With total 3, load-more requests pages 2 and 3. The next attempt raises page to
                // 4, finds it greater than 3 and stops. page stays advanced until reload sets it
                // back to 1.
                if (total >= page) {
                    //加载完整页
                    loadPage();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                reload();
            }
        });
        refreshLayout.autoRefresh();
    }


    public void setupEmptyLayout(FrameEmptyLayout layout) {
        emptyLayout = layout;
    }



    /**
     * Starts over from page 1: it clears hasContent, the rows and the finished flag that load-more
     * sets, then requests the first page.
     */
    private void reload() {
        page = 1;
        emptyLayout.setHasContent(false);
        if (adapter.getData() != null) {
            adapter.clear();
        }
        refreshLayout.setLoadmoreFinished(false);
        loadPage();
    }

    private void loadPage() {
        // The raw map lets Integer status values sit beside String paging values; the page size is
        // fixed at 20.
        HashMap params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        // A type other than 1 or 2 sends no request at all.
        if (type == 1) {
            params.put("applyStatus",status);
            NetWorks.applyListQuery(params, new NorrovanObserver<PageListGroup>(context, refreshLayout) {
                @Override
                public void onComplete(PageListGroup obj) {
                    handlePageList(obj);
                }

                public void handlePageList(PageListGroup pageListGroup) {
                    // The base observer's onComplete runs before the page count and rows are
                    // applied.
                    super.onComplete(pageListGroup);
                    total = pageListGroup.getPageCount();
                    if (pageListGroup.getApplyList() != null && pageListGroup.getApplyList().size() > 0) {
                        emptyLayout.setHasContent(true);
                        emptyLayout.showContent();
                        if (page > 1) {
                            adapter.addData(pageListGroup.getApplyList());
                        } else {
                            adapter.setData(pageListGroup.getApplyList());
                        }
                    } else {
                        // A null or empty list shows the empty view on any page, not only on the
                        // first.
                        emptyLayout.showEmpty();
                    }
                }
            });
        } else if (type == 2) {
            // Status 1 sends applyStatus 0 and deliveryStatus 0, 2 sends 1 and 0, and 3 sends 1
            // and 1; any other status adds neither filter.
            switch (status) {
                case 1:
                    params.put("applyStatus",0);
                    params.put("deliveryStatus",0);
                    break;
                case 2:
                    params.put("applyStatus",1);
                    params.put("deliveryStatus",0);
                    break;
                case 3:
                    params.put("applyStatus",1);
                    params.put("deliveryStatus",1);
                    break;
            }
            NetWorks.queryMerchantStickerApplyList(params, new NorrovanObserver<PageListGroup>(context, refreshLayout) {
                @Override
                public void onComplete(PageListGroup obj) {
                    handlePageList(obj);
                }

                public void handlePageList(PageListGroup pageListGroup) {
                    // Same handling as the type 1 branch: the page count goes into total, then the
                    // rows replace the list on page 1 or are appended after it.
                    super.onComplete(pageListGroup);
                    total = pageListGroup.getPageCount();
                    if (pageListGroup.getApplyList() != null && pageListGroup.getApplyList().size() > 0) {
                        emptyLayout.setHasContent(true);
                        emptyLayout.showContent();
                        if (page > 1) {
                            adapter.addData(pageListGroup.getApplyList());
                        } else {
                            adapter.setData(pageListGroup.getApplyList());
                        }
                    } else {
                        emptyLayout.showEmpty();
                    }
                }
            });

        }
    }

    /**
     * Reloads through autoRefresh, so the refresh animation and onRefresh run rather than reload
     * being called directly.
     */
    public void refreshComplete() {
        refreshLayout.autoRefresh();
    }

    @Override
    public LinearLayout wrapLayout(LinearLayout __list) {
        return __list;
    }



}
