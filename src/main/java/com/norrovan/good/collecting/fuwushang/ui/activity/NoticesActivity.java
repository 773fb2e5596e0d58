/*
 * Shows two tabs of notices: system notifications read from the local database for the current
 * provider user, and official announcements fetched from the network. Clicking a tab restyles the
 * labels and indicators, sets currentTab and swaps the ListView's adapter. Each item click
 * listener checks currentTab, so only the visible list's clicks open a screen. The pull-to-refresh
 * and load-more callbacks also branch on currentTab, and the title bar's submit button marks all
 * loaded system notifications as read.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.NotificationBean;
import com.norrovan.good.collecting.fuwushang.common.bean.OfficialListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.greendao.NotificationDao;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.NotificationAdapter;
import com.norrovan.good.collecting.fuwushang.ui.adapter.OfficialNoticeAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticesActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadmoreListener {

    private TextView systemNoticeTab;
    private TextView officialNoticeTab;
    private ImageView systemRedDot;
    private ImageView officialRedDot;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private View systemIndicator;
    private View officialIndicator;
    private NotificationAdapter notificationAdapter;
    private OfficialNoticeAdapter officialAdapter;
    /**
     * Tab ids compared against currentTab by the click, refresh and load-more handlers.
     */
    private final int SYSTEM_TAB = 0;
    private final int OFFICIAL_TAB = 1;
    /**
     * Paging state for the official tab; pageIndex restarts at 1 on refresh.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 unless set elsewhere, so on the official tab the first load-more raises pageIndex to
     * 2, finds 0 >= 2 false and marks loading as finished.
     */
    private int totalPages = 0;
    /**
     * Starts on the system tab, matching the adapter installed in initViews.
     */
    private int currentTab = 0;
    private List<NotificationBean> notifications = new ArrayList<>();
    private List<OfficialListBean> officialList = new ArrayList<>();
    private TopView topView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notices;
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void initData() {
        loadNotifications();
    }

    private void initViews() {
        topView = findViewById(R.id.title);
        topView.init(this, true);
        topView.setOkSubmitOnclick(this);

        systemNoticeTab = findViewById(R.id.tv_system_notice);
        systemRedDot = findViewById(R.id.iv_red_system_notice);
        officialNoticeTab = findViewById(R.id.tv_official_notice);
        officialRedDot = findViewById(R.id.iv_red_official_notice);
        refreshLayout = findViewById(R.id.refresh_layout);
        RefreshUtil.initRefreshLayout(refreshLayout);
        listView = findViewById(R.id.lv_question);
        systemIndicator = findSystemIndicator();
        officialIndicator = findOfficialIndicator();
        systemNoticeTab.setOnClickListener(this);
        officialNoticeTab.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Both adapters are built once and reused; the system adapter is shown first.
        officialAdapter = new OfficialNoticeAdapter(this, officialList);
        notificationAdapter = new NotificationAdapter(this, notifications);
        listView.setAdapter(notificationAdapter);
    }

    private void loadNotifications() {
        // 无用户信息时不加载
        if (GlobalState.providerInfo == null) return;

        // Replaces the field reference; the click listener and markAllRead read the field when
        // they run, so they see this newest list.
        this.notifications = NotificationDao.queryByUserCode(GlobalState.providerInfo.getQkSpUserCode());
        notificationAdapter.setNotifications(this.notifications);
        listView.setAdapter(notificationAdapter);
        // The listener is set again on every load, replacing the previous one.
        notificationAdapter.setOnItemClickListener((view, position) -> {
            // Skips a -1 position and clicks that arrive while the official tab is active.
            if (position != -1 && currentTab == SYSTEM_TAB) {
                // The row is marked read, saved, and redrawn in place before the details screen
                // opens, so it shows as read on return.
                notifications.get(position).setRead(true);
                NotificationDao.update(notifications.get(position));
                refreshItem(notifications.get(position));
                startActivity(new Intent(this, OfficialDetailsActivity.class)
                        .putExtra("official", notifications.get(position))
                        .putExtra("tag", true));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated fast clicks on the same view id are ignored.
        if (ClickUtils.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.ok_submit:
                onReadAllClick();
                break;
            case R.id.tv_system_notice:
                systemNoticeTab.setTextColor(getResources().getColor(R.color.red_light));
                officialNoticeTab.setTextColor(getResources().getColor(R.color.text_black333));
                systemIndicator.setVisibility(View.VISIBLE);
                officialIndicator.setVisibility(View.GONE);
                currentTab = SYSTEM_TAB;
                loadNotifications();
                break;
            case R.id.tv_official_notice:
                systemNoticeTab.setTextColor(getResources().getColor(R.color.text_black333));
                officialNoticeTab.setTextColor(getResources().getColor(R.color.red_light));
                systemIndicator.setVisibility(View.GONE);
                officialIndicator.setVisibility(View.VISIBLE);
                currentTab = OFFICIAL_TAB;
                loadOfficialNotices();
                break;
        }
    }

    /**
     * 一键已读：隐藏红点并将系统通知全部标为已读
     */
    private void onReadAllClick() {
        // Both red dots are hidden, but only system notifications change their read state.
        systemRedDot.setVisibility(View.GONE);
        officialRedDot.setVisibility(View.GONE);
        markAllRead();
    }

    private void markAllRead() {
        // With an empty list, nothing changes and updateAll receives an empty list.
        for (NotificationBean n : notifications) {
            n.setRead(true);
        }
        NotificationDao.updateAll(notifications);
        notificationAdapter.setNotifications(notifications);
    }

    private void loadOfficialNotices() {
        // The observer is given refreshLayout, and the first argument is passed as null.
        NetWorks.FindTgyAnnounce(null, new NorrovanObserver<OfficialListBean>(this, refreshLayout) {
            @Override
            public void onComplete(List<OfficialListBean> medocList) {
                // The response replaces officialList, which the adapter and the click listener
                // then use.
                officialList = medocList;
                // On an empty result the adapter is not swapped, so the ListView keeps whichever
                // adapter it already had.
                if (officialList.size() > 0) {
                    listView.setAdapter(officialAdapter);
                    officialAdapter.setItems(officialList);
                    officialAdapter.setOnItemClickListener((view, position) -> {
                        if (position != -1 && currentTab == OFFICIAL_TAB) {
                            // 只有选中新增银行卡列表的时候才执行这个
                            if ("新增银行卡列表".equals(officialList.get(position).getAnnounceTitle())) {
                                startActivity(new Intent(NoticesActivity.this, RecyclerActivity.class)
                                        .putExtra("class_name", "新增银行列表"));
                            } else {
                                startActivity(new Intent(NoticesActivity.this, OfficialDetailsActivity.class)
                                        .putExtra("official", (Serializable) officialList.get(position)));
                            }
                        }
                    });
                } else {
                    NoticesActivity.this.showMessage("暂无数据");
                }
            }
        });
    }

    private void refreshOfficialNotices() {
        // Paging is reset and the shown items are cleared before the reload, so old rows don't
        // remain if the request returns nothing.
        pageIndex = 1;
        refreshLayout.setLoadmoreFinished(false);
        officialList.clear();
        officialAdapter.setItems(officialList);
        loadOfficialNotices();
    }

    private View findSystemIndicator() {
        return findViewById(R.id.iv_system_notice);
    }

    private View findOfficialIndicator() {
        return findViewById(R.id.iv_official_notice);
    }

    /**
     * 刷新单个Item
     */
    private void refreshItem(NotificationBean update) {
        // Only rows currently on screen are scanned; off-screen rows pick up the change when they
        // are next bound.
        int start = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        for (int i = start; i <= last; i++) {
            // The cast relies on the system adapter being attached, which holds because only the
            // system-tab listener calls this.
            NotificationBean item = (NotificationBean) listView.getItemAtPosition(i);
            if (item.getId() == update.getId()) {
                // Child views are indexed from the first visible row: if the first visible
                // position is 5 and the match is at 7, the child index is 2.
                View view = listView.getChildAt(i - start);
                notificationAdapter.updateItem(i, update);
                // Rebinding the existing row view refreshes one item without notifying the adapter
                // of a data change.
                notificationAdapter.getView(i, view, listView);
            }
        }
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        if (currentTab == SYSTEM_TAB) {
            // System notifications all come from the local database at once, so load-more ends at
            // once.
            refreshLayout.finishLoadmore(true);
        } else {
            // pageIndex is raised before the check, so with totalPages 3 and pageIndex 3 it
            // becomes 4 and loading is marked finished.
            pageIndex++;
            if (totalPages >= pageIndex) {
                loadOfficialNotices();
            } else {
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (currentTab == SYSTEM_TAB) {
            // 系统通知：重新从本地数据库加载
            refreshLayout.finishRefresh(false);
            loadNotifications();
        } else {
            // The official tab resets paging and requests the announcements again.
            refreshOfficialNotices();
        }
    }

}
