/*
 * Shows a paged list of transaction records for the provider code taken from teamManage, fetched
 * in windows of ten months or twenty days depending on dayMode. setupRecycler creates the adapter
 * and captures the context. setupRefresh must come after it, because its autoRefresh call runs
 * refresh, which reads the adapter and starts the first request. Pull-to-refresh resets pageNo to
 * 1 and load-more raises it. loadData turns pageNo into a date window, and the response replaces
 * or extends the adapter's rows. emptyLayout must be supplied before the first response arrives.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.bean.MerTrans;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.DirectMerchantTrainAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView.TimeHelper;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 交易详情控制器
 */
public class DirectMerchantTrainControl implements ListLayoutCallback {
    private Context context;
    private DirectMerchantTrainAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;

    /**
     * Starts at 1 and decides both the date window that is sent and whether the results replace
     * the list or are appended to it.
     */
    private int pageNo = 1;
    private boolean dayMode;
    private TeamManage teamManage;

    public DirectMerchantTrainControl(boolean dayMode, TeamManage teamManage) {
        this.dayMode = dayMode;
        this.teamManage = teamManage;
    }

    @Override
    public void setupRecycler(RecyclerView list) {
        context = list.getContext();
        adapter = new DirectMerchantTrainAdapter(context, 2);
        list.setAdapter(adapter);
    }

    @Override
    public void setupRefresh(SmartRefreshLayout refresh) {
        refreshLayout = refresh;
        RefreshUtil.initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // onLoadmore advances the page before loading so the next window is requested; onRefresh
                // starts over from page 1.
                pageNo++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout layout) {
        emptyLayout = layout;
    }

    private void refresh() {
        pageNo = 1;
        if (adapter.getData() != null) {
            adapter.clear();
        }
        // Clears the finished flag that an empty later page sets, so load-more works again after a
        // refresh.
        refreshLayout.setLoadmoreFinished(false);
        loadData();
    }

    private void loadData() {
        String searchType;
        String startTime;
        String endTime;
        // Each page covers a fixed span of TimeHelper offsets that does not overlap the others. In
        // month mode, page 1 asks getEndMonth(10) to getEndMonth(1) and page 2 asks
        // getEndMonth(20) to getEndMonth(11). In day mode, page 1 spans offsets 20 to 1 and page 2
        // spans 40 to 21.
        if (!dayMode) {
            searchType = "0";
            // Keeps only the first seven characters of the value's string form and removes every
            // dash, so month values are shorter than day values, which keep the whole string.
            startTime = TimeHelper.getEndMonth(10 * pageNo).toString().substring(0, 7).replaceAll("-", "");
            endTime = TimeHelper.getEndMonth(10 * (pageNo - 1) + 1).toString().substring(0, 7).replaceAll("-", "");
        } else {/**两种筛选条件（天/月）*/
            searchType = "1";
            startTime = TimeHelper.getEndDay(20 * pageNo).toString().replaceAll("-", "");
            endTime = TimeHelper.getEndDay(20 * (pageNo - 1) + 1).toString().replaceAll("-", "");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("searchType", searchType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // teamManage must not be null here; its provider code scopes the query.
        params.put("serverProviderCode", teamManage.getQkServerProviderUserCode());

        NetWorks.totalSpDetailInfo(params, new NorrovanObserver<MerTrans>(context, refreshLayout) {
            @Override
            public void onComplete(List<MerTrans> list) {
                // An empty first page shows the empty view. An empty later page keeps the rows
                // already shown and calls finishLoadmore() and setLoadmoreFinished(true) instead.
                if (list.size() > 0) {
                    emptyLayout.showContent();
                    // Pages after the first are appended to the rows already shown, while page 1
                    // replaces them, which fits the adapter having just been cleared by refresh.
                    if (pageNo > 1) {
                        adapter.addData(list);
                    } else {
                        adapter.setData(list);
                    }
                } else {
                    if (pageNo == 1) {
                        emptyLayout.showEmpty();
                    } else if (pageNo > 1) {
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(true);
                    }
                }
            }
        });
    }


    @Override
    public LinearLayout wrapLayout(LinearLayout __list) {
        return __list;
    }
}
