/*
 * Loads a paged list of activation records into a RecyclerView with pull-to-refresh and load-more.
 * userType picks the source: empty or "0" asks for terminals and anything else asks for users, and
 * the same test sets the adapter's mode. Refresh clears the list and goes back to page one.
 * Load-more fetches the next page as long as it doesn't exceed the page count the server last
 * reported. Each response goes through handleResult, which tags the records with searchType,
 * replaces or appends them and toggles the empty view.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.CtivateUsersBean;
import com.norrovan.good.collecting.fuwushang.common.bean.RewardRegisterListBean;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.RewardRegisterNewAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

public class RewardRegisterController implements ListLayoutCallback {
    /**
     * 1-based page number of the latest request.
     */
    private int pageNo = 1;

    /**
     * Total pages reported in the latest successful response; 0 until one arrives.
     */
    private int pageCount = 0;

    private String searchType = "1";

    private String userType = "1";
    private RewardRegisterNewAdapter adapter;
    private Context context;

    private SmartRefreshLayout refreshLayout;
    private FrameEmptyLayout emptyLayout;

    public RewardRegisterController(String searchType, String userType) {
        this.searchType = searchType;
        this.userType = userType;
    }

    @Override
    public void setupRecycler(RecyclerView recycler) {
        context = recycler.getContext();
        adapter = new RewardRegisterNewAdapter(context, StringUtil.isEmpty(userType) || "0".equals(userType));
        recycler.setAdapter(adapter);
        RefreshUtil.initRecyclerView(recycler);
    }

    @Override
    public void setupRefresh(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        RefreshUtil.initRefreshLayout(this.refreshLayout);
        this.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the check. With pageCount 3 and page 3 shown, it becomes
                // 4, no request is sent, and load-more stays marked finished until the next
                // refresh resets it.
                pageNo++;
                if (pageCount >= pageNo) {
                    loadPage();
                } else {
                    RewardRegisterController.this.refreshLayout.finishLoadmore();
                    RewardRegisterController.this.refreshLayout.setLoadmoreFinished(true);//没有更多数据
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
        // autoRefresh leads to reload, which clears the adapter, so setupRecycler must have run
        // first.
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
        pageNo = 1;
        adapter.clear();
        // Re-enables load-more after an earlier pass reached the last page and turned it off.
        refreshLayout.setLoadmoreFinished(false);
        loadPage();
    }

    private void loadPage() {
        HashMap map = new HashMap<>();
        // Every parameter is sent as a string, with twenty records per page.
        map.put("pageSize", "20");
        map.put("pageNo", pageNo + "");
        if (StringUtil.isEmpty(userType) || "0".equals(userType)) {
            // The same searchType is sent under a different key for each source.
            map.put("activeTerminalSearchType", searchType);
            NetWorks.getActiveTerminals(map, createObserver());
        } else {
            map.put("activeUserSearchType", searchType);
            NetWorks.GetActiveUsers(map, createObserver());
        }
    }

    private CommonObserver<CommonData> createObserver() {
        return new CommonObserver<CommonData>(context, refreshLayout) {
            @Override
            public void onNext(CommonData data) {
                handleResult(data);
            }

            public void handleResult(CommonData data) {

                // A "00" code is handled as success; any other code shows the server's message.
                if ("00".equals(data.getCode())) {
                    RewardRegisterListBean activeusers = JsonUtil.parseObject(data, RewardRegisterListBean.class);

                    // Stored for the next load-more check in onLoadmore.
                    pageCount = activeusers.getPageCount();
                    //设置标识
                    for (int i = 0; i < activeusers.getCtivateUsers().size(); i++) {
                        // Each record is tagged with this controller's searchType before it
                        // reaches the adapter.
                        activeusers.getCtivateUsers().get(i).setType(searchType);
                    }
                    if (activeusers.getCtivateUsers().size() > 0) {
                        //填充View
                        emptyLayout.showContent();
                        List<CtivateUsersBean> beans = activeusers.getCtivateUsers();
                        // Page one replaces the list, and later pages append to it.
                        if (pageNo > 1) {
                            adapter.addData(beans);
                        } else {
                            adapter.setData(beans);
                        }
                    } else {
                        // An empty later page keeps the rows already shown; only an empty first
                        // page shows the empty view.
                        if (pageNo == 1) {
                            emptyLayout.showEmpty();
                        }
                    }

                } else {
                    ToastUtil.showToast(context, data.getMessage());
                    // This one code also opens LoginActivity and finishes all activities tracked
                    // by AppManager.
                    if (data.getCode().equals("03000002")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        };
    }
}
