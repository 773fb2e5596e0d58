/*
 * Shows one of many lists inside a shared pull-to-refresh RecyclerView layout, choosing which list
 * by the title string passed in the fragment arguments. initViews reads the title. loadData then
 * matches it against keywords and builds a ListLayoutCallback controller of the right class,
 * handing it the recycler view, the refresh layout and usually the empty-state view. Some lists
 * also register this fragment with EventObserver; string events arriving in update() are mapped to
 * refreshList() keys, which cast the controller back to its concrete class and ask it to reload.
 * onDestroy unregisters by testing the title with conditions that mirror the registrations.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.recycler;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStat;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.DirectMerchantTrainControl;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.MerchantTradeController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.MposApplyController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.OrderListController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.ProfitDetailsController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.RewardRegisterController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.TeamManageControl;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.TouchApplyRecordControl;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.TransDetailController;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * RecyclerViewFragment,按传入的标题展示对应的列表
 */
public class RecyclerFragment extends BaseFragment implements Observer {
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;

    /**
     * Title read from the "args" argument. It selects the list in loadData and also decides
     * whether the fragment is registered with, and later removed from, EventObserver.
     */
    private String tabTitle;

    /**
     * Controller built by loadData. refreshList casts it back to its concrete class, so its real
     * type must match the event key being handled.
     */
    private ListLayoutCallback controller;

    /**
     * Stores only the title, so second_args is absent and Bundle.getString returns null for it;
     * setupActivation would then pass null as its second value.
     */
    public static RecyclerFragment newInstance(String title) {
        RecyclerFragment recyclerFragment = new RecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", title);
        recyclerFragment.setArguments(bundle);
        return recyclerFragment;
    }

    /**
     * Stores a plain string under second_args, which setupActivation reads back for the activation
     * lists.
     */
    public static RecyclerFragment newInstanceWithSecond(String title, String second) {
        RecyclerFragment recyclerFragment = new RecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", title);
        bundle.putString("second_args", second);
        recyclerFragment.setArguments(bundle);
        return recyclerFragment;
    }

    /**
     * obj must implement Serializable or the cast throws ClassCastException. setupTeamDetail and
     * setupTransactionDetail cast it back to TeamManage or HsyMerchantTransStat, so the object's
     * class has to suit the title.
     */
    public static RecyclerFragment newInstanceWithObject(String title, Object obj) {
        RecyclerFragment recyclerFragment = new RecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", title);
        bundle.putSerializable("second_args", (Serializable) obj);
        recyclerFragment.setArguments(bundle);
        return recyclerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recyclerview;
    }


    @Override
    protected void initViews() {
        // loadData depends on tabTitle, so this must run before it. The layout's title bar is
        // hidden; here the title only chooses the list.
        tabTitle = getArguments().getString("args");
        RefreshUtil.initRecyclerView(recyclerView);
        topView.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Branch order matters because most titles are tested by substring. "团队管理-激活商户数" contains
        // "激活", so the activation branch excludes "团队管理" to let it reach setupTeamManage. "直营激活"
        // is taken by the activation branch before the "直营" test. The two team statistics titles
        // are compared exactly, so "团队详情-按月" falls through to setupTeamDetail. A title matching no
        // branch leaves controller null and sets up no list.
        if (tabTitle.contains("我的订单")) {
            setupMyOrders();
        } else if (tabTitle.contains("激活") && !tabTitle.contains("团队管理")) {
            setupActivation();
        } else if (tabTitle.contains("直营")) {
            setupStatList(1);
        } else if (tabTitle.equals("团队-按月") || tabTitle.equals("团队-按日")) {
            setupStatList(2);
        } else if (tabTitle.contains("收益明细")) {
            setupIncomeDetail();
        } else if (tabTitle.contains("团队管理")) {
            setupTeamManage();
        } else if (tabTitle.contains("交易详情")) {
            setupTransactionDetail();
        } else if (tabTitle.contains("团队详情")) {
            setupTeamDetail();
        } else if (tabTitle.contains("创客申请") || tabTitle.contains("商户申请")) {
            setupApplyList();
        } else if (tabTitle.contains("设备") && tabTitle.contains("发货")) {
            setupDeliveryList();
        }
    }

    private void setupDeliveryList() {
        //待发货的列表展示
        EventObserver.getInstance().addObserver(this);
        controller = new MposApplyController(tabTitle);
        controller.setupRecycler(recyclerView);
        controller.setupRefresh(refresh);
    }

    private void setupApplyList() {
        // Titles must match exactly. 创客申请 titles pass 1 and 商户申请 titles pass 2 as the first
        // argument; the second follows the status in the title, e.g. "商户申请-待发货" gives (2, 2). Only
        // the four cases that call addObserver can be refreshed by events.
        switch (tabTitle) {
            case "创客申请-待发货":
                EventObserver.getInstance().addObserver(this);
                controller = new TouchApplyRecordControl(1, 2);
                break;
            case "创客申请-已发货":
                controller = new TouchApplyRecordControl(1, 3);
                break;
            case "创客申请-审核中":
                controller = new TouchApplyRecordControl(1, 1);
                break;
            case "创客申请-已驳回":
                controller = new TouchApplyRecordControl(1, 4);
                break;
            case "创客申请-已撤销":
                controller = new TouchApplyRecordControl(1, 5);
                break;
            case "商户申请-待处理":
                EventObserver.getInstance().addObserver(this);
                controller = new TouchApplyRecordControl(2, 1);
                break;
            case "商户申请-待发货":
                EventObserver.getInstance().addObserver(this);
                controller = new TouchApplyRecordControl(2, 2);
                break;
            case "商户申请-已发货":
                EventObserver.getInstance().addObserver(this);
                controller = new TouchApplyRecordControl(2, 3);
                break;
            default:
                break;
        }
        // Every case above assigns controller before these shared calls use it.
        controller.setupRecycler(recyclerView);
        controller.setupRefresh(refresh);
        controller.setupEmptyLayout(emptyLayout);
    }

    private void setupTeamDetail() {
        // Reads the TeamManage stored by newInstanceWithObject. "按月" passes false and "按日" passes
        // true to the controller.
        TeamManage teamManage = (TeamManage) getArguments().getSerializable("second_args");
        switch (tabTitle) {
            case "团队详情-按月":
                controller = new DirectMerchantTrainControl(false, teamManage);
                break;
            case "团队详情-按日":
                controller = new DirectMerchantTrainControl(true, teamManage);
                break;
            default:
                break;
        }
        controller.setupRecycler(recyclerView);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);
        // The background colour and recycler margins are applied after the controller has been
        // given the views, as in the other statistics lists.
        refresh.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_color));
        RefreshUtil.setViewMargins(getContext(), recyclerView, 0, 10, 0, 0);
    }

    private void setupTransactionDetail() {
        // Reads the HsyMerchantTransStat stored by newInstanceWithObject; the month and day tabs
        // pass false and true respectively.
        HsyMerchantTransStat hmt = (HsyMerchantTransStat) getArguments().getSerializable("second_args");
        switch (tabTitle) {
            case "交易详情-按月":
                controller = new MerchantTradeController(false, hmt);
                break;
            case "交易详情-按日":
                controller = new MerchantTradeController(true, hmt);
                break;
            default:
                break;
        }
        controller.setupRecycler(recyclerView);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);
        refresh.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_color));
        RefreshUtil.setViewMargins(getContext(), recyclerView, 0, 10, 0, 0);
    }

    private void setupTeamManage() {
        // Each exact title maps to a code from 10 to 40 for TeamManageControl. refreshList("团队管理")
        // later calls toggleOrder on this controller, though update() itself never uses that key.
        switch (tabTitle) {
            case "团队管理-交易额":
                controller = new TeamManageControl(10);
                break;
            case "团队管理-注册商户数":
                controller = new TeamManageControl(20);
                break;
            case "团队管理-激活商户数":
                controller = new TeamManageControl(30);
                break;
            case "团队管理-采购数":
                controller = new TeamManageControl(40);
                break;
            default:
                break;
        }
        controller.setupRecycler(recyclerView);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);
    }

    private void setupIncomeDetail() {
        // The controller receives the full title rather than a code, so any title containing
        // "收益明细" ends up here.
        controller = new ProfitDetailsController(tabTitle);
        controller.setupRecycler(recyclerView);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);
        refresh.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_color));
        RefreshUtil.setViewMargins(getContext(), recyclerView, 0, 10, 0, 0);
    }

    private void setupStatList(int type) {
        // type is 1 for "直营" titles and 2 for the two exact team titles. The flag is true unless
        // the title contains "按月", so "团队-按日" gives (true, 2) and "团队-按月" gives (false, 2). Unlike
        // the other setups, the recycler is attached last, after the margins are set.
        controller = new TransDetailController(!tabTitle.contains("按月"), type);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);
        refresh.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_color));
        RefreshUtil.setViewMargins(getContext(), recyclerView, 0, 10, 0, 0);
        controller.setupRecycler(recyclerView);
    }

    private void setupActivation() {
        // Exactly "直营激活" gives "1", and any other activation title gives "2". The second value
        // comes from second_args and is null when the fragment was made with newInstance.
        controller = new RewardRegisterController("直营激活".equals(tabTitle) ? "1" : "2", getArguments().getString("second_args"));
        controller.setupRecycler(recyclerView);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);

    }

    private void setupMyOrders() {
        // Every order tab registers, matching the "我的订单" test in onDestroy. The all-orders tab
        // passes an empty status string; the others pass "0", "2" or "6".
        EventObserver.getInstance().addObserver(this);
        switch (tabTitle) {
            case "我的订单-全部":
                controller = new OrderListController("");
                break;
            case "我的订单-待付款":
                controller = new OrderListController("0");
                break;
            case "我的订单-待收货":
                controller = new OrderListController("2");
                break;
            case "我的订单-已完成":
                controller = new OrderListController("6");
                break;
            default:
                break;
        }
        controller.setupRecycler(recyclerView);
        controller.setupEmptyLayout(emptyLayout);
        controller.setupRefresh(refresh);
    }

    /**
     * 刷新列表
     *
     * @param type 刷新类型
     */
    public void refreshList(String type) {
        // Each key casts controller to one class, so a key whose class differs from the current
        // controller throws ClassCastException; update() checks instanceof before calling. The
        // three general order keys do the same reload with null, while the code and device keys
        // pass true and false.
        switch (type) {
            case "全部订单":
                ((OrderListController) controller).reloadWithFirstLoad(null);
                break;
            case "待付款":
                ((OrderListController) controller).reloadWithFirstLoad(null);
                break;
            case "待收货":
                ((OrderListController) controller).reloadWithFirstLoad(null);
                break;
            case "订单-展业码":
                ((OrderListController) controller).reloadWithFirstLoad(true);
                break;
            case "订单-设备":
                ((OrderListController) controller).reloadWithFirstLoad(false);
                break;
            case "团队管理":
                ((TeamManageControl) controller).toggleOrder();
                break;
            case "创客待发货":
                ((TouchApplyRecordControl) controller).refreshComplete();
                break;
            case "商户待发货":
                ((TouchApplyRecordControl) controller).refreshComplete();
                break;
            case "商户待处理":
                ((TouchApplyRecordControl) controller).refreshComplete();
                break;
            case "申请记录_发货":
                ((MposApplyController) controller).autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // These conditions must cover every addObserver call above: all order tabs, the four
        // registered apply lists and the device delivery list. A title left out here would leave
        // the destroyed fragment held by EventObserver and still receiving events.
        if (!StringUtil.isEmpty(tabTitle) && (tabTitle.contains("我的订单") || tabTitle.contains("创客申请-待发货") ||
                tabTitle.contains("商户申请-待处理") || tabTitle.contains("商户申请-待发货") || tabTitle.contains("商户申请-已发货")
                || (tabTitle.contains("设备") && tabTitle.contains("发货")))) {
            EventObserver.getInstance().deleteObserver(RecyclerFragment.this);
        }
        super.onDestroy();
    }

    /**
     * @param o   发出通知的被观察者
     * @param arg 通知传递的事件标志
     */
    @Override
    public void update(Observable o, Object arg) {
        // Non-String args, unrecognised event names and events for another kind of list are ignored.
        if (arg instanceof String) {
            switch ((String) arg) {
                //订单
                case "my_order":
                    // "my_order" runs all three general order keys, and each one reloads the same
                    // controller with null.
                    if (controller instanceof OrderListController) {
                        refreshList("全部订单");
                        refreshList("待付款");
                        refreshList("待收货");
                    }
                    break;
                //待收货列表：展业码
                case "open_code":
                    if (controller instanceof OrderListController) {
                        refreshList("订单-展业码");
                    }
                    break;
                //待收货列表：设备
                case "touch_device":
                    if (controller instanceof OrderListController) {
                        refreshList("订单-设备");
                    }
                    break;
                //创客申请页面：待发货列表
                case "receive_address":
                    // Only the controller class is checked, so "receive_address", "send_out" and
                    // "write_success" each reload any registered TouchApplyRecordControl list,
                    // whatever title it was built for.
                    if (controller instanceof TouchApplyRecordControl) {
                        refreshList("创客待发货");
                    }
                    break;
                //设备发货申请记录
                case "delivery_success":
                    if (controller instanceof MposApplyController) {
                        refreshList("申请记录_发货");
                    }
                    break;
                case "send_out":
                    if (controller instanceof TouchApplyRecordControl) {
                        refreshList("商户待发货");
                    }
                    break;
                case "write_success":
                    if (controller instanceof TouchApplyRecordControl) {
                        refreshList("商户待处理");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
