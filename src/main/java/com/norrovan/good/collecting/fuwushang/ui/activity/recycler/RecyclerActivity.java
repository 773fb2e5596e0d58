/*
 * Hosts many simple list screens in one activity and picks its behaviour from the "class_name"
 * intent extra, which also becomes the title. initData switches on that title and creates one of
 * two kinds of controller. A ListLayoutCallback page controller is wired to the recycler and
 * refresh views by setup calls, while a RecyclerController list controller takes the views in its
 * constructor. onResume, the permission and observer callbacks and onDestroy switch on the same
 * title to reload or clean up the matching page.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.recycler;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.base.RecyclerController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.BatchDetailController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.CreditCardController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.CreditOrderListController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.GuideImagesController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.PlainRecyclerControl;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.RecyclerSkipControl;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.ReplaceDeviceListController;
import com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol.TeamManageController;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Observable;
import java.util.Observer;

/**
 * desc：公用recyclerView列表界面
 * <p/>
 */

public class RecyclerActivity extends BaseActivity implements View.OnClickListener,Observer {
    @BindView(R.id.topview)
    TopView topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Read in initView. Switching on a null String throws, so every launch must pass this extra.
     */
    private String className;
    /**
     * Set for pages driven by setup calls, and left null on pages that use listController.
     */
    private ListLayoutCallback pageController;
    private PermissionHelper permissionHelper;
    /**
     * Set for 设备序列号, 团队管理 and 换机申请记录. The permission and observer callbacks call it without a null
     * check because only 团队管理 and 换机申请记录 reach them.
     */
    private RecyclerController listController;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        className = getIntent().getStringExtra("class_name");
        topView.init(this, true);
        topView.setTitleText(className);
        RefreshUtil.initRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        // Pages differ in which views they attach. 推荐记录 also wraps the parent layout, and some
        // list-controller pages turn off pull-to-refresh. A title not listed here leaves both
        // controllers null.
        switch (className) {
            case "推荐办卡":
                // The header button opens a second instance of this activity titled 推荐记录, which
                // the next case handles.
                topView.setSubmitButton("推荐记录", this::openRecommendRecord);
                pageController = new CreditCardController();
                pageController.setupRecycler(recyclerView);
                pageController.setupRefresh(refresh);
                break;
            case "推荐记录":
                pageController = new CreditOrderListController();
                pageController.setupRecycler(recyclerView);
                pageController.wrapLayout(parent);
                pageController.setupRefresh(refresh);
                break;
            case "设备序列号":
                RefreshUtil.setItemSpace(recyclerView, 2);
                // The "args" string extra is handed on to this controller unchanged.
                listController = new BatchDetailController(this,recyclerView,refresh,getIntent().getStringExtra("args"),ll);
                refresh.setEnabled(false);
                break;
            case "培训专栏":
                emptyLayout.setEmptyContent(R.mipmap.ic_developing,"开发中...");
                pageController = new PlainRecyclerControl();
                pageController.setupRecycler(recyclerView);
                pageController.setupRefresh(refresh);
                break;
            case "如何成为创客":
            case "如何成为商户":
            case "合规展业通知":
            case "新版介绍":
            case "展业规划":
            case "碰一碰使用":
            case "新增银行列表":
                // These seven titles share one controller class, and each instance is given the
                // title itself.
                pageController = new GuideImagesController(className);
                pageController.setupRecycler(recyclerView);
                pageController.setupRefresh(refresh);
                break;
            case "碰一碰":
                pageController = new RecyclerSkipControl();
                pageController.setupRecycler(recyclerView);
                pageController.setupRefresh(refresh);
                break;
            case "团队管理":
                // Kept in a field so onRequestPermissionsResult can send the results back to this
                // page's controller.
                permissionHelper = new PermissionHelper(this);
                listController = new TeamManageController(this,recyclerView,emptyLayout,this,permissionHelper) ;
                refresh.setEnabled(false);
                listController.bindTitleLayout(parent);
                listController.bindTopView(topView);
                break;
            case "换机申请记录":
                // Registered only for this page. onDestroy removes it under the same title, and
                // update reloads the list when the replacement-handled event arrives.
                EventObserver.getInstance().addObserver(this);
                listController = new ReplaceDeviceListController(this, recyclerView, refresh,ll);
                break;
            default:
                break;
        }


    }

    private void openRecommendRecord(View view) {
        startActivity(new Intent(this, RecyclerActivity.class)
                .putExtra("class_name", "推荐记录"));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the default address each time the 碰一碰 page resumes. The cast matches the
        // RecyclerSkipControl that initData creates for that title.
        switch (className) {
            case "碰一碰":
                ((RecyclerSkipControl) pageController).loadDefaultAddress();
                break;
            default:
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the 团队管理 page creates the helper, so other pages go straight on to the superclass.
        if (permissionHelper!=null){
            int result = permissionHelper.checkResult(RecyclerActivity.this, requestCode, permissions, grantResults);
            // 2: 已授权, 1: 需重新申请
            if (result== 2){
                listController.bindData(null);
            }else if (result==1){
                // Asks again for the helper's permissions with request code 120, so the answer
                // comes back to this method.
                requestPermissions(permissionHelper.permissions,120);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String events are checked, and any other payload or message is ignored.
        if (arg instanceof String) {
            String msg = String.valueOf(arg);
            switch (msg) {
                case "replace_device_handle_success":
                     listController.bindData(null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData, so the shared EventObserver stops holding this
        // activity once it is destroyed.
        switch (className) {
            case "换机申请记录":
                EventObserver.getInstance().deleteObserver(this);
                break;
            default:
                break;
        }

        super.onDestroy();
    }
}
