/*
 * Loads profit details into a paged pull-to-refresh list, by day or by month according to the tag
 * given to the constructor. Setup follows the usual order: the recycler, then refresh and the
 * empty layout, with autoRefresh starting the first load through resetAndLoad. Each request sends
 * both a page number and a time window derived from that page. The pageCount from the reply limits
 * load-more. Rows are marked DAY or MONTH before they reach the adapter, and page 1 replaces the
 * list while later pages are appended.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetails;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetailsList;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ProfitDetailsAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

public class ProfitDetailsController implements ListLayoutCallback {
    private Context context;
    /**
     * When set, error messages go through the fragment's showToast; otherwise ToastUtil is used.
     */
    private BaseFragment fragment;

    private boolean dayMode;

    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;
    private ProfitDetailsAdapter adapter;
    /**
     * pageCount is parsed from each successful reply and stays 0 until then, so load-more stops at
     * once before the first page arrives.
     */
    private int pageNo = 1, pageCount;



    /**
     * Only the exact by-day tag turns on day mode; the by-month tag and any other tag leave
     * dayMode false.
     */
    public ProfitDetailsController(String tag){
        // 判断是月还是日收益
        if (tag.equals("收益明细-按月")) {
            dayMode = false;
        } else if (tag.equals("收益明细-按日")) {
            dayMode = true;
        }

    }


    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        context = recyclerView.getContext();
        adapter = new ProfitDetailsAdapter(context);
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
                // pageNo is raised first and then compared. With pageCount 2 and page 2 showing,
                // pageNo becomes 3, so loading stops and load-more is marked finished.
                if (pageCount >= pageNo) {
                    loadData();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 下拉刷新
                resetAndLoad();
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    private void resetAndLoad() {
        pageNo = 1;
        if (adapter.getData()!=null){
            adapter.clear();
        }
        // Turns load-more back on after a previous list had reached its last page.
        refreshLayout.setLoadmoreFinished(false);
        loadData();
    }

    private void loadData() {
        String starTime;
        String endTime;
        if (!dayMode) {
            // 月
            starTime = TimeView.TimeHelper.getEndMonth(pageNo * 10).toString().substring(0, 7).replaceAll("-", "");
            endTime = TimeView.TimeHelper.getEndMonth((pageNo - 1) * 10 + 1).toString().substring(0, 7).replaceAll("-", "");

        } else {
            // 日
            starTime = TimeView.TimeHelper.getEndDay(pageNo * 20).toString().replaceAll("-", "");
            // Day window: page 1 spans offsets 20 to 1 and page 2 spans 40 to 21, with hyphens
            // removed.
            endTime = TimeView.TimeHelper.getEndDay((pageNo - 1) * 20 + 1).toString().replaceAll("-", "");
        }
        HashMap params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "20");
        params.put("startTime", starTime);
        params.put("endTime", endTime);
        // Day and month details come from separate endpoints that take the same parameters.
        if (dayMode) {

           NetWorks.QueryProfitDetailsByDay(params, createObserver(context,refreshLayout));
        } else {

           NetWorks.QueryProfitDetailsByMonth(params, createObserver(context,refreshLayout));
        }
    }

    /**
     * These parameters shadow the fields of the same name, so the login redirect refers to the
     * outer context by name.
     */
    private CommonObserver<CommonData> createObserver(Context context, SmartRefreshLayout refreshLayout) {
        return new CommonObserver(context, refreshLayout) {
            @Override
            public void onNext(Object o) {
                CommonData commonData = (CommonData) o;
                handleResponse(commonData);
            }

            public void handleResponse(CommonData response) {
                String retCode = response.getCode();
                if ("00".equals(retCode)) {//请求成功，显示列表
                    QueryProfitDetailsList profitDetailsBean = JsonUtil.parseData(response, QueryProfitDetailsList.class);
                    List<QueryProfitDetails> qkMposOrderList = profitDetailsBean.getProfitDetailList();
                    // The page count arrives as a string; a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException.
                    pageCount = Integer.parseInt(profitDetailsBean.getPageCount());

                    if (qkMposOrderList.size() > 0) {
                        emptyLayout.hideEmpty();
                        for (int i = 0; i < qkMposOrderList.size(); i++) {// 塞标签
                            // Every row is marked with the mode it was loaded in, so the adapter
                            // can tell day rows from month rows.
                            qkMposOrderList.get(i).setType(dayMode ? "DAY" : "MONTH");
                        }
                        if (pageNo>1) {

                            adapter.addData(qkMposOrderList);
                        }else {
                            adapter.setData(qkMposOrderList);
                        }

                    } else {
                        // The default empty view appears only when the first page is empty; an
                        // empty later page changes nothing.
                        if (pageNo == 1) {
                            emptyLayout.showDefaultEmpty();
                        }
                    }


                } else {
                    if (fragment != null) {
                        fragment.showToast(response.getMessage());
                    } else {
                        ToastUtil.show(context, response.getMessage());
                    }
                    // For code 03000002 the app opens LoginActivity and finishes every activity
                    // tracked by AppManager.
                    if (response.getCode().equals("03000002")) {

                        Intent intent = new Intent(ProfitDetailsController.this.context, LoginActivity.class);
                        ProfitDetailsController.this.context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        };
    }

    // 对于一个列表,不需要包裹额外的布局
    @Override
    public LinearLayout wrapLayout(LinearLayout childLayout) {
        return childLayout;
    }

}
