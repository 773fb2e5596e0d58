/*
 * Shows the detail of one message in one of two modes, chosen by the boolean "tag" extra: a push
 * notification (NotificationBean) or an official announcement (OfficialListBean), both read from
 * the "official" extra. For a notification, the JSON in getMsgNotice is parsed into a
 * NotificationDetail. buildNotice then picks the title and body by push type, and configureButtons
 * wires action buttons for types 06, 07 and 11. Each action first shows a ConfirmDialog, then
 * either posts to the server through NetWorks or opens TouchNfcActivity. A server reply with code
 * "00" shows a toast and closes the screen; any other code only shows a toast.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.NotificationBean;
import com.norrovan.good.collecting.fuwushang.common.bean.NotificationDetail;
import com.norrovan.good.collecting.fuwushang.common.bean.OfficialListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.DateUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class OfficialDetailsActivity extends BaseActivity {
    @BindView(R.id.topview)
    TopView topView;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.date)
    TextView date;
    /**
     * The main action button. Only configureButtons makes it visible and sets its text and click
     * handler, according to the push type.
     */
    @BindView(R.id.furl)
    Button furl;
    /**
     * Shown only for push type 07, where it offers returning the code as an alternative to
     * receiving it.
     */
    @BindView(R.id.return_back)
    TextView back;

    @Override
    protected void initData() {
        topView.init(this, true);
        // The value of "tag" must match the type stored under "official", because each branch
        // casts that extra directly to the bean it expects.
        boolean notice = getIntent().getBooleanExtra("tag", false);
        if (notice) {
            NotificationBean notificationListBean = (NotificationBean) getIntent().getSerializableExtra("official");

            // With no bean, the method returns before any text is set or any button handler is
            // attached.
            if (notificationListBean == null) return;

            // Gson returns null for a null or empty JSON string, so detail may be null, and every
            // later use checks for that.
            NotificationDetail detail = new Gson().fromJson(notificationListBean.getMsgNotice(), NotificationDetail.class);

            // notices[0] becomes the top-bar title and notices[1] the body. Either entry stays
            // null for types that buildNotice does not fill.
            String[] notices = buildNotice(notificationListBean, detail);
            topView.setTitleText(notices[0]);
            // The separate title line is hidden because a notification shows its title in the top
            // bar instead.
            title.setVisibility(View.GONE);
            address.setText("尊敬的用户您好！");
            content.setText(notices[1]);
            // The post time comes from the parsed detail; the date line is set to empty text when
            // detail is missing.
            date.setText(detail == null ? "" : detail.getPostTime());

            configureButtons(detail, notificationListBean);
        } else {
            OfficialListBean officeListBean = (OfficialListBean) getIntent().getSerializableExtra("official");
            if (officeListBean == null) return;
            topView.setTitleText("官方公告");
            title.setText(officeListBean.getAnnounceTitle());
            address.setText("尊敬的用户您好！");

            // The eight leading spaces give the body a first-line indent, matching the bodies
            // built in buildNotice.
            content.setText("        " + officeListBean.getAnnounceContent());
            // The stored timestamp, in "yyyy-MM-dd HH:mm:ss" form, is rewritten with "yyyy.MM.dd"
            // as the output pattern, so only the dotted date is shown.
            date.setText(DateUtil.formatDate(officeListBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"));
        }
    }

    /**
     * Only push types 06, 07 and 11 show actions; every other type leaves the buttons as the
     * layout defines them. When detail is null the button still appears with its text, but it gets
     * no click listener, because every handler reads fields from detail.
     */
    private void configureButtons(NotificationDetail detail, NotificationBean notificationListBean) {
        switch (notificationListBean.getPushMsgType()) {
            case "06":
                furl.setVisibility(View.VISIBLE);
                furl.setText("立即开通");
                if (detail != null) {
                    furl.setOnClickListener(view -> showOpenConfirm(detail, view));
                }
                break;
            case "07":  //调拨
                furl.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                furl.setText("确定收下");
                if (detail != null) {
                    furl.setOnClickListener(view -> showReceiveConfirm(detail, view));
                    back.setOnClickListener(view -> showReturnConfirm(detail, view));
                }
                break;
            case "11":
                furl.setVisibility(View.VISIBLE);
                furl.setText("立即制卡");
                if (detail != null) {
                    furl.setOnClickListener(view -> applyCard(detail, view));
                }
                break;
        }
    }

    /**
     * Each confirm helper puts the company name from detail into the prompt. The action runs only
     * from the dialog's confirm callback, so dismissing the dialog sends nothing.
     */
    private void showOpenConfirm(NotificationDetail detail, View view) {
        ConfirmDialog.show(this, "提示", "您确定要给" + detail.getCompanyName() + "开通吗？", () -> openAccount(detail));
    }

    private void openAccount(NotificationDetail detail) {
        requestOpenCode(detail);
    }

    private void showReceiveConfirm(NotificationDetail detail, View view) {
        ConfirmDialog.show(this, "提示", "您确定要收下" + detail.getCompanyName() + "的展业码吗？", () -> receiveCode(detail));
    }

    private void receiveCode(NotificationDetail detail) {
        // Operation code 1 means receive; sendOperation sends it as the string "1".
        sendOperation(detail, 1);
    }

    private void showReturnConfirm(NotificationDetail detail, View view) {
        ConfirmDialog.show(this, "提示", "您确定要退回" + detail.getCompanyName() + "的展业码吗？", () -> returnCode(detail));
    }

    private void returnCode(NotificationDetail detail) {
        // Operation code 2 means return, and it is the only operation that sendOperation reports
        // to analytics.
        sendOperation(detail, 2);
    }

    private void applyCard(NotificationDetail detail, View view) {
        startTouchNfc(detail);
    }

    private void startTouchNfc(NotificationDetail detail) {
        // TouchNfcActivity receives the record id under the "args" key.
        startActivity(new Intent(this, TouchNfcActivity.class)
                .putExtra("args", detail.getRecordId()));
    }

    /**
     * 发送开通请求
     */
    private void requestOpenCode(NotificationDetail detail) {
        HashMap<String, String> params = new HashMap<>();
        // The open request sends only the merchant number from the parsed detail.
        params.put("merchantNo", detail.getMerchantNo());
        NetWorks.openActivityCode(params, new CommonObserver(OfficialDetailsActivity.this) {
            @Override
            public void onNext(Object o) {
                // The reply object is cast to CommonData before handling. The observer is built
                // with this activity as its context.
                handleOpenCodeResult((CommonData) o);
            }

            public void handleOpenCodeResult(CommonData commonBean) {
                // The analytics event is logged for every reply, success or not, together with the
                // server message.
                AnalyticsTracker.trackCountWithError("appNoticeOpenCode", commonBean.getMessage());
                // On code "00" the screen shows the message and finishes. Any other code keeps the
                // screen open with the message, so the user can try again.
                if ("00".equals(commonBean.getCode())) {
                    ToastUtil.showToast(context, commonBean.getMessage());
                    OfficialDetailsActivity.this.finish();
                } else {
                    ToastUtil.showToast(OfficialDetailsActivity.this, commonBean.getMessage());
                }
            }
        });
    }

    /**
     * 收下(1)或退回(2)展业码
     */
    private void sendOperation(NotificationDetail detail, int operType) {
        HashMap<String, Object> params = new HashMap<>();
        // Along with recordId, the server gets operType as the string "1" for receive or "2" for
        // return.
        params.put("operType", String.valueOf(operType));
        params.put("recordId", detail.getRecordId());

        NetWorks.recallOrReceiveOper(params, new CommonObserver(OfficialDetailsActivity.this) {
            @Override
            public void onNext(Object o) {
                handleOperationResult((CommonData) o);
            }

            public void handleOperationResult(CommonData commonBean) {
                // Only return operations are tracked; a receive sends no analytics event.
                if (operType == 2) {
                    AnalyticsTracker.trackCountWithError("appNoticeReturnCode", commonBean.getMessage());
                }
                if ("00".equals(commonBean.getCode())) {
                    ToastUtil.showToast(context, commonBean.getMessage());
                    OfficialDetailsActivity.this.finish();
                } else {
                    ToastUtil.showToast(OfficialDetailsActivity.this, commonBean.getMessage());
                }
            }
        });
    }

    /**
     * 根据消息类型动态生成消息内容
     */
    private String[] buildNotice(NotificationBean notificationListBean, NotificationDetail detail) {
        // Types 04, 06 and 07 put the indent before msgContent. Types 08 to 11 use the template
        // text from detail, and build a sentence from detail fields only when that template is
        // empty. Types 13 to 15 use msgContent with no indent.
        String[] notices = new String[2];
        switch (notificationListBean.getPushMsgType()) {
            case "04":  //日报
                notices[0] = "昨日收益";
                //拼接消息内容
                notices[1] = "        " + notificationListBean.getMsgContent();
                break;
            case "06":  //申请
                notices[0] = "开通申请";
                //拼接消息内容
                notices[1] = "        " + notificationListBean.getMsgContent();
                break;
            case "07":  //调拨
                notices[0] = "调拨通知";
                //拼接消息内容
                notices[1] = "        " + notificationListBean.getMsgContent();
                break;
            case "08":  //撤回
                notices[0] = "撤回通知";
                // If detail is null, the body for this type stays null.
                if (detail != null) {
                    if(StringUtil.isEmpty(detail.getMsgTemplate())){
                        // Worked example: with company name "A" and quantity 3, the body reads "
                        // 您的上级创客A撤回了3个展业码，示例平台！".
                        notices[1] = "        您的上级创客"+ detail.getCompanyName()+"撤回了"+detail.getQuantity() +"个展业码，示例平台！";
                    }else{
                    notices[1] = "        " + detail.getMsgTemplate();}
                }
                break;
            case "09":  //下级采购，上级查看推送
                notices[0] = "采购通知";
                if (detail != null) {
                    if(StringUtil.isEmpty(detail.getMsgTemplate())){
                        // The fallback sentence combines the company name, the post time and the
                        // quantity from detail.
                        notices[1] = "        您的下级创客"+ detail.getCompanyName()+"于"+detail.getPostTime()+"成功采购"+detail.getQuantity() +"个展业码，示例平台！";
                    }else{
                    notices[1] = "        " + detail.getMsgTemplate();}
                }
                break;
            case "10": //商户超时未实名，展业码退回
                notices[0] = "收回通知";
                if (detail != null) {
                    if(StringUtil.isEmpty(detail.getMsgTemplate())){
                        // The fallback sentence includes only the masked mobile number; the
                        // 48-hour wording is fixed text.
                        notices[1] = "        您的商户手机号为"+detail.getMobileMask()+"已超过48小时未实名，展业码已退回到您的账户，示例平台！";
                    }else{
                        notices[1] = "        " + detail.getMsgTemplate();
                    }
                }
                break;
            case "11":  //碰一碰申请
                notices[0] = "碰一碰申请";
                //拼接消息内容
                if (detail != null) {
                    if(StringUtil.isEmpty(detail.getMsgTemplate())){
                        notices[1] = "        您的商户"+detail.getServerProviderNo() + "发起了碰一碰申请，请及时处理，示例平台！";
                    }else {
                        notices[1] = "        " + detail.getMsgTemplate();
                    }
                }
                break;
            case "13":  //提现模块
                notices[0] = "提现通知";
                // Types 13 to 15 pass msgContent through as is, with no indent.
                notices[1] = notificationListBean.getMsgContent();
                break;
            case "14":  //设备申请模块
                notices[0] = "碰一碰设备申请";
                notices[1] = notificationListBean.getMsgContent();
                break;
            case "15":  //换机申请模块
                notices[0] = "换机申请";
                notices[1] = notificationListBean.getMsgContent();
                break;
            // For an unrecognised type, both the title and the body remain null.
            default:
                break;
        }

        return notices;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_officialdetail;
    }

}
