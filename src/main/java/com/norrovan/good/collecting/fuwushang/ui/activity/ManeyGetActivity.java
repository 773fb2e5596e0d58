/*
 * Shows the user's withdrawal records, requested ten per page for a window that starts 179 days
 * before today and ends today. Each resume and each pull-to-refresh resets to page one, empties
 * the shared record list and requests again. Load-more advances the page number and requests only
 * while the server-reported page count allows it. Every page is appended to one ArrayList that the
 * adapter also holds. An empty first page shows the empty layout, and an empty later page ends
 * loading.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecord;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecordL;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.WithdrawRecordAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView.TimeHelper;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */

public class ManeyGetActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private WithdrawRecordAdapter adapter;
    /**
     * One-based number of the page to request; onLoadmore raises it before requesting and
     * reloadRecords sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so a load-more
     * before that ends loading without a request.
     */
    private int totalPages = 0;
    /**
     * Accumulates the records of every loaded page; the adapter is handed this same list.
     */
    private ArrayList<QueryWithdrawDepositRecord> withdrawRecords = new ArrayList<QueryWithdrawDepositRecord>();

    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maney_get;
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        PageTracker.onPageStart("提现记录");
        ((TopView) findViewById(R.id.top_view)).init(this, true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RefreshUtil.initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        adapter = new WithdrawRecordAdapter(this, withdrawRecords);
        ListView listView = (ListView) findViewById(R.id.lv_records);
        View footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means coming back to the screen drops earlier pages and starts
        // again from page one.
        reloadRecords();
    }

    private TimeHelper getDateDaysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        // Subtracting days minus one gives a date 179 days back for an argument of 180; for
        // example, on the 15th the field becomes -164 and Calendar rolls it back into earlier
        // months.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - days + 1);
        return TimeHelper.from(new Date(cal.getTimeInMillis()));
    }

    private void loadRecords() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", pageNum + "");
            params.put("pageSize", "10");
            String today = TimeHelper.today().toString();
            params.put("startTime", getDateDaysAgo(180).toString());
            params.put("endTime", today);
            // The anonymous observer is the only path from the response back into the list and
            // paging state below.
            NorrovanObserver observer = new NorrovanObserver<QueryWithdrawDepositRecordL>(this, refreshLayout, true) {
                @Override
                public void onComplete(QueryWithdrawDepositRecordL result) {
                    onRecordsLoaded(result);
                }

                @Override
                public void onError(CommonData result) {
                    // A failure is only counted in analytics; the records and pageNum keep their
                    // current values.
                    AnalyticsTracker.trackCountWithError("appWithdrawRecord", result.getMessage());
                }

                public void onRecordsLoaded(QueryWithdrawDepositRecordL result) {
                    AnalyticsTracker.trackCountWithError("appWithdrawRecord", "SUCCESS");
                    // totalPages is refreshed from every successful response, including one with
                    // no records.
                    totalPages = result.getPages();
                    List<QueryWithdrawDepositRecord> list = result.getWithdrawRecordList();
                    if (list != null && list.size() > 0) {
                        emptyLayout.showContent();
                        for (int i = 0; i < list.size(); i++) {
                            withdrawRecords.add(list.get(i));
                        }
                        // The adapter gets the same, now longer list again so that it redraws with
                        // the new rows.
                        adapter.setRecords(withdrawRecords);
                    } else {
                        // On page one an empty result means there are no records at all; on a
                        // later page it means the end was reached, so load-more is finished and
                        // turned off.
                        if (pageNum == 1) {
                            emptyLayout.showEmpty();
                        } else if (pageNum > 1) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.setLoadmoreFinished(true);
                        }
                    }
                }
            };
            NetWorks.QueryWithdrawDepositRecord(params, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reloadRecords() {
        // Resetting to page one, clearing the list and pushing it to the adapter removes stale
        // rows before new data arrives, and load-more is switched on again in case an earlier pass
        // reached the end.
        pageNum = 1;
        withdrawRecords.clear();
        adapter.setRecords(withdrawRecords);

        refreshLayout.setLoadmoreFinished(false);
        loadRecords();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        // Example: with totalPages 3 after page 3 loaded, pageNum becomes 4, 3 >= 4 fails, and
        // loading stops with no request.
        if (totalPages >= pageNum) {
            loadRecords();
        } else {
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadRecords();
    }

    @Override
    protected void onDestroy() {
        // Closes the page timing started in initViews under the same page name.
        PageTracker.onPageEnd("提现记录");
        super.onDestroy();
    }
}
