/*
 * Runs the confirm-payment screen for one order: it shows the amount, lists payment rows (QR
 * channels, server bank cards and an add-card row) and pays with the chosen row. The pay button
 * either opens a QR code dialog or goes through SMS re-signing, fingerprint or a six-digit
 * password, and the last two both end in confirmPay. After the server accepts a payment, the
 * handler polls order status every five seconds through queryPayStatus, and a DATA_REFRESH
 * broadcast feeds the same handleOrderStatus. Fingerprint work is a state machine in fingerState,
 * shared by the server callback, the authenticator callback and the handler. Location fields and
 * isPaySet must be filled before a payment can start.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Observer;

import com.allhopes.amc.auth.AMCAuthenticatorCallback;
import com.allhopes.amc.auth.message.AMCAuthenticatorResponse;
import com.allhopes.amc.auth.param.AMCAuthenticatorParam;
import com.baidu.location.BDLocation;
import com.norrovan.good.collecting.fuwushang.Manifest;
import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CheckFingerIn;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCardBean;
import com.norrovan.good.collecting.fuwushang.common.bean.OrderDetailBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryServerProviderPayPwdStatus;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryTransStatus;
import com.norrovan.good.collecting.fuwushang.common.bean.ServerProviderSignSms;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.LocationHelper;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.fingerprint.FingerAuthState;
import com.norrovan.good.collecting.fuwushang.threelib.finger.FingerprintDialog;
import com.norrovan.good.collecting.fuwushang.threelib.fingerprint.FingerprintSupport;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.BankCardAdapter2;
import com.norrovan.good.collecting.fuwushang.ui.view.PaymentCodeDialog;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.msgkeypad.KeypadListener;
import com.norrovan.good.collecting.fuwushang.ui.view.msgkeypad.MsgCodeKeypad;
import com.chanpay.library.alipaykeypad.PasswordKeypad;
import com.chanpay.library.alipaykeypad.PasswordKeypadListener;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.Logger;
import com.chanpay.library.widget.ConfirmDialogHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

/**
 * Implements the adapter's click listener, so row taps from the card list arrive in
 * onBankCardClick.
 */
public class ShoppingPayActivity extends BaseActivity implements BankCardAdapter2.OnBankCardClickListener {

    //自定义标题栏
    @BindView(R.id.top_view)
    TopView top_view;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.lv_bank_list)
    ListView bank_list;
    private BankCardAdapter2 cardAdapter;
    /**
     * Shared with the adapter and holds, in order, optional QR rows, a separator (viewType 2), the
     * server's cards and a trailing add-card row (viewType 1); onBankCardClick relies on the
     * add-card row being last.
     */
    private List<ListBankCard> bankCardList = new ArrayList<>();
    /**
     * Kept as the intent string; it is formatted for display and parsed with Double.valueOf only
     * when reporting analytics.
     */
    private String amount;
    /**
     * Keys both the status queries and the payment request.
     */
    private String orderNo;

    private MsgCodeKeypad msgCodeKeypad;
    private PasswordKeypad passwordKeypad;
    /**
     * Holds the reply of the latest successful SMS request. Its order number is what the re-sign
     * call sends, and while it is null resignWithSms refuses to run.
     */
    ServerProviderSignSms signSms;

    private FingerprintDialog fingerDialog;
    private String userName;

    //当前选择的银行卡
    private ListBankCard selectedCard;

    /**
     * Read from preferences once, so a change made elsewhere while this screen is open is not seen
     * here.
     */
    private boolean fingerPayEnabled;
    /**
     * Stays false until queryPayPwdStatus returns status 1, so a pay tap before that reply leads
     * to the set-password prompt.
     */
    private boolean isPaySet = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_pay;
    }

    @Override
    protected void initData() {
        // Paired with onPageEnd in onDestroy.
        PageTracker.onPageStart("确认付款");
        initViews();
    }

    /**
     * Reads every intent extra this screen uses; the "type" extra becomes payType, which picks the
     * endpoints and decides whether QR rows are listed.
     */
    private void initViews() {
        top_view.init(this, true);
        userName = ShangFuTongApplication.mSharedPref.getString("user_names");
        fingerDialog = new FingerprintDialog(this);
        fingerPayEnabled = ShangFuTongApplication.mSharedPref.getBoolean("finger_pay_status", false);
        // Affects only the extra analytics count in reportPayResult.
        isRepay = getIntent().getBooleanExtra("repay", false);
        cardAdapter = new BankCardAdapter2(this, bankCardList);
        cardAdapter.setOnMyItemClickListener(this);
        bank_list.setAdapter(cardAdapter);
        amount = getIntent().getStringExtra("amount");
        orderNo = getIntent().getStringExtra("orderNo");
        payType = getIntent().getStringExtra("type");
        tvMoney.setText(StringUtil.formatMoney(amount) + "元");
        // Both keypads are built once and reused; their show methods check isAdded/isVisible
        // before showing again.
        initPasswordKeypad();
        initMsgCodeKeypad();
    }

    @Override
    protected void initView() {
        // Location is requested here because the pay button refuses to proceed until an address
        // has been stored.
        initLocation();
        // From Android 13 a runtime receiver must declare whether it is exported; NOT_EXPORTED
        // limits it to this app's broadcasts, and older versions guard it with the app permission
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dataRefreshReceiver, new IntentFilter("DATA_REFRESH"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dataRefreshReceiver, new IntentFilter("DATA_REFRESH"), Manifest.permission.DATA_REFRESH, null);
        }
        loadBankCards();
    }

    //支付状态查询频率，5秒一次
    private static final int PAY_STATUS_QUERY_DUR = 5000;

    /**
     * 付款结果查询
     *
     * @param showLoading 是否显示loading
     */
    public void queryPayStatus(boolean showLoading) {
        // Callers pass false from the handler when msg.arg1 is 1 and true otherwise, so a plain
        // sendEmptyMessageDelayed(1) poll shows loading and an arg1=1 poll runs silently.
        Logger.d("Dev", "查支付状态");
        if (showLoading) {
            showLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The same marker in payType that picks mposQuickConsume in confirmPay also picks the
        // device order endpoint here, so the query and the payment stay on one backend path.
        if (!StringUtil.isEmpty(payType) && payType.contains("碰一碰设备")){
            NetWorks.mposActOrderInfo(params, createOrderInfoObserver(showLoading));
        }else {
            NetWorks.ActCodeOrderInfo(params, createOrderInfoObserver(showLoading));
        }
    }

    /**
     * Uses a raw Observer, so onNext gets an Object that is cast to CommonData before parsing.
     */
    private Observer<CommonData> createOrderInfoObserver(final boolean showLoading) {
        return new Observer() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (showLoading) {
                    hideLoading();
                }
                // A failed query is retried after the same five-second delay, and arg1 carries the
                // loading flag: 0 means show loading, 1 means silent, matching the decode in
                // handleMessage.
                Message retryMsg = Message.obtain(handler, 1);
                retryMsg.arg1 = showLoading ? 0 : 1;
                handler.sendMessageDelayed(retryMsg, PAY_STATUS_QUERY_DUR);
            }

            @Override
            public void onNext(Object response) {
                handleResult((CommonData) response);
            }

            public void handleResult(CommonData response){
                // Passes null as the broadcast data, so handleOrderStatus reads status and message
                // from the order detail instead.
                OrderDetailBean orderDetailBean = JsonUtil.fromData(response, OrderDetailBean.class);
                handleOrderStatus(null,orderDetailBean);
            }
        };
    }

    /**
     * 交易状态码和消息的处理逻辑（在线程中的查询和广播接收中的查询要展示的信息和逻辑相同）
     *  @param transStatus 广播返回的数据
     * @param mobileTransStatus 订单查询返回的数据
     */
    private void handleOrderStatus(QueryTransStatus transStatus, OrderDetailBean mobileTransStatus) {
        // Branches on the status code: 0 polls again without limit, 1 polls until retryCount
        // reaches 5, 2 reports success and opens the result page, 3 opens a failure page with the
        // server message, and 4, 5 and 6 hide loading and toast. Any other code matches no branch,
        // so polling stops with nothing shown.
        String status; Message msg;String statusMsg;
        if (transStatus != null) {
            status = transStatus.getOrderStatus();
            statusMsg = transStatus.getRespMsg();
        } else {
            status = mobileTransStatus.getOrderStatus();
            statusMsg = mobileTransStatus.getRespDesc();
        }
        // status.equals throws if the source leaves orderStatus null, so the code assumes every
        // reply carries it.
        if (status.equals("0")) {
            handler.sendEmptyMessageDelayed(1, PAY_STATUS_QUERY_DUR);
        } else if (status.equals("1")) {
            // Both branches wait out the same retry budget; the QR branch sets arg1 to 1 so its
            // polls run without the loading overlay, while the other branch sends arg1 0 and shows
            // loading on each poll.
            if (selectedCard != null && StringUtil.isOneOf(selectedCard.getBankName(), SHOW_TEXT_ARRAY)) {
                // retryCount starts at 1 and every message 1 increments it before querying. For
                // example, after an accepted payment the polls see 2, 3, 4 and 5, so the fourth
                // status-1 reply opens the "accepted" page.
                if (retryCount < 5) {
                    msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, PAY_STATUS_QUERY_DUR);
                } else {
                    // The "my_order" event is posted before the page opens, because openResultPage
                    // finishes this activity.
                    EventObserver.getInstance().put("my_order");
                    openResultPage(true, "支付已受理");
                }
            } else {
                if (retryCount < 5) {
                    handler.sendEmptyMessageDelayed(1, PAY_STATUS_QUERY_DUR);
                } else {
                    EventObserver.getInstance().put("my_order");
                    openResultPage(true, "支付已受理");
                }
            }
        } else if (status.equals("2")) {
            //"成功"
            reportPayResult(true, "SUCCESS");
            // Success is reported to analytics first, while selectedCard and amount are still
            // available; openResultPage then finishes the activity.
            openResultPage(true, "您的订单已支付成功，请到我的订单页查看订单详情");
            EventObserver.getInstance().put("my_order");
        } else if (status.equals("3")) {
            //"失败",会有失败消息提示;
            openResultPage(false, statusMsg);
        } else if (status.equals("4")) {
            //"取消";
            msg = Message.obtain(handler, 6);
            // Message 6 only hides loading; unlike the 2 and 3 branches, the screen stays open and
            // no further poll is scheduled.
            handler.sendMessage(msg);
            showToast("订单取消");
        } else if (status.equals("5")) {
            //"失效";
            msg = Message.obtain(handler, 6);
            handler.sendMessage(msg);
            showToast("订单失效");
        } else if (status.equals("6")) {
            //"完成";
            msg = Message.obtain(handler, 6);
            handler.sendMessage(msg);
            showToast("订单完成");
        }
    }


    /**
     * Checks run in a fixed order: a row must be chosen, a location must exist, QR rows skip
     * authentication, and card rows then need a set password, with re-signing taking priority over
     * fingerprint or keypad.
     */
    @OnClick({R.id.btn_pay})
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (selectedCard == null) {
                    showToast("请选择银行卡!");
                    return;
                }
               // The joined address and description start as empty strings and are filled only by
               // onLocationResult, so a tap before a location fix lands here and restarts
               // location.
               if (StringUtil.isAnyEmpty(new String[]{String.valueOf(longitude), String.valueOf(latitude), address+locationDesc})) {
                    ToastUtil.show("暂未获取到地址，请稍后再试");
                    initLocation();
                    return;
                }
                // The three QR rows go straight to PaymentCodeDialog with channel code 1, 2 or 3
                // plus the order and location; no password, fingerprint or status polling follows
                // from this screen.
                if (StringUtil.isOneOf(selectedCard.getBankName(), new String[]{"微信支付", "支付宝支付","聚合码"})){
                    String payType = selectedCard.getBankName();
                    PaymentCodeDialog codeDialog = new PaymentCodeDialog(this,payType.equals("微信支付")?1:payType.equals("支付宝支付")?2:3,orderNo,longitude,latitude,address+locationDesc);
                    return;
                }
                if (isPaySet) {
                    // The server flag "1" means the card must be re-signed by SMS first; a
                    // successful re-sign in resignWithSms then takes the same
                    // fingerprint-or-password choice as below.
                    if (!StringUtil.isEmpty(selectedCard.getIsNeedReSigning()) && selectedCard.getIsNeedReSigning().equals("1")) {
                        //银行卡需要重签
                        showMsgCodeKeypad();
                    } else {//如果开通了指纹付款，并且硬件支持，则弹出指纹框
                        if (fingerPayEnabled) {
                            if (FingerprintSupport.isSupported()) {
                                startFingerPay();
                            } else {//指纹硬件不支持，只能进行密码付款
                                showPasswordKeypad();
                            }
                        } else {//没有开通指纹支付功能
                            showPasswordKeypad();
                        }
                    }
                } else {
                    /**
                     * 如果未设置支付密码，提示需设置
                     */
                    ConfirmDialog.show(this, "提示", "请设置支付密码！", "取消", "设置", new ConfirmDialogHelper.ConfirmDialogCallback() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Opens password setup with type "12"; the keypad's forget link uses
                            // "13" instead once a password exists.
                            startActivity(new Intent(ShoppingPayActivity.this, ResetPayPasswordActivity.class).putExtra("type", "12"));
                        }
                    });
                }
                break;
            default:

                break;
        }
    }

    /**
     * 显示支付密码键盘
     */
    private void showPasswordKeypad() {
        // Showing a DialogFragment that is already added would fail, so it is shown only when it
        // is not both added and visible.
        if ((!passwordKeypad.isAdded() || !passwordKeypad.isVisible())) {
           passwordKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
        }
    }

    private AMCAuthenticatorResponse authResponse;
    private String payType;
    private String fingerToken;
    /**
     * Counts status polls from every source, starting at 1; only the handler changes it, by
     * incrementing, so the limit of 5 covers the activity's whole lifetime.
     */
    private int retryCount = 1;
    //指纹服务的用户标识前缀
    private String fingerBizPrefix = "examplecorp_yc_pay";
    /**
     * Counts fingerprint mismatches; when onResult sees 2 or more, the dialog is closed and the
     * password-or-retry prompt appears.
     */
    private int failCount = 0;

    /**
     * Does nothing if the authenticator is absent and only opens the system enrollment screen if
     * no finger is enrolled. Otherwise it resets the state to CHECK_SENDRESP, loads the saved
     * token, clears failCount and asks the server to check the user; fingerCallback continues from
     * there.
     */
    private void startFingerPay() {
        if (ShangFuTongApplication.amcAuthenticator != null) {
            if (ShangFuTongApplication.amcAuthenticator.isSupportedAMC()) {
                //判断有没有录入指纹，没有录入指纹直接启动系统的指纹管理
                if (ShangFuTongApplication.amcAuthenticator.hasEnrolled()) {
                    fingerState = FingerAuthState.CHECK_SENDRESP;
                    fingerToken = ShangFuTongApplication.mSharedPref.getString("finger_pay_token");
                    failCount = 0;
                    showLoadingText("正在加载...");
                    ShangFuTongApplication.globalNetCall.checkFinger(fingerBizPrefix + userName, fingerToken, fingerCallback);
                } else {
                    ShangFuTongApplication.amcAuthenticator.startSystemEnrollManger();
                }
            } else {
                ToastCompat.makeText(this, "设备不支持开通", 0).show();
            }
        }
    }

    /**
     * Server side of the fingerprint state machine. CHECK_SENDRESP with an existing registration
     * moves to AUTH_GETREQ and asks for an auth request. AUTH_GETREQ starts local authentication,
     * whose result arrives in amcCallback. AUTH_SENDRESP saves the new token, and the remaining
     * cases handle finger updates and deregistration.
     */
    ServerRequester.ResultCallback fingerCallback = new ServerRequester.ResultCallback() {
        @Override
        public void onData(Object data) {
            switch (fingerState) {
                case CHECK_SENDRESP:
                    CheckFingerIn checkResp = (CheckFingerIn) data;
                    // If the server reports no registration, the flow stops here with loading
                    // hidden, and no payment is attempted.
                    if (checkResp.isExist()) {
                        fingerState = FingerAuthState.AUTH_GETREQ;
                        fingerToken = checkResp.getToken();
                        ShangFuTongApplication.globalNetCall.verifyFingerprintInit(fingerBizPrefix + userName, fingerToken, fingerCallback);
                    } else {
                        ToastCompat.makeText(ShoppingPayActivity.this, "服务端没有开通注册", 0).show();
                        hideLoading();
                    }
                    break;
                case AUTH_GETREQ:
                    // Dialog and authenticator work is posted to the UI thread because this
                    // callback touches views.
                    runOnUiThread(() -> startAuthenticate(data));
                    break;
                case AUTH_SENDRESP:
                    runOnUiThread(() -> completeAuthentication(data));
                    break;
                case MUITLFINGERS_AUTH_SENDRESP:
                    ToastCompat.makeText(ShoppingPayActivity.this, "指位更新成功", 0).show();
                    fingerDialog.setTip("指位更新成功");
                    break;
                case DEREG_GETREQ:
                    CheckFingerIn fingerIn = (CheckFingerIn) data;
                    ShangFuTongApplication.amcAuthenticator.doDeregister(fingerIn.getServer_response(), amcCallback);
                    break;
            }
        }

        // Hides loading before showing the fingerprint dialog, then passes the server's request to
        // doAuthenticate; progress and results come back through amcCallback.
        private void startAuthenticate(Object data) {
            if (ShangFuTongApplication.amcAuthenticator != null) {
                hideLoading();
                fingerDialog.show(ShangFuTongApplication.amcAuthenticator);
                CheckFingerIn authResp = (CheckFingerIn) data;
                ShangFuTongApplication.amcAuthenticator.doAuthenticate(authResp.getServer_response(), amcCallback);
            }
        }

        /**
         * 指纹认证完成
         */
        private void completeAuthentication(Object data) {
            // Stops the authenticator and stores the returned token, so the next startFingerPay
            // checks with the new value.
            ShangFuTongApplication.amcAuthenticator.cancelAMC();
            CheckFingerIn regresp = (CheckFingerIn) data;
            saveFingerToken(regresp.getToken());
            fingerDialog.reset();
            fingerDialog.setTip("成功");
        }

        @Override
        public void onFailure(boolean isSuccess, String error) {
            // Code "4107" during AUTH_SENDRESP is handled as a change in enrolled fingers: the
            // state moves to MUITLFINGERS_AUTH_SENDRESP and the last authenticator data, kept in
            // authResponse, is sent to updateFingerprints. In other states it is only logged,
            // while any other error hides loading and shows the error text.
            if (error.equals("4107")) {
                if (fingerState == FingerAuthState.AUTH_SENDRESP) {
                    fingerState = FingerAuthState.MUITLFINGERS_AUTH_SENDRESP;
                    fingerDialog.setWarningTip("指位已变更，指纹不匹配正在更新中....");
                    ShangFuTongApplication.globalNetCall.updateFingerprints(fingerBizPrefix + userName, authResponse.getData(), fingerCallback);
                } else {
                    Logger.d("Dev", "message===" + error);
                }
            } else {
                hideLoading();
                showToast(error);
            }
        }
    };

    /**
     * 保存指纹支付的token
     */
    private void saveFingerToken(String fingerToken) {
        // Stored under the same key that startFingerPay reads.
        ShangFuTongApplication.mSharedPref.putString("finger_pay_token", fingerToken);
    }

    //当前指纹认证流程所处的阶段
    private FingerAuthState fingerState = FingerAuthState.CHECK_SENDRESP;

    //指纹认证回调类
    private AMCAuthenticatorCallback amcCallback = new AMCAuthenticatorCallback() {
        @Override
        public void onStatus(int status) {
            // Status callbacks update the dialog, so they are moved to the UI thread.
            runOnUiThread(() -> handleStatus(status));
        }

        // 1 and 2 only update the tip, 103 counts a mismatch toward the two-strike limit in
        // onResult, and any other status is ignored.
        private void handleStatus(int status) {
            switch (status) {
                case 1:
                    fingerDialog.setTip("请把手指放在指纹传感器上");
                    break;
                case 2:
                    fingerDialog.setTip("正在验证中...");
                    break;
                //指纹匹配不成功
                case 103:
                    failCount++;
                    fingerDialog.setTip("指纹不匹配，请在试一次");
                    break;
            }
        }

        /**
         * 指纹认证结果处理
         * @param response
         */
        @Override
        public void onResult(AMCAuthenticatorResponse response) {
            // Kept so the "4107" path in fingerCallback can resend this data to
            // updateFingerprints.
            authResponse = response;
            // Result 100 is success, and only the AUTH_GETREQ stage acts on it. It moves to
            // AUTH_SENDRESP, builds the authenticator parameter from the user id, device id,
            // algorithm 1, version "2.0", token and server request, and hands it to the handler as
            // message 102, which pays with pwdType "3".
            if (response.getResult() == 100) {
                String data = response.getData();
                switch (fingerState) {
                    case AUTH_GETREQ:
                        fingerState = FingerAuthState.AUTH_SENDRESP;
                        String userId = fingerBizPrefix + userName;
                        String deviceId = ShangFuTongApplication.amcAuthenticator.getDeviceId();
                        int signAlg = 1;
                        String version = "2.0";
                        String token = fingerToken;
                        String serverReq = data;
                        String authenticatorParam = AMCAuthenticatorParam.getAuthenticatorParam(userId,
                                deviceId, signAlg, version, token, serverReq);
                        Message message=new Message();
                        message.what=102;
                        message.obj=authenticatorParam;
                        handler.sendMessage(message);
                        break;
                }
            } else {
                // System error, verification error, timeout and lockout set failCount to 3, so the
                // dialog closes at once. A user cancel leaves failCount unchanged, so after one
                // earlier status-103 mismatch (failCount 1) the dialog stays open showing the
                // cancel tip. An unlisted code leaves msg null.
                String msg = null;
                switch (response.getResult()) {
                    case 101://系统错误
                        failCount = 3;
                        msg = "系统错误";
                        break;
                    case 102://用户取消
                        msg = "用户取消了指纹验证";
                        break;
                    case 103://指纹校验错误
                        failCount = 3;
                        msg = "指纹校验不匹配";
                        break;
                    case 113://认证超时
                        failCount = 3;
                        msg = "认证超时";
                        break;
                    case 129://错误超过5次
                        failCount = 3;
                        msg = "错误超过5次，系统锁住";
                        break;
                }
                fingerDialog.setTip(msg);
                if (failCount >= 2) {
                    fingerDialog.dismiss();
                    Message message=new Message();
                    message.obj=msg;
                    message.what=101;
                    handler.sendMessage(message);
                }
            }
            // Runs after every result, success or not, so each authentication attempt is closed
            // before a new one is started.
            ShangFuTongApplication.amcAuthenticator.cancelAMC();//取消认证
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume so that returning from the password setup screen updates
        // isPaySet.
        queryPayPwdStatus();
    }


    private boolean isRepay;//是否为重新支付
    /**
     * Names of the QR channel rows; btnClick, handleOrderStatus and loadBankCards compare against
     * these same literals.
     */
    private static final String[] SHOW_TEXT_ARRAY = new String[]{"微信支付", "支付宝支付","聚合码"};

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6) {
                hideLoading();
            } else if (msg.what == 1) {
                retryCount++;
                queryPayStatus(msg.arg1 == 1 ? false : true);
            }else if (msg.what==102){
                fingerDialog.setTip("正在验证并支付...");
                confirmPay("3", (String) msg.obj);
            }else if (msg.what==101){
                ConfirmDialog.show(ShoppingPayActivity.this, "提示", (String) msg.obj, "输入密码", "重试", new ConfirmDialogHelper.ConfirmDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        showPasswordKeypad();
                    }

                    @Override
                    public void onRightClick() {
                        failCount = 0;
                        fingerState = FingerAuthState.CHECK_SENDRESP;
                        // Retry goes straight to checkFinger with the stored token, skipping the
                        // support and enrollment checks and the loading text of startFingerPay.
                        ShangFuTongApplication.globalNetCall.checkFinger(fingerBizPrefix + userName, fingerToken, fingerCallback);
                    }
                });
            }
        }
    };
    /**
     * Parses the "msg" extra as JSON into QueryTransStatus and passes it as the first argument, so
     * handleOrderStatus uses the broadcast's status and respMsg.
     */
    private BroadcastReceiver dataRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DATA_REFRESH")) {
                {
                    Gson gson = new Gson();
                    QueryTransStatus queryTransStatus = gson.fromJson(intent.getStringExtra("msg"), QueryTransStatus.class);
                    handleOrderStatus(queryTransStatus, null);
                }
            }
        }
    };

    /**
     * Maps the selected row to the label WeChat, Alipay or the third label, which also covers the
     * aggregate-code row. Any exception, for example Double.valueOf on a null or non-numeric
     * amount, is swallowed so reporting never interrupts the payment flow.
     */
    private void reportPayResult(boolean success, String result) {
        try {
            if (selectedCard != null) {
                String payWay = "微信支付".equals(selectedCard.getBankName()) ? "微信" : "支付宝支付".equals(selectedCard.getBankName()) ? "支付宝" : "快捷支付";
                AnalyticsTracker.trackPurchase(payType , Double.valueOf(amount), success, payWay, result);
                if (isRepay) {
                    AnalyticsTracker.trackCountWithError("appRePayOrder", success ? "SUCCESS" : "FAIL");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finishes this activity after starting the result page, so Back does not return to a finished
     * payment.
     */
    private void openResultPage(boolean success, String message) {
        startActivity(new Intent(this, OprateResultInfoActivity.class).putExtra("issuccess", success).putExtra("message", message));
        finish();
    }

    /**
     * The last position is always the add-card row and opens AddBankCardActivity. Any other
     * position becomes the only selected row and selectedCard, and the adapter is refreshed with
     * the same list.
     */
    @Override
    public void onBankCardClick(int position) {
        if (position == bankCardList.size() - 1) {
            startActivity(new Intent(this, AddBankCardActivity.class));
        } else {
            for (int i = 0; i < bankCardList.size(); i++) {
                if (i == position) {
                    bankCardList.get(i).setIs_select(true);
                } else {
                    bankCardList.get(i).setIs_select(false);
                }
            }
            selectedCard = bankCardList.get(position);
            cardAdapter.setItems(bankCardList);
        }
    }

    /**
     * Requests a single page of up to 100 cards; later pages are not fetched.
     */
    private void loadBankCards() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        NetWorks.ListBankCard(params, new NorrovanObserver<ListBankCardBean>(this, false) {
            @Override
            public void onComplete(ListBankCardBean data) {
                ListBankCardBean listBankCardBean = data;
                handleBankCards(listBankCardBean);
            }

            // Only when payType is non-empty and lacks the device marker is the list cleared and
            // refilled with WeChat, Alipay, the aggregate code (only when the "juhe_pay"
            // preference is "1") and a separator row, ahead of the server cards.
            public void handleBankCards(ListBankCardBean listBankCardBean){
                //添加微信支付,支付宝支付
                if (!StringUtil.isEmpty(payType) && !payType.contains("碰一碰设备")) {
                    bankCardList.clear();
                    ListBankCard listBankCard = new ListBankCard("微信支付");
                    ListBankCard listBankCard2 = new ListBankCard("支付宝支付");
                    ListBankCard listBankCard3 = new ListBankCard("聚合码");
                    bankCardList.add(listBankCard);
                    bankCardList.add(listBankCard2);
                    if ("1".equals(ShangFuTongApplication.mSharedPref.getString("juhe_pay"))){
                        bankCardList.add(listBankCard3);
                    }
                    ListBankCard temp = new ListBankCard();
                    temp.setViewType(2);
                    bankCardList.add(temp);
                }
                bankCardList.addAll(listBankCardBean.getList());
                // The first row is preselected: the WeChat row when QR rows were added, otherwise
                // the first server card. With no rows at all, selectedCard stays null and the pay
                // button asks for a card.
                if (bankCardList.size() > 0) {
                    for (int i = 0; i < bankCardList.size(); i++) {
                        if (i == 0) {
                            bankCardList.get(i).setIs_select(true);
                        } else {
                            bankCardList.get(i).setIs_select(false);
                        }
                    }
                    selectedCard = bankCardList.get(0);//当前选中的银行卡
                }
                //增加添加银行卡功能
                ListBankCard addCard = new ListBankCard();
                addCard.setViewType(1);
                bankCardList.add(addCard);
                cardAdapter.setItems(bankCardList);
            }
        });
    }

    /**
     * 调用支付接口
     */
    private void confirmPay(String pwdType, String payPwd) {
        // pwdType "1" sends the typed password as payPwd, and any other type (the fingerprint path
        // uses "3") sends the value as "message". Location, IP and device fields are added in
        // every case.
        Logger.d("Dev", "确认支付接口：：：：");
        try {
            showLoadingText("正在交易...");
        } catch (Exception e) {
        }
        //验证成功后,调用支付接口
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // selectedCard is non-null here because every path into confirmPay starts from btnClick,
        // which requires a selected row.
        params.put("cardCode", selectedCard.getBankCardUuid());
        params.put("pwdType", pwdType);
        if (pwdType.equals("1")){
            params.put("payPwd", payPwd);
        }else {
            params.put("message", payPwd);
        }
        params.put("ipMsg", ShangFuTongApplication.mSharedPref.getString("net_ip"));
        params.put("localDetailAddress", address+locationDesc);
        params.put("networkType", AppUtils.getNetworkType(this));//网络类型
        params.put("deviceType", AppUtils.getDeviceType());//设备型号
        params.put("osVersion", AppUtils.getOsVersion());//系统版本号
        params.put("longitude", longitude+"");
        params.put("latitude", latitude+"");
        // The device marker in payType picks the same backend family as queryPayStatus.
        if (!StringUtil.isEmpty(payType) && payType.contains("碰一碰设备")){
            NetWorks.mposQuickConsume(params, createPayObserver());
        }else {
            NetWorks.QuickConsume(params, createPayObserver());
        }

    }

    /**
     * Code "00" means the payment was accepted, so the result waits for status polling. The first
     * poll is scheduled five seconds later with arg1 0, which keeps loading shown.
     */
    private Observer<CommonData> createPayObserver(){
        return new CommonObserver(this, false) {
            @Override
            public void onNext(Object data) {
                CommonData commonData = (CommonData) data;
                handleResult(commonData);
            }

            public void handleResult(CommonData commonData) {
                String message = commonData.getCode();
                if ("00".equals(message)) {
                    ShoppingPayActivity.this.showToast(commonData.getMessage());
                    handler.sendEmptyMessageDelayed(1, PAY_STATUS_QUERY_DUR);
                } else {
                    //上报支付失败结果
                    reportPayResult(false, commonData.getMessage());
                    ShoppingPayActivity.this.hideLoading();//失败
                    ShoppingPayActivity.this.showToast(commonData.getMessage());
                    // Code "03000002" sends the user to login and closes every activity through
                    // AppManager.
                    if (message.equals("03000002")) {
                        //token失效
                        Intent intent = new Intent(ShoppingPayActivity.this, LoginActivity.class);
                        ShoppingPayActivity.this.startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both onError and onCompleted dismiss the fingerprint dialog, so it closes
                // whichever way the pay call ends.
                ShoppingPayActivity.this.bNetWorkError(e);
                fingerDialog.dismiss();//指纹弹框消失
                ShoppingPayActivity.this.hideLoading();
            }

            @Override
            public void onCompleted() {
                fingerDialog.dismiss();//指纹弹框消失
            }
        };
    }

    //百度定位
    private LocationHelper locationHelper;
    private double latitude;
    private double longitude;
    /**
     * address and locationDesc start empty, so their join stays empty until a location with a city
     * arrives; btnClick depends on this.
     */
    private String address = "";
    private String locationDesc = "";
    /**
     * Stops any previous helper before creating a new one, so only one location listener is
     * active.
     */
    private void initLocation() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
        locationHelper = new LocationHelper(this, location -> onLocationResult(location));
    }

    private void onLocationResult(BDLocation bdLocation) {
        // A result without a city changes nothing and only shows a toast. Coordinates are stored
        // even when the address is empty, but the helper is stopped only once an address exists,
        // so updates keep arriving until then.
        if (!StringUtil.isEmpty(bdLocation.getCity())) {
            try {
                address = bdLocation.getAddrStr();
                locationDesc = bdLocation.getLocationDescribe();
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                if (!StringUtil.isEmpty(address)) {
                    locationHelper.stop();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("地址获取失败，请退出重试！");
        }
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("确认付款");
        super.onDestroy();
        // Removes pending poll messages so no status query runs after the screen closes.
        handler.removeMessages(1);
        if (locationHelper != null) {
            locationHelper.stop();
        }
        // Pairs with the registration in initView.
        unregisterReceiver(dataRefreshReceiver);
    }



    /**
     * @description 查询支付密码状态
     * @params []
     * @returns void
     **/
    public void queryPayPwdStatus() {
        // Sends null params and sets isPaySet from payPwdStatus, where 1 means a password exists;
        // btnClick and the forget-password link both read the flag.
        NetWorks.QueryServerProviderPayPwdStatus(null, new NorrovanObserver<QueryServerProviderPayPwdStatus>(this, false) {
            @Override
            public void onComplete(QueryServerProviderPayPwdStatus data) {
                QueryServerProviderPayPwdStatus response = data;
                handlePayPwdStatus(response);
            }

            public void handlePayPwdStatus(QueryServerProviderPayPwdStatus response) {
                if (response.getPayPwdStatus() == 1) {//是否设置支付密码，1已设置
                    isPaySet = true;
                } else {
                    isPaySet = false;
                }
            }
        });
    }

    private void initPasswordKeypad() {
        //支付密码
        passwordKeypad = new PasswordKeypad();
        // Six digits, matching the length check in onInputComplete below.
        passwordKeypad.setPasswordCount(6);
        passwordKeypad.setCallback(new PasswordKeypadListener() {
            @Override
            public void onForgetPassword() {
                if(isPaySet) {
                    startActivity(new Intent(ShoppingPayActivity.this, ResetPayPasswordActivity.class).putExtra("type", "13"));
                }else{
                    startActivity(new Intent(ShoppingPayActivity.this, ResetPayPasswordActivity.class).putExtra("type", "12"));
                }

            }

            @Override
            public void onInputComplete(CharSequence confirmPassword) {
                String password = confirmPassword.toString().trim();
                // Only an exact six-character entry after trimming is sent, as pwdType "1".
                if (!StringUtil.isEmpty(password) && password.length()==6){
                    confirmPay("1",password);
                }else {
                    showToast("请输入正确的支付密码！");
                }
            }

            @Override
            public void onCancel() {
                passwordKeypad.dismiss();
            }
        });
    }

    /**
     * Sends the order number returned by the SMS request, not this screen's payment orderNo. On
     * code "00" it closes the keypad, clears the card's re-sign flag and continues with the same
     * fingerprint-or-password choice as btnClick.
     */
    private void resignWithSms(String smsCode) {
        if (signSms == null) {
            showToast("请先获取验证码！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bankCardUuid", selectedCard.getBankCardUuid());
        params.put("orderNo", signSms.getOrderNo());
        params.put("smsCode", smsCode);
        params.put("isNeedSms", "1");
        NetWorks.ServerProviderReSign(params, new CommonObserver(this, true) {

            @Override
            public void onNext(Object data) {
                CommonData response = (CommonData) data;
                handleReSignResult(response);
            }

            public void handleReSignResult(CommonData commonData) {
                if ("00".equals(commonData.getCode())) {
                    if (msgCodeKeypad.isAdded() && msgCodeKeypad.isVisible()) {
                        msgCodeKeypad.dismiss();
                    }
                    markResigned(selectedCard);
                    if (fingerPayEnabled) {
                        if (FingerprintSupport.isSupported()) {
                            startFingerPay();
                        } else {//指纹硬件不支持，只能进行密码付款
                            showPasswordKeypad();
                        }
                    } else {//没有开通指纹支付功能
                        showPasswordKeypad();
                    }
                } else {
                    ShoppingPayActivity.this.showToast(commonData.getMessage());
                }
            }
        });
    }

    /**
     * Scans only the rows currently visible in the ListView. For the row whose card id matches, it
     * sets the flag on selectedCard to "0" and writes it back at that index, so the next pay tap
     * skips SMS.
     */
    private void markResigned(ListBankCard card) {
        int itemStart = bank_list.getFirstVisiblePosition();
        int itemEnd = bank_list.getLastVisiblePosition();
        for (int i = itemStart; i <= itemEnd; i++) {
            ListBankCard temp = (ListBankCard) bank_list.getItemAtPosition(i);
            if (!StringUtil.isEmpty(temp.getBankCardUuid()) && temp.getBankCardUuid() == card.getBankCardUuid()) {
                selectedCard.setIsNeedReSigning("0");
                bankCardList.set(i, selectedCard);
            }
        }
    }


    /**
     * A six-character code goes to resignWithSms, and the resend button requests a new SMS.
     */
    private void initMsgCodeKeypad() {
        msgCodeKeypad = new MsgCodeKeypad();
        msgCodeKeypad.setOnInputListener(new KeypadListener() {
            @Override
            public void onInputComplete(CharSequence confirmMsgCode) {
                String msgCode = confirmMsgCode.toString().trim();
                if (!StringUtil.isEmpty(msgCode) && msgCode.length()==6){
                    resignWithSms(msgCode);
                }else {
                    showToast("请输入验证码！");
                }
            }

            @Override
            public void onResend() {
                requestSignSms();
            }
        });
    }

    private void showMsgCodeKeypad() {
        // Sets the masked phone before showing and requests an SMS straight away, so opening the
        // keypad always sends a code.
        if ((!msgCodeKeypad.isAdded() || !msgCodeKeypad.isVisible())) {
            msgCodeKeypad.setMobileMask(selectedCard.getMobileMask());
            msgCodeKeypad.show(getSupportFragmentManager(), "MsgCodeKeypad");
            requestSignSms();
        }
    }

    private void requestSignSms() {
        // Cleared first, so a code cannot be submitted against a previous send until this request
        // returns "00".
        signSms = null;
        Map<String, String> params = new HashMap<>();
        params.put("bankCardUuid", selectedCard.getBankCardUuid());
        NetWorks.ServerProviderReSignSms(params, new NorrovanObserver<CommonData>(this, true) {
            @Override
            public void onNext(CommonData data){
                // Every reply is counted in analytics with its message, whether or not the send
                // succeeded.
                AnalyticsTracker.trackCountWithError("appResignCard", data.getMessage());
                if ("00".equals(data.getCode())) {
                    // The parsed reply carries the order number that resignWithSms sends; the
                    // countdown starts only on success.
                    signSms = JsonUtil.fromData(data, ServerProviderSignSms.class);
                    msgCodeKeypad.startCountdown();
                    ShoppingPayActivity.this.showToast("验证码已发送，请注意查收！");
                } else {
                    ShoppingPayActivity.this.showToast(data.getMessage());
                }
            }

        });
    }

}
