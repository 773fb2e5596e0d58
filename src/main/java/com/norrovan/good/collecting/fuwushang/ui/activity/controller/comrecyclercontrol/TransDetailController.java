/*
 * Loads a list of transaction summaries page by page. Each page is a window of days or months
 * computed from the page number, not a server page index. byDay picks daily or monthly windows,
 * and queryType picks both the endpoint and the adapter mode. Refresh clears the list and asks for
 * page one, load-more asks for the next window, and the response handler replaces or appends rows
 * and toggles the empty view. setupRecycler must run before setupRefresh, because the automatic
 * refresh clears the adapter.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.MerTrans;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.DirectMerchantTrainAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView.TimeHelper;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

public class TransDetailController implements ListLayoutCallback {
    /**
     * 是否是按天查询
     */
    private boolean byDay;
    private int pageNo = 1;
    private DirectMerchantTrainAdapter adapter;
    private Context context;

    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;
    /**
     * The values 1 and 2 choose between two endpoints in loadData; any other value sends no
     * request.
     */
    private int queryType;

    public TransDetailController(boolean byDay, int queryType) {
        this.byDay = byDay;
        this.queryType = queryType;
    }

    @Override
    public void setupRecycler(RecyclerView recycler) {
        context = recycler.getContext();
        adapter = new DirectMerchantTrainAdapter(context, queryType);
        recycler.setAdapter(adapter);
    }

    @Override
    public void setupRefresh(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        RefreshUtil.initRefreshLayout(this.refreshLayout);
        this.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Each pull asks for the next window.
                pageNo++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        this.refreshLayout.autoRefresh();
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    @Override
    public LinearLayout wrapLayout(LinearLayout content) {
        return content;
    }

    private void reload() {
        // Goes back to the first window, clearing the rows before the request.
        pageNo = 1;
        adapter.clear();
        loadData();
    }

    private void loadData() {
        String searchType;
        String startTime;
        String endTime;
        if (!byDay) {
            searchType = "0";
            // Monthly windows step by 10 in the offset passed to getEndMonth. Page 1 spans
            // getEndMonth(10) to getEndMonth(1), and page 2 spans getEndMonth(20) to
            // getEndMonth(11). Each result keeps its first seven characters, with the dashes
            // removed.
            startTime = TimeHelper.getEndMonth(pageNo * 10).toString().substring(0, 7).replaceAll("-", "");
            endTime = TimeHelper.getEndMonth((pageNo - 1) * 10 + 1).toString().substring(0, 7).replaceAll("-", "");
        } else {
            searchType = "1";
            // Daily windows step by 20. Page 1 uses getEndDay(20) and getEndDay(1), and page 2
            // uses getEndDay(40) and getEndDay(21). The whole string is kept, minus the dashes.
            startTime = TimeHelper.getEndDay(pageNo * 20).toString().replaceAll("-", "");
            endTime = TimeHelper.getEndDay((pageNo - 1) * 20 + 1).toString().replaceAll("-", "");
        }

        HashMap<String, String> map = new HashMap<>();
        // searchType "0" marks a monthly query and "1" a daily one.
        map.put("searchType", searchType);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        if (queryType == 1) {
            NetWorks.totalOwnMerDetailInfo(map, createObserver(context, refreshLayout));
        } else if (queryType == 2) {
            NetWorks.totalLowerSpDetailInfo(map, createObserver(context, refreshLayout));
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the handler names
     * TransDetailController.this.context explicitly to reach the outer field.
     */
    private CommonObserver<CommonData> createObserver(Context context, SmartRefreshLayout refreshLayout) {
        return new CommonObserver<CommonData>(context, refreshLayout) {
            @Override
            public void onNext(CommonData data) {
                handleResult(data);
            }

            public void handleResult(CommonData data) {
                // On a "00" code the body is parsed as a list of MerTrans; any other code shows
                // the server's message.
                if ("00".equals(data.getCode())) {
                    List<MerTrans> trains = JsonUtil.parseList(data, MerTrans.class);
                    if (trains.size() > 0) {
                        emptyLayout.showContent();
                        // The first window replaces the rows, and later windows append to them.
                        if (pageNo > 1) {
                            adapter.addData(trains);
                        } else {
                            adapter.setData(trains);
                        }
                    } else {
                        // An empty later window keeps the existing rows; only an empty first
                        // window shows the empty view.
                        if (pageNo == 1) {
                            emptyLayout.showEmpty();
                        }
                    }
                } else {
                    ToastUtil.showToast(TransDetailController.this.context, data.getMessage());
                    // This code also sends the user to LoginActivity and finishes all activities
                    // through AppManager.
                    if (data.getCode().equals("03000002")) {
                        Intent intent = new Intent(TransDetailController.this.context, LoginActivity.class);
                        TransDetailController.this.context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        };
    }
}
