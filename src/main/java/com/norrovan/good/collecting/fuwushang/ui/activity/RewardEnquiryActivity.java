/*
 * Shows one of two reward lists, picked by the left and right tab labels, in a single ListView
 * with pull-to-refresh. Each tab keeps its own cached list, and loadData sends a network request
 * only when the current tab's cache is empty; otherwise it shows the cache again and closes the
 * refresh indicators itself. reloadData clears the shown rows before loading, and it runs on every
 * resume, every tab switch and every pull-to-refresh. A pull first drops the current tab's cache,
 * so the request goes out again.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.RewardListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.RewardListAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励查询页面--激活码奖励及终端奖励
 */
public class RewardEnquiryActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;
    /**
     * Stays empty until a request for this tab completes. An empty list counts as not loaded, so
     * if the server returns no rows, this tab is requested again on every load.
     */
    private List<RewardListBean> activeCodeRewards = new ArrayList<>();//激活码奖励数据
    private List<RewardListBean> terminalRewards = new ArrayList<>();//终端奖励数据
    /**
     * true selects the left tab and activeCodeRewards, false selects the right tab and
     * terminalRewards. It starts as true, so the first load, from onResume, requests
     * activation-code rewards.
     */
    private boolean isActiveCodeMode = true;//是否处于激活码查询模式
    private RewardListAdapter rewardAdapter;
    private int pageNo = 1;
    private int pageCount = 0;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewardenquiry;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show after initView and on every return to the screen. When the
        // current tab's cache is already filled, this only shows those rows again and sends no
        // request.
        reloadData();
    }

    /**
     * 加载视图
     */
    private void setupViews() {
        TopView topView = (TopView) findViewById(R.id.topview);
        topView.init(this, true);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RefreshUtil.initRefreshLayout(refreshLayout);
        ListView listView = (ListView) findViewById(R.id.listview);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // This is set after RefreshUtil.initRefreshLayout, so at this point load-more is off
        // whatever that helper configured, and pulling down is the gesture that reloads.
        refreshLayout.setEnableLoadmore(false);
        rewardAdapter = new RewardListAdapter(RewardEnquiryActivity.this);
        listView.setAdapter(rewardAdapter);
        // Every row opens the same detail screen, and the Intent carries no position or row data.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            //点击item，跳转到 “通过激活商户获得的奖励” 详情
            startActivity(new Intent(RewardEnquiryActivity.this, RewardActiveMerchantActivity.class));
        });

        left.setOnClickListener(view -> onLeftTabClick(view));
        right.setOnClickListener(view -> onRightTabClick(view));
    }

    /**
     * 点击左右按钮，设置颜色并自动刷新数据
     */
    private void onLeftTabClick(View v) {
        switchTab(true);
    }

    private void onRightTabClick(View v) {
        switchTab(false);
    }

    /**
     * Example: tapping the right label gives flag false, so isActiveCodeMode becomes false, the
     * right label turns red_light and the left turns text_black333. reloadData then shows the
     * cached terminalRewards or requests them.
     */
    private void switchTab(boolean flag) {
        isActiveCodeMode = flag;
        left.setTextColor(ContextCompat.getColor(this, isActiveCodeMode ? R.color.red_light : R.color.text_black333));
        right.setTextColor(ContextCompat.getColor(this, !isActiveCodeMode ? R.color.red_light : R.color.text_black333));
        reloadData();
    }

    /**
     * 清空列表后，根据查询模式重新加载数据
     */
    private void reloadData() {
        // The rows are cleared before loading, so the previous tab's rows are not shown while the
        // other tab's data arrives. setLoadmoreFinished(false) resets the layout's no-more-data
        // state for the new load.
        emptyLayout.setHasContent(false);
        rewardAdapter.setRewards(new ArrayList<>());
        refreshLayout.setLoadmoreFinished(false);
        loadData();
    }

    /**
     * 根据查询模式，加载不同数据
     */
    private void loadData() {

        // The loading state is shown before either branch. In the network branches, emptyLayout
        // and refreshLayout are handed to the observer. In the cached branches, only the refresh
        // indicators are closed here.
        emptyLayout.showLoading();

        if (isActiveCodeMode) {//激活码奖励
            if (activeCodeRewards.size() == 0) {
                // The request is sent with null parameters. super.onComplete runs before the
                // result is stored, and then the returned list itself becomes this tab's cache and
                // the adapter's data.
                NetWorks.ActiveCodeRewardSearch(null, new NorrovanObserver<RewardListBean>(RewardEnquiryActivity.this, refreshLayout, emptyLayout) {
                    @Override
                    public void onComplete(List<RewardListBean> result) {
                        super.onComplete(result);
                        activeCodeRewards = result;
                        rewardAdapter.setRewards(activeCodeRewards);
                    }
                });
            } else {//已加载过
                rewardAdapter.setRewards(activeCodeRewards);
                // No observer exists on the cached path, so the refresh and load-more indicators
                // are closed here. Without this, a pull on an already-loaded tab would leave the
                // refresh indicator running.
                finishRefresh();
            }

        } else {//终端奖励
            if (terminalRewards.size() == 0) {
                // This mirrors the activation-code branch for the terminal tab: request with null
                // parameters, then store the result and show it.
                NetWorks.activedTerminalRewardSearch(null, new NorrovanObserver<RewardListBean>(RewardEnquiryActivity.this, refreshLayout, emptyLayout) {
                    @Override
                    public void onComplete(List<RewardListBean> result) {
                        super.onComplete(result);
                        terminalRewards = result;
                        rewardAdapter.setRewards(terminalRewards);
                    }
                });
            } else {//已加载过
                rewardAdapter.setRewards(terminalRewards);
                finishRefresh();
            }
        }
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }


    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // Loads for the current mode without clearing the rows or the cache, so a filled cache is
        // simply shown again.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Goes through reloadData, which empties the adapter and calls setLoadmoreFinished(false) before loading.
        if (isActiveCodeMode) {
            // Only the current tab's cache is replaced. The other tab keeps its rows, so switching
            // tabs after a pull still shows them without a request.
            activeCodeRewards = new ArrayList<>();
        } else {
            terminalRewards = new ArrayList<>();
        }
        reloadData();
    }


}
