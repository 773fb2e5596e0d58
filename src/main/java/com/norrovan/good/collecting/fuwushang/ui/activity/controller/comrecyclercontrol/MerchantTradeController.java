/*
 * Loads one merchant's transaction records into a pull-to-refresh list, either by day or by month.
 * The host first calls setupRecycler, setupRefresh and setupEmptyLayout. autoRefresh then sends
 * control through onRefresh to resetAndLoad and loadData. Each page stands for a fixed window of
 * time counted back from the present: 20 days in day mode, 10 months in month mode. Page 1
 * replaces the adapter's rows, and later pages are appended.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStat;
import com.norrovan.good.collecting.fuwushang.common.bean.MerTrans;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.MerchantTradeAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

// 商户交易记录
public class MerchantTradeController implements ListLayoutCallback {

    private Context context;
    /**
     * true sends searchType "1" with 20-day windows; false sends "0" with 10-month windows.
     */
    private boolean dayMode; // 日or月
    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;
    /**
     * Page number, counted from 1; it sets how far back the time window reaches.
     */
    private int pageNo = 1;


    private MerchantTradeAdapter adapter;
    private HsyMerchantTransStat merchantStat;

    public MerchantTradeController(boolean dayMode, HsyMerchantTransStat merchantStat) {
        this.dayMode = dayMode;
        this.merchantStat = merchantStat;
    }

    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        // The adapter and context are set here, so this must run before any load.
        context = recyclerView.getContext();
        adapter = new MerchantTradeAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupRefresh(SmartRefreshLayout smartRefreshLayout) {
        refreshLayout = smartRefreshLayout;
        RefreshUtil.initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout layout) {
                //上拉加载
                pageNo++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 下拉刷新
                resetAndLoad();
            }
        });
        // Starts the first load through onRefresh, so emptyLayout must already be set, because
        // resetAndLoad uses it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    private void resetAndLoad() {
        pageNo = 1;
        // The empty state is reset before loading; only a non-empty reply sets it back to true.
        emptyLayout.setHasContent(false);
        if (adapter.getData() != null) {
            adapter.clear();
        }
        loadData();
    }

    private void loadData() {

        String searchType;
        String starTime;
        String endTime;
        if (!dayMode) {
            // 月
            searchType = "0";
            // The window runs from offset pageNo*10 back to (pageNo-1)*10+1. Page 1 covers offsets
            // 10 to 1, and page 2 covers 20 to 11. Only the first seven characters of each date
            // string are kept, with hyphens removed.
            starTime = TimeView.TimeHelper.getEndMonth(pageNo * 10).toString().substring(0, 7).replaceAll("-", "");
            endTime = TimeView.TimeHelper.getEndMonth((pageNo - 1) * 10 + 1).toString().substring(0, 7).replaceAll("-", "");

        } else {
            // 日
            searchType = "1";
            // The same scheme with 20-day steps: page 1 covers offsets 20 to 1, and page 2 covers
            // 40 to 21, with hyphens removed from the full date string.
            starTime = TimeView.TimeHelper.getEndDay(pageNo * 20).toString().replaceAll("-", "");
            endTime = TimeView.TimeHelper.getEndDay((pageNo - 1) * 20 + 1).toString().replaceAll("-", "");
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("searchType", searchType);
        hashMap.put("startTime", starTime);
        hashMap.put("endTime", endTime);
        hashMap.put("merchantNo", merchantStat.getMerchantNo());
        NetWorks.merchantTransList(hashMap, new NorrovanObserver<MerTrans>(context, refreshLayout, emptyLayout) {
            @Override
            public void onComplete(List<MerTrans> list) {
                super.onComplete(list);

                // An empty page leaves the adapter and the empty view as they are.
                if (list.size() > 0) {
                    emptyLayout.setHasContent(true);
                    // Later pages are appended; page 1 replaces whatever the adapter held.
                    if (pageNo > 1) {
                        adapter.addData(list);
                    } else {
                        adapter.setData(list);
                    }
                }
            }
        });

    }

    @Override
    public LinearLayout wrapLayout(LinearLayout childLayout) {
        return childLayout;

    }
}
