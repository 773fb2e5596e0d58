/*
 * Lists merchants with name, registration time and transaction amount, and gives each row three
 * actions. Call asks for confirmation, then dials the stored mobile number after checking the
 * CALL_PHONE permission. Allot first asks the server whether the merchant can be moved to a
 * same-named account, and only then offers a confirmed transfer. Dredge, shown only when
 * hideDredge is false and clickable only when isNeedOpen is 1, opens the merchant and then makes
 * the fragment reload. Each server call is built as a merchantNo map sent through NetWorks with a
 * CommonObserver.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.bean.AllocateToSelfCheck;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStat;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.MerchantManagerFragment;
import com.chanpay.library.dialog.ConfirmDialog;

import java.util.HashMap;

public class MerchantManagerAdapter extends BaseRecyclerViewAdapter<HsyMerchantTransStat, BaseRecyclerViewAdapter.ViewHolder> {

    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.allot)
    ImageView allot;
    @BindView(R.id.dredge)
    ImageView dredge;

    /**
     * Used to request the phone permission and to reload the list after a merchant is opened.
     */
    private MerchantManagerFragment fragment;
    /**
     * Supplies the permission array requested when CALL_PHONE has not been granted.
     */
    private PermissionHelper helper;
    private boolean hideDredge;
    /**
     * Shared by all rows: the call click stores the number here and callMerchant reads it later,
     * so it always holds the most recently clicked merchant's number.
     */
    private String mobile;

    public MerchantManagerAdapter(Context context, MerchantManagerFragment fragment, boolean hideDredge,
                                  PermissionHelper helper) {
        super(context);
        this.fragment = fragment;
        this.helper = helper;
        this.hideDredge = hideDredge;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_merchant_manager_new;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder viewHolder, HsyMerchantTransStat bean, int position) {
        // An empty real name falls back to the fixed label 商户.
        merchant.setText(StringUtil.isEmpty(bean.getRealName()) ? "商户" : bean.getRealName());
        time.setText(context.getString(R.string.register_time_colon) + bean.getCreateTime());
        money.setText(StringUtil.formatAmount(bean.getTransAmount()) + "元");
        // Sets the 元 unit to 12dp (dip flag true), so it is sized apart from the amount digits.
        SpanUtil.setTextSpan(context, money, "元", new AbsoluteSizeSpan(12, true));

        call.setOnClickListener((v) -> {
            mobile = bean.getMobile();
            // Dialing happens only through the dialog's callback, after the number has been stored
            // in mobile.
            ConfirmDialog.show(context, "电话" , mobile, "", "拨打", ContextCompat.getColor(context, R.color.text_blue_light), () -> callMerchant());
        });

        allot.setOnClickListener((v) -> {
            allocateToSelf(bean);
        });

        // Rows with isNeedOpen other than 1 get the disabled icon, and their listener is cleared
        // so a recycled view keeps no earlier open action.
        if (bean.getIsNeedOpen() == 1) {
            dredge.setImageResource(R.mipmap.ic_open);
            dredge.setOnClickListener((v) -> {
                ConfirmDialog.show(context, "提示", "您确定要给" + bean.getCompanyName() + "开通吗？"
                        , () -> {
                            openMerchant(bean, position);
                        });
            });
        } else {
            dredge.setImageResource(R.mipmap.ic_open_false);
            dredge.setOnClickListener(null);
        }
        // Applied after the icon and listener are set, so a hidden dredge view still carries this
        // row's state.
        dredge.setVisibility(hideDredge ? View.GONE : View.VISIBLE);
    }

    /**
     * The check must succeed before any transfer is offered; transferMerchant takes the
     * serverProviderNo from this response, not from the row bean.
     */
    private void allocateToSelf(HsyMerchantTransStat bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", bean.getMerchantNo());

        NetWorks.merAllocateToSelfCheck(map, new CommonObserver(context) {
            @Override
            public void onNext(Object o) {
                CommonData data = (CommonData) o;
                if (data.getCode().equals("00")) {
                    AllocateToSelfCheck allocateToSelfCheck = JsonUtil.parseData(data, AllocateToSelfCheck.class);
                    // A null parse result counts as status 0. For example, a "00" response whose
                    // data does not parse shows neither the dialog nor a toast, because the
                    // else-if also needs a non-null result.
                    int status = allocateToSelfCheck != null ? allocateToSelfCheck.getAllocateSelfStatus() : 0;
                    if (status == 1) {
                        ConfirmDialog.show(context, "提示", "您确定将" + allocateToSelfCheck.getRealName() + "划拨给同名创客吗？"
                                , () -> {
                                    transferMerchant(bean.getMerchantNo(),
                                            allocateToSelfCheck.getServerProviderNo());
                                });
                    } else if (allocateToSelfCheck != null) {
                        ToastUtil.show(context, allocateToSelfCheck.getReason());
                    }
                } else  {
                    ToastUtil.show(context, data.getMessage());
                    // After the message is toasted, code 03000002 opens LoginActivity and finishes
                    // every activity through AppManager.
                    if(data.getCode().equals("03000002")){
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }


    /**
     * Sends the merchant number plus the provider number from the check response.
     */
    private void transferMerchant(String merchantNo, String serverProviderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("serverProviderNo", serverProviderNo);

        // Errors reported to this observer go through createErrorHandler, so they show the same
        // dialog as a failed server response.
        NetWorks.merAllocateToSelf(map, new CommonObserver(context, createErrorHandler()) {
            @Override
            public void onNext(Object o) {
                CommonData data = (CommonData) o;
                //统计商户划拨的结果
                AnalyticsTracker.trackCountWithError("appSingleMerchantTransfer", data.getMessage());

                if (data.getCode().equals("00")) {
                    ToastUtil.show(context, "划拨成功");
                } else {
                    // Code 03000002 skips the error dialog and goes straight to the login redirect
                    // below. Any other non-"00" code shows the dialog.
                    if (!data.getCode().equals("03000002")) {
                        showErrorDialog(data.getMessage());
                    }

                    if(data.getCode().equals("03000002")){
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    /**
     * The dialog has only a 返回 button, and its callback does nothing.
     */
    private void showErrorDialog(String message) {
        ConfirmDialog.show(context, "提示", message, "返回", () -> doNothing());
    }

    private CommonObserver.OnError createErrorHandler() {
        return message -> {
            showErrorDialog(message);
        };
    }

    private static void doNothing() {
    }

    /**
     * Opens the merchant; on success the whole list is reloaded through the fragment instead of
     * updating row pos.
     */
    private void openMerchant(HsyMerchantTransStat stat, int pos) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantNo", stat.getMerchantNo());
        NetWorks.openActivityCode(map, new CommonObserver(context) {
            @Override
            public void onNext(Object o) {
                CommonData data = (CommonData) o;
                //统计商户开通的结果
                AnalyticsTracker.trackCountWithError("appSingleMerchantOpen", data.getMessage());

                if ("00".equals(data.getCode())) {
                    ToastUtil.show(context, data.getMessage());
                    // Reloading fetches isNeedOpen again, so the opened merchant's dredge icon
                    // changes state.
                    fragment.reload();
                } else
                    ToastUtil.show(context, data.getMessage());
            }
        });
    }

    /**
     * Public so the dialog lambda in bindItem can call it. Without permission, it only requests it
     * from the fragment with request code 120 and returns without dialing.
     */
    public void callMerchant() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(helper.permissions, 120);
            return;
        }
        // ACTION_CALL dials at once using the shared mobile field.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));

    }

}
