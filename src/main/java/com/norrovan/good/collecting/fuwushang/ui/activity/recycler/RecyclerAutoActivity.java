/*
 * Hosts several list screens whose header and footer areas size to their content. It picks a
 * RecyclerController from the "class_name" intent extra and an optional integer "args" mode.
 * initData creates the controller for the title and lets it fill the top and bottom containers,
 * and some pages also register with EventObserver and page tracking. update maps each observed
 * event string to a page key, and handleEvent reloads the matching list. onResume reloads the
 * address page, and onDestroy undoes the observer registration and page tracking.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.recycler;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.AreaChooseController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.BankCardController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.BillListController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.DeviceCountController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.LowerServerController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.ReceiveAddressControl;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.LinearEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Observable;
import java.util.Observer;

/**
 * desc：公用recyclerView列表界面,高度自动适应的头部或尾部
 * <p/>
 */
public class RecyclerAutoActivity extends BaseActivity implements Observer{
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    @BindView(R.id.emptyLayout)
    LinearEmptyLayout emptyLayout;
    private String className;
    /**
     * Defaults to 0 when no "args" int extra is given. Only the address page reads it: a value of
     * 2 changes the title to 选择收货地址, and the value is passed to its controller.
     */
    private int mode;
    private RecyclerController listController;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_aotu;
    }

    @Override
    protected void initView() {
        className = getIntent().getStringExtra("class_name");
        mode = getIntent().getIntExtra("args",0);
        topView.init(this, true);
        topView.setTitleText(className);
        // Pull-to-refresh starts off for every page, and no case here turns it back on.
        refresh.setEnabled(false);
        RefreshUtil.initRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        switch (className) {
            case "收货地址":
                PageTracker.onPageStart("收货地址");
                // Each of the three pages that register here is matched again in onDestroy, where
                // this activity is removed.
                EventObserver.getInstance().addObserver(this);
                if (mode == 2) {
                    topView.setTitleText("选择收货地址");
                }
                listController = new ReceiveAddressControl(this, recyclerView, mode);
                listController.bindTitleLayout(top);
                listController.bindBottomLayout(bottom);
                // Only the address page changes the layout, and it does so after the controller
                // has filled the bottom container.
                adjustBottomLayout();
                break;
            case "我的支付卡":
                AnalyticsTracker.trackCount("appCardbagPay");
                PageTracker.onPageStart("我的支付卡");
                EventObserver.getInstance().addObserver(this);
                listController = new BankCardController(this, recyclerView);
                listController.bindBottomLayout(bottom);
                break;
            case "我的发票":
                EventObserver.getInstance().addObserver(this);
                listController = new BillListController(this, recyclerView, refresh);
                listController.bindTitleLayout(top);
                break;
            case "设备使用详情":
                refresh.setEnabled(false);
                listController = new DeviceCountController(this, recyclerView);
                listController.bindBottomLayout(bottom);
                break;
            case "调拨":
                // This string "args" extra is separate from the int mode read in initView, and it
                // is handed to this controller.
                String args = getIntent().getStringExtra("args");
                listController = new LowerServerController(this, recyclerView, refresh,args);
                listController.bindTitleLayout(top);
                listController.bindBottomLayout(bottom);
                break;
            case "省市区选择":
                listController = new AreaChooseController(this, recyclerView);
                listController.bindTitleLayout(top);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the fixed list-above-footer layout into a flowing one. The refresh container drops its
     * ABOVE rule and wraps its content, and the bottom area stops aligning to the parent's bottom
     * and is placed just below the refresh container, so the footer follows the last item.
     */
    private void adjustBottomLayout() {
        //收货地址页面动态适配列表高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.removeRule(RelativeLayout.ABOVE);
        refresh.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Relies on the refresh layout having an id, since the BELOW rule refers to it by that id.
        params.addRule(RelativeLayout.BELOW, refresh.getId());
        bottom.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads addresses on every resume as well as on the receive_address event. The cast
        // matches the ReceiveAddressControl created for this title.
        switch (className) {
            case "收货地址":
                ((ReceiveAddressControl) listController).loadAddresses();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Maps each event to a handleEvent key: receive_address to 待发货, my_bill to 发票 and
        // add_bank_card to 我的支付卡. Other strings are ignored.
        if (arg instanceof String) {
            String msg = String.valueOf(arg);
            if ("receive_address".equals(msg)) {
                handleEvent("待发货");
            } else if ("my_bill".equals(msg)) {
               handleEvent("发票");
            }else if("add_bank_card".equals(msg)){
                handleEvent("我的支付卡");
            }
        }
    }

    private void handleEvent(String mode) {
        switch (mode){
            case "待发货":
                ((ReceiveAddressControl) listController).loadAddresses();
                break;
            case "发票":
                // Starts a refresh through the SmartRefreshLayout rather than calling the
                // controller directly.
                refresh.autoRefresh();
                break;
            case "我的支付卡":
                listController.bindData(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // contains matches the three exact titles registered in initData, so only those pages
        // remove the observer.
        if(className.contains("收货地址")){
            EventObserver.getInstance().deleteObserver(this);
        }else if(className.contains("我的发票")){
            EventObserver.getInstance().deleteObserver(this);
        }else if(className.contains("我的支付卡")){
            EventObserver.getInstance().deleteObserver(this);
        }
        // Ends the page tracking that initData started for the two tracked titles.
        switch (className) {
            case "收货地址":
                PageTracker.onPageEnd("收货地址");
                break;
            case "我的支付卡":
                PageTracker.onPageEnd("我的支付卡");
                break;
            default:
                break;
        }
        super.onDestroy();
    }
}
