/*
 * Shows a paged, searchable list of transfer records with two tabs: one for all records and one
 * limited to records not yet received. Every reload (on resume, pull-to-refresh, tab switch or
 * search) resets to page 1 and calls loadData. loadData picks one of two network queries by the
 * class_name extra and hands non-empty results to showList, which rebuilds the adapter for page 1
 * and appends later pages. onLoadmore advances pageNo and requests more only while pageNo does not
 * exceed the pageCount taken from the last response.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.GiveRecordList;
import com.norrovan.good.collecting.fuwushang.common.bean.GiveRecordListBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ListGroup;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.GiveRecordAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.BlockSlideListView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 转赠记录列表界面
 */
public class GiveRecordActivity extends BaseActivity implements OnRefreshLoadmoreListener{
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.list)
    BlockSlideListView list;
    @BindView(R.id.top_title)
    TopView topView;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.line_record)
    View lineRecord;
    @BindView(R.id.handle)
    TextView handle;
    @BindView(R.id.line_handle)
    View lineHandle;
    /**
     * Read from the intent extra. The value 0, which is also the default when the extra is absent,
     * leaves actCodeType out of the second query.
     */
    private int actCodeType;
    /**
     * When equal to "wuliao", loadData uses the transfers query instead of the give-record query;
     * it is also passed to each new adapter.
     */
    private String className;
    private GiveRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int pageNo = 1;
    /**
     * Set from each record response. It stays 0 until one arrives.
     */
    private int pageCount = 0;
    /**
     * Snapshot of the trimmed search text taken at each loadData call and sent as realName.
     */
    private String keyword;
    /**
     * False on the record tab and true on the handle tab; when true, each query adds
     * searchNotReceive=1.
     */
    private boolean notReceiveOnly = false;

    private void initViews() {
        this.className = this.getIntent().getStringExtra("class_name");
        this.actCodeType = this.getIntent().getIntExtra("actCodeType", 0);
        // Both page names are started here and ended together in onDestroy, so the pairs stay
        // balanced.
        PageTracker.onPageStart("调拨待处理");
        PageTracker.onPageStart("调拨记录");

        this.topView.init(this, true);
        this.refreshLayout = (SmartRefreshLayout)this.findViewById(R.id.refreshLayout);
        RefreshUtil.initRefreshLayout(this.refreshLayout);
        this.refreshLayout.setOnRefreshLoadmoreListener(this);
        this.etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            return GiveRecordActivity.this.onSearchAction(textView, actionId, event);
        });
        this.record.setOnClickListener((v) -> {
            GiveRecordActivity.this.onRecordClick(v);
        });
        this.handle.setOnClickListener((v) -> {
            GiveRecordActivity.this.onHandleClick(v);
        });
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Only action id 3 triggers a search. A blank box does not reload, so clearing the text
        // and searching keeps the current list. The listener returns false in every case, leaving
        // the event unconsumed.
        if (actionId == 3) {
            if (StringUtil.isEmpty(this.etSearch.getText().toString().trim())) {
                return false;
            }

            this.reload();
        }

        return false;
    }

    private void onRecordClick(View v) {
        this.switchTab(true);
    }

    private void onHandleClick(View v) {
        this.switchTab(false);
    }

    /**
     * Shows the chosen tab in red with its underline, sets the filter and reloads from page 1; for
     * example, tapping handle sets notReceiveOnly to true.
     */
    private void switchTab(boolean isRecord) {
        this.record.setTextColor(!isRecord?ContextCompat.getColor(this, R.color.text_black333):ContextCompat.getColor(this, R.color.red_light));
        this.handle.setTextColor(isRecord?ContextCompat.getColor(this, R.color.text_black333):ContextCompat.getColor(this, R.color.red_light));
        this.lineRecord.setVisibility(isRecord?View.VISIBLE:View.GONE);
        this.lineHandle.setVisibility(!isRecord?View.VISIBLE:View.GONE);
        this.notReceiveOnly = !isRecord;
        this.reload();
    }

    @Override
    protected void initData() {
        this.initViews();
    }

    private void loadData() {
        // Read here rather than when the search fires, so load-more pages and refreshes use
        // whatever the box holds at that moment.
        this.keyword = this.etSearch.getText().toString().trim();
        HashMap map;
        // The transfers query also sends terminalModelType 1, as an integer, while the other
        // values are strings.
        if ("wuliao".equals(this.className)) {
            map = new HashMap();
            map.put("pageNo", "" + this.pageNo);
            map.put("pageSize", "20");
            map.put("realName", this.keyword);
            map.put("terminalModelType", 1);
            if (this.notReceiveOnly) {
                map.put("searchNotReceive", "1");
            }

            NetWorks.queryTransfersRecord(map, new NorrovanObserver<ListGroup>(this, !StringUtil.isEmpty(this.keyword), this.refreshLayout) {
                @Override
                public void onComplete(ListGroup o) {
                    showResult(o);
                }

                public void showResult(ListGroup resultList) {
                    // A missing pageCount counts as 0, so any further load-more ends at once; a
                    // null record list is treated as empty.
                    GiveRecordActivity.this.pageCount = resultList.getPageCount() != null ? resultList.getPageCount() : 0;
                    if (resultList.getRecordList() != null && resultList.getRecordList().size() > 0) {
                        List<GiveRecordList> resultList1 = resultList.getRecordList();
                        GiveRecordActivity.this.showList(resultList1);
                    } else {
                        // An empty response clears every row already shown, including earlier
                        // pages, and then shows a no-data toast.
                        if (GiveRecordActivity.this.adapter != null) {
                            GiveRecordActivity.this.adapter.replaceRecords(new ArrayList());
                        }

                        GiveRecordActivity.this.showToast("暂无数据");
                    }

                }
            });
        } else {
            map = new HashMap();
            map.put("pageNo", "" + this.pageNo);
            map.put("pageSize", "20");
            map.put("realName", this.keyword);
            if (this.actCodeType != 0) {
                map.put("actCodeType", String.valueOf(this.actCodeType));
            }

            if (this.notReceiveOnly) {
                map.put("searchNotReceive", "1");
            }

            NetWorks.queryGiveRecord(map, new NorrovanObserver<GiveRecordListBean>(this, !StringUtil.isEmpty(this.keyword), this.refreshLayout) {
                @Override
                public void onComplete(GiveRecordListBean o) {
                    showResult(o);
                }

                public void showResult(GiveRecordListBean resultList) {
                    // The pageCount from this response bounds how far onLoadmore may go.
                    GiveRecordActivity.this.pageCount = resultList.getPageCount();
                    if (resultList.getRecordList().size() > 0) {
                        List<GiveRecordList> resultList1 = resultList.getRecordList();
                        GiveRecordActivity.this.showList(resultList1);
                    } else {
                        if (GiveRecordActivity.this.adapter != null) {
                            GiveRecordActivity.this.adapter.replaceRecords(new ArrayList());
                        }

                        GiveRecordActivity.this.showToast("暂无数据");
                    }

                }
            });
        }

    }

    /**
     * The adapter is rebuilt on each non-empty first page, so it takes the notReceiveOnly and
     * className current at that moment. Later pages are appended.
     */
    private void showList(List<GiveRecordList> lists) {
        if (this.adapter == null || this.pageNo == 1) {
            this.adapter = new GiveRecordAdapter(this, this.list, this.notReceiveOnly, this.className);
            this.list.setAdapter(this.adapter);
            this.adapter.replaceRecords(lists);
        } else {
            this.adapter.appendRecords(lists);
        }

    }

    /**
     * Clears the list before requesting. The first non-empty response then rebuilds the adapter.
     */
    public void reload() {
        this.pageNo = 1;
        if (this.adapter != null) {
            this.adapter.replaceRecords(new ArrayList());
        }

        // Undoes the load-more finished state that onLoadmore sets once it passes the last page.
        this.refreshLayout.setLoadmoreFinished(false);
        this.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this call loads the first page; returning from
        // another screen refreshes the list again.
        this.reload();
    }

    // Load the next page, or end loading when the last page is reached
    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        // pageNo is advanced before the check. With pageCount 3 and pageNo 3, it becomes 4, 3 >= 4
        // fails, and load-more is marked finished; pageNo stays at 4 until reload resets it.
        // Before any response pageCount is 0, so the first attempt ends loading.
        ++this.pageNo;
        if (this.pageCount >= this.pageNo) {
            this.loadData();
        } else {
            refreshlayout.finishLoadmore();
            refreshlayout.setLoadmoreFinished(true);
        }

    }

    // Pull to refresh
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        this.reload();
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("调拨待处理");
        PageTracker.onPageEnd("调拨记录");
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_giverecord;
    }
}
