/*
 * Shows a paged, pull-to-refresh list of merchants from NetWorks.hsyMerManage, filtered to one
 * activation state chosen by the "args" argument. initData builds the adapter, registers with
 * EventObserver, then calls reload, which resets to page 1 and calls requestList. onLoadmore moves
 * to the next page while pageNo stays within the pageCount from the last response. Page 1 results
 * replace the list and later pages append to it. A Map event carrying "orderByType" changes the
 * sort and reloads, and permission results are passed back through PermissionHelper to the
 * adapter's call action.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStatList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.MerchantManagerAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MerchantManagerFragment extends BaseFragment implements OnRefreshLoadmoreListener,Observer {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    //当前页码
    private int pageNo = 1;
    //总页数
    private int pageCount;
    //排序参数
    private int orderByType = 0;
    private MerchantManagerAdapter adapter;
    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;
    private PermissionHelper permissionHelper;
    /**
     * Sent as the "activateType" request parameter: "0" for registered and "1" for activated. It
     * stays null when args matches neither case.
     */
    private String activateType;

    /**
     * Stores args under the "args" key, and initData reads it back from there. Only "registered"
     * or "activated" select an adapter.
     */
    public static MerchantManagerFragment newInstance(String args) {
        MerchantManagerFragment fragment = new MerchantManagerFragment();
        Bundle args1 = new Bundle();
        args1.putString("args",args);
        fragment.setArguments(args1);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    protected void initData() {
        permissionHelper=new PermissionHelper(getContext());
        RefreshUtil.initRefresh(refresh, this);
        RefreshUtil.initRecyclerView(recyclerView);
        topView.setVisibility(View.GONE);
        // Defaults to an empty string when the key is missing, which matches no case and leaves
        // adapter null.
        String args = getArguments().getString("args", "");
        switch (args) {
            case "registered": {
                HashMap<String, String> map = new HashMap<>();
                map.put("type","registered");
                AnalyticsTracker.trackCountWithExtras("appMerchantManage",map);
                activateType = "0";
                adapter = new MerchantManagerAdapter(getContext(), MerchantManagerFragment.this, false,
                        permissionHelper);
                break;
            }
            case "activated": {
                HashMap<String, String> map = new HashMap<>();
                map.put("type","activated");
                AnalyticsTracker.trackCountWithExtras("appMerchantManage",map);
                activateType = "1";
                adapter = new MerchantManagerAdapter(getContext(), MerchantManagerFragment.this, true,
                        permissionHelper);
                break;
            }
        }
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((view,postion)->openDetail(view,postion));
        }

        // Registered before the first load so that sort events are received. onDestroy removes it
        // again.
        EventObserver.getInstance().addObserver(this);

        reload();
    }

    private void openDetail(View view, int postion) {
        Bundle bundle=new Bundle();
        // The adapter item is cast to Serializable, so a row type that does not implement it
        // throws ClassCastException here.
        bundle.putSerializable("teamManage", (Serializable) adapter.getItem(postion));
        startActivity(new Intent(getContext(), SlideFragmentActivity.class).
                putExtra("class_name","交易详情").putExtras(bundle));
    }

    /**
     * Requests page pageNo with 10 rows per page. transType and orderBy are fixed, and orderByType
     * and activateType come from fragment state.
     */
    private void requestList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("transType", "100");
        map.put("orderBy", "1");
        map.put("orderByType", orderByType + "");
        map.put("activateType", activateType);
        NetWorks.hsyMerManage(map, new CommonObserver(getContext(), refresh) {
            @Override
            public void onNext(Object model) {
                handleResult((CommonData) model);
            }

            public void handleResult(CommonData cd) {
                // Code "00" means success. Any other code shows the server message as a toast.
                if (cd.getCode().equals("00")) {
                    HsyMerchantTransStatList model = JsonUtil.parseData(cd,
                            HsyMerchantTransStatList.class);
                    // Bounds later onLoadmore calls. For example, pageCount 3 allows requests for
                    // pages 2 and 3, and the request for page 4 is never sent.
                    pageCount = Integer.parseInt(model.getPageCount());
                    if (model.getHsyMerManageList().size() > 0) {
                        emptyLayout.hideEmpty();
                        // A page above 1 appends to the rows already shown, while page 1 replaces
                        // them.
                        if (pageNo > 1) {
                            adapter.addData(model.getHsyMerManageList());
                        } else {
                            adapter.setData(model.getHsyMerManageList());
                        }
                    } else {
                        // Only an empty first page shows the empty layout. An empty later page
                        // only calls finishLoadmore() and setLoadmoreFinished(true) on refresh.
                        if (pageNo == 1) {
                            emptyLayout.showEmpty();
                        } else if (pageNo > 1) {
                            MerchantManagerFragment.this.refresh.finishLoadmore();
                            MerchantManagerFragment.this.refresh.setLoadmoreFinished(true);
                        }
                    }
                } else {
                    ToastUtil.show(MerchantManagerFragment.this.getContext(), cd.getMessage());
                    // Code "03000002" opens LoginActivity and then calls
                    // AppManager.finishAllActivity().
                    if(cd.getCode().equals("03000002")){
                        Intent intent=new Intent(MerchantManagerFragment.this.getContext(),LoginActivity.class);
                        MerchantManagerFragment.this.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }

        });
    }

    /**
     * Resets to page 1, clears the old rows and reopens load-more before fetching, so a refresh
     * never appends to stale data.
     */
    public void reload() {
        pageNo = 1;
        if (adapter.getData() != null) {
            adapter.clear();
        }
        refresh.setLoadmoreFinished(false);
        requestList();
    }


    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised before the bound check. For example, on page 2 with pageCount 2, pageNo
        // becomes 3, the check fails, and load-more is marked finished.
        pageNo++;
        if (pageCount >= pageNo) {
            requestList();
        } else {
            refreshLayout.finishLoadmore();
            refresh.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof Map) {
            // The value is cast to int, so the event must carry an Integer under "orderByType". A
            // missing key throws NullPointerException on unboxing.
            orderByType=(int)((Map) o).get("orderByType");
            reload();
            requestList();
        }
    }

    @Override
    public void onDestroy() {
        EventObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Return 2 lets the adapter place its call, and return 1 requests the helper's permissions
        // again with code 120. Any other value does nothing more.
        int result=permissionHelper.checkResult(getActivity(),requestCode,permissions,grantResults);
        if(result==2){
            if(adapter!=null){
                adapter.callMerchant();
            }
        }else if(result==1){
            requestPermissions(permissionHelper.permissions,120);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
