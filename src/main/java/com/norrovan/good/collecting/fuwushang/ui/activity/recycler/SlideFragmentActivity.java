/*
 * Hosts a tabbed pager screen whose content is chosen by the "class_name" intent extra. initView
 * maps that extra to one slide controller and wraps it in a ControllerDirector, which receives
 * this activity, the top bar, the pager, the tab layout and an optional argument (null, 1, 2, or a
 * Serializable taken from the extras). Some cases also show the divider line, start a PageTracker
 * page or count an AnalyticsTracker event. onDestroy reads the same extra again to end exactly the
 * pages that initView started.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.recycler;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStat;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.ControllerDirector;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.ApplyRecordSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.DeviceShipmentTabController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.DirectActivationSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.IncomeDetailSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.MerchantManagerTabController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.MyOrdersSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.TeamDetailSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.TeamManageSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.TransactionAmountSlideController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.slidefragmentcontrol.TransactionDetailSlideController;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class SlideFragmentActivity extends BaseActivity {

    /**
     * Given to the chosen controller together with the pager; this activity never touches it
     * directly.
     */
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.top_view)
    TopView topView;
    /**
     * Divider under the top bar; it keeps its layout visibility unless the chosen case sets it to
     * VISIBLE.
     */
    @BindView(R.id.line)
    View line;
    /**
     * Container that is handed to a controller only in the "我的订单" case, through setUpWithTop.
     */
    @BindView(R.id.top)
    LinearLayout top;
    public boolean  firstLoad = true;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above; a missing one makes the binding throw
        // before these views can be used.
        return R.layout.activity_slide_fragment;
    }

    @Override
    protected void initView() {
        // The back button is shown whatever the extra holds, even when no case matches.
        topView.setBack_isvisble(true);
        String className =  getIntent().getStringExtra("class_name");
        // Switching on a null String throws NullPointerException, so an absent extra becomes "",
        // which matches no case and leaves the pager without a controller.
        className = className == null ? "" : className;
        switch (className) {
            case "商户管理":
                PageTracker.onPageStart("商户管理");
                line.setVisibility(View.VISIBLE);
                // A null argument means this controller needs no input beyond the shared views.
                new ControllerDirector<>(new MerchantManagerTabController()).setUp(this, topView, null, viewPager, tab);
                break;
            //直营商户激活数,设备激活数
            case "激活商户数":
            // Both labels run the same setup, and the controller gets null as its argument, so the
            // two screens are set up identically here.
            case "激活设备数":
                line.setVisibility(View.VISIBLE);
                new ControllerDirector<>(new DirectActivationSlideController()).setUp(this, topView, null, viewPager, tab);
                break;
            case "申请记录":
                // Both apply-record labels use the same controller class and differ only in this
                // argument: 1 here and 2 for "商户申请记录".
                new ControllerDirector<>(new ApplyRecordSlideController()).setUp(this, topView, 1, viewPager, tab);
                break;
            case "商户申请记录":
                new ControllerDirector<>(new ApplyRecordSlideController()).setUp(this, topView, 2, viewPager, tab);
                break;
            case "直营商户交易额":
                PageTracker.onPageStart("直营商户交易额");
                line.setVisibility(View.VISIBLE);
                // The controller is given the label itself, so one class serves both trade-amount
                // screens ("直营商户交易额" here and "团队总交易额" below).
                new ControllerDirector<>(new TransactionAmountSlideController("直营商户交易额")).setUp(this, topView, null, viewPager, tab);
                break;
            case "团队总交易额":
                PageTracker.onPageStart("团队总交易额");
                line.setVisibility(View.VISIBLE);
                new ControllerDirector<>(new TransactionAmountSlideController("团队总交易额")).setUp(this, topView, null, viewPager, tab);
                break;
            case "团队详情":
                PageTracker.onPageStart("团队详情");
                // The count event is recorded on top of the page timing started just above.
                AnalyticsTracker.trackCount("appSingleTeamQuery");   // 团队单页查询次数
                line.setVisibility(View.VISIBLE);
                // The caller must put a TeamManage under "tag"; any other Serializable type throws
                // ClassCastException here.
                TeamManage tag = (TeamManage) getIntent().getExtras().getSerializable("tag");
                new ControllerDirector<>(new TeamDetailSlideController()).setUp(this, topView, tag, viewPager, tab);
                break;
            case "团队管理":
                PageTracker.onPageStart("团队管理");
                new ControllerDirector<>(new TeamManageSlideController()).setUp(this, topView, null, viewPager, tab);
                break;
            case "我的订单":
                PageTracker.onPageStart("我的订单");
                // This is the only case that passes the top container, and it leaves the divider
                // hidden.
                new ControllerDirector<>(new MyOrdersSlideController()).setUpWithTop(this, top, topView, null, viewPager, tab);
                break;
            case "收益明细":
                PageTracker.onPageStart("收益明细");
                line.setVisibility(View.VISIBLE);
                new ControllerDirector<>(new IncomeDetailSlideController()).setUp(this, topView, null, viewPager, tab);
                break;
            case "交易详情":
                // This case counts an event but starts no PageTracker page, so onDestroy has
                // nothing to end for it.
                AnalyticsTracker.trackCount("appSingleMerchantQuery");     //直营单页查询次数
                line.setVisibility(View.VISIBLE);
                HsyMerchantTransStat merchant =
                        (HsyMerchantTransStat) getIntent().getExtras().getSerializable("teamManage");
                new ControllerDirector<>(new TransactionDetailSlideController()).setUp(this, topView, merchant, viewPager, tab);
                break;
            case "设备申请记录":
                new ControllerDirector<>(new DeviceShipmentTabController()).setUp(this, topView, null, viewPager, tab);
                line.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The label is read again rather than stored, so this switch must list the same labels
        // that call onPageStart; the seven cases here match the seven that start a page in
        // initView.
        String className = getIntent().getStringExtra("class_name");
        className = className == null ? "" : className;
        switch (className) {
            case "商户管理":
                PageTracker.onPageEnd("商户管理");
                break;
            case "团队管理":
                PageTracker.onPageEnd("团队管理");
                break;
            case "我的订单":
                PageTracker.onPageEnd("我的订单");
                break;
            case "收益明细":
                PageTracker.onPageEnd("收益明细");
                break;
            case "直营商户交易额":
                PageTracker.onPageEnd("直营商户交易额");
                break;
            case "团队总交易额":
                PageTracker.onPageEnd("团队总交易额");
                break;
            case "团队详情":
                PageTracker.onPageEnd("团队详情");
                break;
        }
        // super runs only after the page end has been recorded.
        super.onDestroy();
    }
}
