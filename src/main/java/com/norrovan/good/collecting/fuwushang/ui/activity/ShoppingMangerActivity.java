/*
 * Lists the codes that can be handed out, fetched from the server into a ListView inside a
 * pull-to-refresh layout. Every onResume and every pull-down calls refreshData, which resets
 * paging, empties the adapter and calls loadData. loadData shows either the list or an empty view,
 * shows an error message, or for one error code returns to login and closes all activities.
 * Load-more calls loadData again only while pageIndex stays within totalPages. The top bar's
 * submit action opens GiveRecordActivity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CanSendCountList;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.CanSendCountAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动码管理
 */
public class ShoppingMangerActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadmoreListener {

    private TopView topView;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * Filled in by ShoppingMangerActivity_ViewBinding rather than findViewById, unlike the other
     * views.
     */
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;

    private CanSendCountAdapter adapter;
    /**
     * Paging starts at page 1; refreshData sets it back to 1.
     */
    private int pageIndex = 1;
    private int totalPages = 0;

    /**
     * Shared with the adapter at creation. loadData replaces this reference with each parsed list
     * and passes it on through setItems.
     */
    private List<CanSendCountList> dataList = new ArrayList<CanSendCountList>();

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_manager;
    }

    private void initViews() {

        PageTracker.onPageStart("活动码管理");
        AnalyticsTracker.trackCount("appActCodeManage");

        topView = (TopView) findViewById(R.id.top_view);
        topView.init(this,true);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.list_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(false));


        listView = (ListView) findViewById(R.id.listview);

        // This activity implements OnRefreshLoadmoreListener, so pull-down reaches onRefresh and
        // pull-up reaches onLoadmore.
        RefreshUtil.setRefreshListener(refreshLayout, this);

        adapter = new CanSendCountAdapter(this, dataList);
        View view = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
        listView.addFooterView(view);

        listView.setAdapter(adapter);


        listView.removeFooterView(view);

        // The top bar's submit action opens the record list with the tag extra shown.
        topView.setOkSubmitOnclick(v -> onPendingClick(v));
    }

    /**
     * 点击待处理
     */
    private void onPendingClick(View view) {

        startActivity(new Intent(this, GiveRecordActivity.class).putExtra("tag", "调拨待处理"));
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * 获取可发放数量列表
     */
    private void loadData() {

        // No request parameters are sent, so the reply does not depend on pageIndex. The refresh
        // layout is handed to the observer with the request.
        NetWorks.CanSendCountList(null, new CommonObserver(this, refreshLayout) {
            @Override
            public void onNext(Object value) {
                CommonData result = (CommonData) value;
                handleResult(result);
            }

            public void handleResult(CommonData result) {
                // Only code "00" is parsed as list data; any other code shows the server message.
                if ("00".equals(result.getCode())) {
                    dataList = JsonUtil.parseList(result, CanSendCountList.class);
                    // An empty parsed list switches to the empty view and leaves the adapter with
                    // the items set by refreshData.
                    if (dataList.size() > 0) {
                        emptyLayout.showContent();
                        adapter.setItems(dataList);
                    } else {
                        emptyLayout.showEmpty();
                    }
                } else {
                    showMessage(result.getMessage());
                    // Starting LoginActivity before finishAllActivity leaves the login screen as
                    // the only one open.
                    if (result.getCode().equals("03000002")) {
                        //退出登录
                        Intent intent = new Intent(ShoppingMangerActivity.this, LoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });

    }

    /* 刷新操作*/
    private void refreshData() {
        // The order matters: the adapter is emptied and load-more is re-enabled before the new
        // request, so a refresh after load-more finished can page again.
        pageIndex = 1;
        dataList.clear();
        adapter.setItems(dataList);
        refreshLayout.setLoadmoreFinished(false);
        loadData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is refetched each time it becomes
        // visible.
        refreshData();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout layout) {
        // The page number is advanced before the check, so it asks whether the next page exists:
        // with totalPages 3 and pageIndex 3, it becomes 4, 3 >= 4 fails, and load-more is stopped
        // and marked finished.
        pageIndex++;//页码加1
        if (totalPages >= pageIndex) { //总页数大与页码数，加载数据
            loadData();
        } else {
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        refreshData();
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("活动码管理");
        super.onDestroy();
    }
}
