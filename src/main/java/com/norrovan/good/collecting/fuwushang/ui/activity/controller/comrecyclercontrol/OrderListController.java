/*
 * Shows a paged order list filtered by one status, with pull-to-refresh and load-more. The context
 * must be a SlideFragmentActivity, whose firstLoad flag chooses between two order endpoints and
 * two result lists. Pages come 20 at a time. Their rows are collected in the orders list, and the
 * whole list is handed to the adapter after each page. Each observer remembers the flag it was
 * created with and drops replies once the flag has changed. reloadWithFirstLoad can switch the
 * flag and refresh.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.OrderDetailBean;
import com.norrovan.good.collecting.fuwushang.common.bean.OrderListBean;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.MyOrderAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
订单列表
 */
public class OrderListController implements ListLayoutCallback {

    private Context context;

    /**
     * Holds every page loaded since the last reset; each new page is added here and the full list
     * is passed to the adapter.
     */
    private List<OrderDetailBean> orders = new ArrayList<OrderDetailBean>();//列表

    /**
     * pageCount comes from the latest successful reply and stays 0 before it, so load-more stops
     * at once until a page has been loaded.
     */
    private int pageNo = 1, pageCount = 0;

    private MyOrderAdapter adapter;
    /**
     * Sent as orderStatus with every request.
     */
    private String orderStatus = "";//状态
    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;


    public OrderListController(String status) {
        orderStatus = status;//初始化
    }

    @Override
    public void setupRecycler(RecyclerView recyclerView) {
        context = recyclerView.getContext();
        adapter = new MyOrderAdapter(context);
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
                // pageNo is raised first and then compared. With pageCount 3 and page 3 showing,
                // pageNo becomes 4, so no request is made and load-more is marked finished.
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
        orders.clear();
        adapter.clear();
        // Turns load-more back on after a previous list had reached its last page.
        refreshLayout.setLoadmoreFinished(false);
        loadData();
    }

    private void loadData() {
/*
请求数据
 */
        HashMap map = new HashMap<>();
        map.put("orderNo", "");
        map.put("orderStatus", orderStatus);
        map.put("pageNo", pageNo + "");
        // Each page asks for 20 orders, with an empty orderNo.
        map.put("pageSize", "20");

        // The cast requires the context to be a SlideFragmentActivity; its firstLoad flag picks
        // which endpoint serves the list.
        if (((SlideFragmentActivity) context).firstLoad) {
            NetWorks.ActCodeOrderList(map, createObserver());
        } else {
            NetWorks.mposActOrderList(map, createObserver());
        }
    }

    private CommonObserver<CommonData> createObserver() {
        // The flag is captured when the request is made, so that the reply is read from the list
        // that matches its endpoint.
        final boolean requestFirstLoad = ((SlideFragmentActivity) context).firstLoad;
        return new CommonObserver(context, refreshLayout) {
            @Override
            public void onNext(Object o) {
                // A response for the other list type belongs to a list that has since been reset.
                if (requestFirstLoad != ((SlideFragmentActivity) context).firstLoad) {
                    return;
                }
                CommonData commonData = (CommonData) o;
                handleResponse(commonData);
            }

            public void handleResponse(CommonData response) {
                String retCode = response.getCode();
                if ("00".equals(retCode)) {//请求成功，显示列表
                    OrderListBean orderListBean = JsonUtil.parseData(response, OrderListBean.class);
                    List<OrderDetailBean> qkRebRefCodeOrderList;
                    // Stored for the load-more check in onLoadmore.
                    pageCount = orderListBean.getPageCount();
                    if (requestFirstLoad) {
                        qkRebRefCodeOrderList = orderListBean.getQkRebRefCodeOrderList();
                    } else {
                        qkRebRefCodeOrderList = orderListBean.getQkMposOrderList();
                    }
                    // A non-empty page hides the empty view, is added to orders, and the full list
                    // is shown in the matching display mode.
                    if (qkRebRefCodeOrderList.size() > 0) {

                        emptyLayout.hideEmpty();
                        for (int i = 0; i < qkRebRefCodeOrderList.size(); i++) {

                            orders.add(qkRebRefCodeOrderList.get(i));
                        }
                        adapter.setActCodeMode(requestFirstLoad);
                        adapter.setData(orders);

                    }else {
                        // The empty message appears only when the first page is empty; an empty
                        // later page changes nothing.
                        if(pageNo==1) {
                            emptyLayout.showEmpty(R.mipmap.ic_no_orders,"您还没有相关订单！");
                        }
                    }


                } else {
                    //重定向
                    ToastUtil.show(context, response.getMessage());
                    // For code 03000002 the app opens LoginActivity and finishes every activity
                    // tracked by AppManager.
                    if (response.getCode().equals("03000002")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }

            }
        };
    }


    /**
     * A null argument keeps the current flag. autoRefresh then goes through resetAndLoad, so the
     * list is cleared and page 1 is fetched from the endpoint chosen by the flag; replies still
     * pending from the other endpoint are dropped.
     */
    public void reloadWithFirstLoad(Boolean firstLoad) {
        if (firstLoad != null) {
            ((SlideFragmentActivity) context).firstLoad = firstLoad;
        }
        refreshLayout.autoRefresh();
    }

    // 对于一个列表,不需要包裹额外的布局
    @Override
    public LinearLayout wrapLayout(LinearLayout childLayout) {
        return childLayout;
    }
}
