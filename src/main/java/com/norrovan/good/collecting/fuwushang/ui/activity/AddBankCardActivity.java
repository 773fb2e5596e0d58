/*
 * Adds a bank card in two requests. The SMS button checks the mobile and card number, asks the
 * server to send a code and starts a 60-second countdown on the button, and a successful reply
 * stores an order number. The add button then sends the card, mobile, code, expiry and that order
 * number to sign the card. Both requests sign the plain field map first and then replace the
 * mobile and card number with DES-encrypted values. On a "00" reply the screen posts an
 * "add_bank_card" event and closes itself through AppManager.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.ServerProviderSignBean;
import com.norrovan.good.collecting.fuwushang.common.bean.ServerProviderSignSmsBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 添加银行卡页面
 */
public class AddBankCardActivity extends AutoLayoutActivity implements View.OnClickListener {
    private Button btn_sms;
    private Button btn_add;
    private TextView name_;
    private TextView card_num;
    private TextView card_;
    private TextView bank_name;
    private TextView phone_nu;
    private TextView authentication_num;
    TextView expired;
    TopView topView;
    TextView name, cardNum;
    EditText card, phoneNu, authenticationNum;
    Button btnSms;
    private String orderNo;
    protected Dialog dialog = null;

    /**
     * Seconds left on the SMS button; reset to 60 when the countdown ends or the code request
     * fails.
     */
    private int check_time = 60;
    /**
     * Drives the countdown with message 1, posted once a second. Starting from 60, the ticks show
     * 59s, 58s ... 0s, and the tick after 0s re-enables the button, so it stays disabled for about
     * 61 seconds.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (check_time <= 0) {
                        check_time = 60;
                        btn_sms.setText("重获验证码");
                        btn_sms.setEnabled(true);
                    } else {
                        check_time--;
                        btn_sms.setText(check_time + "s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so that the finishActivity calls in onBackPressed and after
        // signing can close this screen.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_add_bank_card);
        initView();
    }

    private void initView() {
        TopView top_view = (TopView) findViewById(R.id.top_view);
        top_view.setOnclick(this);

        btn_sms = (Button) findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(this);

        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        name_ = (TextView) findViewById(R.id.name_);
        card_num = (TextView) findViewById(R.id.card_num);
        card_ = (TextView) findViewById(R.id.card_);
        bank_name = (TextView) findViewById(R.id.bank_name);
        phone_nu = (TextView) findViewById(R.id.phone_nu);
        authentication_num = (TextView) findViewById(R.id.authentication_num);
        // The expiry view is read as text and sent as the expired parameter when signing.
        expired = (EditText) findViewById(R.id.expired);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sms:
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply; onError undoes it if the request fails.
                if (checkCreditCardInfo()) {
                    ServerProviderSignSms();
                    btn_sms.setEnabled(false);
                    btn_sms.setText(check_time+"s");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case R.id.btn_add:
                // Only the mobile and code are checked on this path; the card number is not
                // checked again here.
                if (StringUtil.isEmpty(phone_nu.getText().toString())) {
                    ToastUtil.showShortToast(AddBankCardActivity.this, "手机号码为空");
                } else if (StringUtil.isEmpty(authentication_num.getText().toString())) {
                    ToastUtil.showShortToast(AddBankCardActivity.this, "验证码为空");
                } else {
                    ServerProviderSign();
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }
    /**
     * Forwards to onClick, so it acts exactly like a tap routed by the view id.
     */
    void onBtnSmsClick(View v) {
        onClick(v);
    }

    /**
     * 签约绑定支付
     */
    private void ServerProviderSign() {
        // orderNo is set only by a successful SMS reply; before that it is null and goes into the
        // map as null.
        try {
            dialog = DialogUtils.showLoadingDialog(this, "正在注册...");
            Map<String, String> params = new HashMap<>();
            params.put("sessionId", GlobalState.userInfo.getSessionId());
            params.put("orderNo",orderNo);
            params.put("mobile", phone_nu.getText().toString());
            params.put("bankAccountNo", card_.getText().toString());
            params.put("smsCode", authentication_num.getText().toString());
            params.put("expired", expired.getText().toString());
            params.put("isNeedSms", "1");
            // The signature is computed over the plain values, and "sign" is added afterwards, so
            // it is not part of what was signed.
            String sign = EncryptUtil.signByMap("SIGN_KEY_PLACEHOLDER", params);
            params.put("sign", sign);
            // Mobile and card number are overwritten with DES-encrypted values only after signing.
            // The signature therefore matches the unencrypted values, while the request carries
            // the encrypted ones.
            params.put("mobile", EncryptUtil.desEncrypt(phone_nu.getText().toString(), "SIGN_KEY_PLACEHOLDER"));
            params.put("bankAccountNo", EncryptUtil.desEncrypt(card_.getText().toString(), "SIGN_KEY_PLACEHOLDER"));
            NetWorks.ServerProviderSign(params, new Observer<ServerProviderSignBean>() {
                @Override
                public void onCompleted() {
                    // The loading dialog is closed on completion or on error, whichever ends the
                    // stream.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNext(ServerProviderSignBean netBankName) {
                    // Any code other than "00" shows the server's message and keeps the screen
                    // open for another try.
                    if (!netBankName.getCode().equals("00")) {
                        ToastUtil.showShortToast(AddBankCardActivity.this, netBankName.getMessage());
                    } else {
                        // Publishes the "add_bank_card" key through EventObserver before this
                        // screen is closed.
                        EventObserver.getInstance().put("add_bank_card");
                        AppManager.getAppManager().finishActivity(AddBankCardActivity.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 验证银行卡信息
     */
    private boolean checkCreditCardInfo() {
        // Both values are trimmed, so leading or trailing spaces do not count. The characters
        // inside are not checked; for example, "138-0000-00" is 11 characters long and passes.
        String creditCardNumber = card_.getText().toString().trim();
        String mobile = phone_nu.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtil.showShortToast(AddBankCardActivity.this, "请输入11位手机号码！");
            return false;
        }
        if (creditCardNumber.length() == 0) {
            ToastUtil.showShortToast(AddBankCardActivity.this, "银行卡号不能为空！");
            return false;
        }
        return true;
    }

    private void ServerProviderSignSms() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("sessionId", GlobalState.userInfo.getSessionId());
            params.put("mobile", phone_nu.getText().toString());
            params.put("bankAccountNo", card_.getText().toString());
            // Signed over sessionId and the plain mobile and card number; both are then swapped
            // for DES-encrypted values.
            String sign = EncryptUtil.signByMap("SIGN_KEY_PLACEHOLDER", params);
            params.put("sign", sign);
            params.put("bankAccountNo", EncryptUtil.desEncrypt(card_.getText().toString(), "SIGN_KEY_PLACEHOLDER"));
            params.put("mobile", EncryptUtil.desEncrypt(phone_nu.getText().toString(), "SIGN_KEY_PLACEHOLDER"));
            NetWorks.ServerProviderSignSms(params, new Observer<ServerProviderSignSmsBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Cancels the pending tick and restores the button at once, so the user can
                    // request a new code.
                    handler.removeMessages(1);
                    check_time = 60;
                    btn_sms.setText("重获验证码");
                    btn_sms.setEnabled(true);
                    ToastUtil.showShortToast(AddBankCardActivity.this, "验证码发送失败，请重试！");
                }

                @Override
                public void onNext(ServerProviderSignSmsBean netBankName) {
                    // The server message is always shown. On success a second toast follows, and
                    // the order number that the add request needs later is kept.
                    ToastUtil.showShortToast(AddBankCardActivity.this, netBankName.getMessage());
                    if (Config.RESPONSE_SUCCESSED_CODE.equals(netBankName.getCode())) {
                        orderNo = netBankName.getData().getOrderNo();
                        ToastUtil.showShortToast(AddBankCardActivity.this, "验证码已发送，请注意查收！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Clears pending ticks so the handler does not update the button after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes through AppManager instead of using the default back behaviour.
        AppManager.getAppManager().finishActivity(this);
    }
}
