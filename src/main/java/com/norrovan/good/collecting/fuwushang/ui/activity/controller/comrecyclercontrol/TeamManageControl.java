/*
 * Shows the team member list, sorted on the server by orderType, and opens a detail screen for a
 * tapped member. setupRecycler creates the adapter and requests data at once, so setupEmptyLayout
 * has to be called before the response arrives. Pull-to-refresh is off, so toggleOrder is the only
 * other path that reloads: it flips the sort value and requests again. A failure code from the
 * server is shown as a toast, and code 03000002 also sends the user to the login screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.TeamManageAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TeamManageControl implements ListLayoutCallback {
    private Context context;
    private TeamManageAdapter adapter;
    private FrameEmptyLayout emptyLayout;

    /**
     * Sent unchanged as orderByType; toggleOrder only knows the pairs 10/11, 20/21, 30/31 and
     * 40/41.
     */
    private int orderType;

    public TeamManageControl(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void setupRecycler(RecyclerView list) {
        context = list.getContext();
        adapter = new TeamManageAdapter(context, orderType);
        list.setAdapter(adapter);
        loadData();
    }

    @Override
    public void setupRefresh(SmartRefreshLayout refresh) {
        refresh.setEnabled(false);
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout layout) {
        emptyLayout = layout;
    }




    /**
     * Swaps the last digit between 0 and 1 within a pair, so 20 becomes 21 and 21 becomes 20. Any
     * value outside the eight listed is left as it is, yet the list is still reloaded.
     */
    public void toggleOrder() {
        switch (orderType) {
            case 10:
                orderType = 11;
                break;
            case 11:
                orderType = 10;
                break;
            case 20:
                orderType = 21;
                break;
            case 21:
                orderType = 20;
                break;
            case 30:
                orderType = 31;
                break;
            case 31:
                orderType = 30;
                break;
            case 40:
                orderType = 41;
                break;
            case 41:
                orderType = 40;
                break;
        }
        loadData();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderByType", String.valueOf(orderType));
        NetWorks.teamManage(params, new CommonObserver(context, false) {
            @Override
            public void onNext(Object obj) {
                handleResponse((CommonData) obj);
            }

            public void handleResponse(CommonData entity) {

                // Only code 00 counts as success; the member list is then parsed out of the
                // response by JsonUtil.
                if ("00".equals(entity.getCode())) {
                    List<TeamManage> list = JsonUtil.parseList(entity, TeamManage.class);

                    // An empty list shows the empty view but leaves the adapter's previous rows in
                    // place, since setData is not called.
                    if (list.size() > 0) {
                        emptyLayout.showContent();
                        adapter.setData(list);
                        adapter.setOnItemClickListener(this::onItemClick);
                    } else {
                        emptyLayout.showEmpty();
                    }
                } else {
                    ToastUtil.show(context, entity.getMessage());
                    // The login screen is started first, and only then does AppManager finish the
                    // activities it tracks.
                    if (entity.getCode().equals("03000002")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }

            }

            private void onItemClick(View views, int position) {
                Bundle bundle = new Bundle();
                // The tapped TeamManage is cast to Serializable and passed under tag to the 团队详情
                // screen.
                bundle.putSerializable("tag", (Serializable) adapter.getItem(position));

                context.startActivity(new Intent(context, SlideFragmentActivity.class).putExtra("class_name", "团队详情").putExtras(bundle));
            }

        });
    }

    @Override
    public LinearLayout wrapLayout(LinearLayout __list) {
        return __list;
    }
}
