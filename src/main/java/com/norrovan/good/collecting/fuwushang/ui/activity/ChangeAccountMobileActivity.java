/*
 * Changes the phone number bound to the account in two SMS rounds: a code sent to the current
 * phone for the session, then a code sent to the new number typed in. Flags and the recorded new
 * number keep track of which codes were sent. validateInput checks them after the user confirms,
 * then a fresh token is fetched and submitMobileChange sends both codes and the new number. A "00"
 * reply sends the user to LoginActivity and exits the app. One Handler runs the two resend
 * countdowns on its own message ids.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.PhoneNumberUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ViewUtils;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换绑定手机
 */
public class ChangeAccountMobileActivity extends BaseActivity {

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.btn_sms)
    Button btn_sms;
    @BindView(R.id.btn_smsnew)
    Button btn_smsnew;
    @BindView(R.id.btn_pass)
    Button btn_pass;
    @BindView(R.id.phone_now)
    EditText phoneNew;
    @BindView(R.id.authentication_num)
    EditText authenticationNum;
    @BindView(R.id.authentication_new)
    EditText authenticationNew;
    protected Dialog loadingDialog = null;

    @BindView(R.id.phone_nu)
    TextView phoneNu;
    /**
     * Seconds left before the current-phone button can resend; the countdown puts it back to 60
     * when it runs out.
     */
    private int smsCountdown = 60;
    private int newSmsCountdown = 60;
    /**
     * The number that received the new-phone code; validateInput requires the field to still equal
     * it, so editing the number afterwards forces a new request.
     */
    private String newPhoneSent = "";
    private boolean smsSent = false;
    private boolean newSmsSent = false;

    /**
     * what 1 drives btn_sms and what 2 drives btn_smsnew; each tick counts down by one and posts
     * itself again after 1000 ms. From 60 the button shows 59s, then 58s and so on down to 0s, and
     * the next tick re-enables it, about 61 seconds in all.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null button ends the loop without posting again.
                    if (ViewUtils.isNotNull(btn_sms)) {
                        if (smsCountdown <= 0) {
                            smsCountdown = 60;
                            btn_sms.setText("重获验证码");
                            btn_sms.setEnabled(true);
                            return;
                        }
                        smsCountdown--;
                        btn_sms.setText(smsCountdown + "s");
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    if (ViewUtils.isNotNull(btn_smsnew)) {
                        if (newSmsCountdown <= 0) {
                            newSmsCountdown = 60;
                            btn_smsnew.setText("重获验证码");
                            btn_smsnew.setEnabled(true);
                            return;
                        }
                        newSmsCountdown--;
                        btn_smsnew.setText(newSmsCountdown + "s");
                        sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account_mobile;
    }

    @OnClick({R.id.btn_sms, R.id.btn_smsnew, R.id.btn_pass})
    void onBtnSmsClick(View v) {
        // Repeat taps on the same view id inside the fast-click window are ignored.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_pass://校验老手机验证码，提交变更
                // Only the current-phone code is checked before the dialog; the remaining checks
                // run in validateInput after confirmation.
                if (StringUtil.isEmpty(authenticationNum.getText().toString())) {
                    ToastUtil.show(this, "验证码为空");
                    return;
                }
                ConfirmDialog.show(this, "提示", "您确定要变更手机号吗？", () -> fetchTokenAndSubmit());
                break;
            case R.id.btn_sms://获取老手机验证码
                requestSmsCode();
                break;
            case R.id.btn_smsnew://获取新手机验证码
                if (StringUtil.isEmpty(phoneNew.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }
                if (!PhoneNumberUtils.isValidPhone(phoneNew.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }
                // Resets the countdown so every successful send starts a full 60 seconds.
                newSmsCountdown = 60;
                btn_smsnew.setEnabled(false);
                // The button stays disabled while the request is in flight and is re-enabled only
                // by onFailure.
                ShangFuTongApplication.globalNetCall.sendSmsCode(phoneNew.getText().toString(), "11", new ServerRequester.ResultCallback() {
                    @Override
                    public void onFailure(boolean foreToken, String errorMessage) {
                        showMessage(errorMessage);
                        btn_smsnew.setEnabled(true);
                    }

                    @Override
                    public void onData(Object obj) {
                        // These two values are what validateInput later compares against, so they
                        // are set only after the server accepts the send.
                        newSmsSent = true;
                        newPhoneSent = phoneNew.getText().toString();
                        ToastUtil.show(ChangeAccountMobileActivity.this, (String) obj);
                        btn_smsnew.setEnabled(false);
                        btn_smsnew.setText(newSmsCountdown + "s");
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                });
                break;
        }
    }

    private void fetchTokenAndSubmit() {
        if (!validateInput()) {//验证输入
            return;
        }
        showLoading();
        // A token is requested on every submit attempt; if it fails and foreToken is true, the
        // user goes back to login and the app exits, otherwise only the message is shown.
        ShangFuTongApplication.globalNetCall.requestAgentToken("43", new ServerRequester.ResultCallback() {

            @Override
            public void onFailure(boolean foreToken, String errorMessage) {
                hideLoading();
                if (foreToken) {
                    Intent intent = new Intent(ChangeAccountMobileActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().exitApp();
                } else {
                    ToastUtil.show(ChangeAccountMobileActivity.this, errorMessage);
                }
            }

            @Override
            public void onData(Object obj) {
                String token = (String) obj;
                submitMobileChange(token);
            }
        });
    }

    @Override
    protected void initData() {
        PageTracker.onPageStart("更换账户手机号");
        initPhoneNumber();
    }

    private void initPhoneNumber() {
        topView.init(this, true);
        phoneNu = (TextView) this.findViewById(R.id.phone_nu);
        // Uses the mobile from the loaded provider info when present; otherwise it formats the
        // saved user name from shared preferences, which is empty if none was stored.
        if (GlobalState.providerInfo != null) {
            phoneNu.setText(GlobalState.providerInfo.getMobile());
        } else {
            String mobile = ShangFuTongApplication.mSharedPref.getString("user_names", "");
            phoneNu.setText(StringUtil.formatMobile(mobile));
        }
    }

    /**
     * 更换手机号码
     */
    private void submitMobileChange(String token) {
        // Values are trimmed before sending, while validateInput compares the untrimmed number
        // with newPhoneSent.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("oldValidMsg", authenticationNum.getText().toString().trim());
        parameters.put("newMobile", phoneNew.getText().toString().trim());
        parameters.put("newValidMsg", authenticationNew.getText().toString().trim());
        parameters.put("token", token);
        NetWorks.HsyServerProviderMobileEdit(parameters, new CommonObserver(this) {

            @Override
            public void onNext(Object t) {
                onSuccess((CommonData) t);
            }

            public void onSuccess(CommonData data) {
                String messageHint = data.getMessage();
                // Every reply, success or not, is counted with its message text.
                AnalyticsTracker.trackCountWithError("appChangeMobile", messageHint);
                showMessage(messageHint);
                // Only code "00" ends the session; any other code only shows the server message
                // and leaves the form as it is.
                if ("00".equals(data.getCode())) {
                    Intent intent = new Intent(ChangeAccountMobileActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().exitApp();
                }
            }
        });
    }

    private void requestSmsCode() {
        // Disabled before sending; onComplete keeps it disabled and starts countdown 1, and only
        // the Throwable error path turns it back on.
        btn_sms.setEnabled(false);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("validateType", "11");
            NetWorks.HsySpSessionIdObtainValidateInfo(map, new NorrovanObserver<Object>(this, false, true) {
                @Override
                public void onComplete() {
                    ToastUtil.show(ChangeAccountMobileActivity.this, "验证码已发送，请注意查收！");
                    smsSent = true;
                    btn_sms.setEnabled(false);
                    btn_sms.setText(smsCountdown + "s");
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }

                @Override
                public void onError(CommonData baseBeanError) {
                    ToastUtil.show(ChangeAccountMobileActivity.this, baseBeanError.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    btn_sms.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入验证
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure with its own toast: new number
        // entered, same number as the one sent to, current code requested and filled, new code
        // requested and filled.
        String phoneNew1 = phoneNew.getText().toString();
        String authenticationNum1 = authenticationNum.getText().toString();
        String authenticationNew1 = authenticationNew.getText().toString();
        if (StringUtil.isEmpty(phoneNew1)) {
            ToastUtil.show(this, "请输入新手机号！");
            return false;
        }
        if (!newPhoneSent.equals(phoneNew1)) {
            ToastUtil.show(this, "请填写获取验证码的手机号");
            return false;
        }
        if (!smsSent) {
            ToastUtil.show(this, "请获取验证码！");
            return false;
        }
        if (StringUtil.isEmpty(authenticationNum1)) {
            ToastUtil.show(this, "请填写验证码！");
            return false;
        }
        if(!newSmsSent){
            ToastUtil.show(this, "请获取验证码！");
            return false;
        }
        if (StringUtil.isEmpty(authenticationNew1)) {
            ToastUtil.show(this, "请填写验证码！");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("更换账户手机号");
        // Drops pending countdown ticks so the Handler does not update buttons after the screen is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
