/*
 * Verifies a mobile number by SMS code. The SMS button checks that the number has 11 characters,
 * requests a code and runs a 60-second countdown on the button. The register button checks that
 * both fields are filled and submits the number and code. Both requests sign the plain parameters,
 * then replace the mobile with a DES-encrypted value before sending. A "00" reply to the check
 * closes the screen; any other code shows the server's message.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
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

public class AuthenticationMobileActivity extends AutoLayoutActivity implements View.OnClickListener {

    private Button btn_sms;
    private EditText phone_nu;
    private EditText authentication_num;
    private Button btn_register;
    protected Dialog dialog = null;
    /**
     * Seconds left in the countdown; reset to 60 when it ends or the code request fails.
     */
    private int check_time = 60;
    /**
     * Each message 1 lowers the count and posts itself again one second later. Starting from 60,
     * the button shows 59s down to 0s, and the next tick re-enables it, about 61 seconds after the
     * click.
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

        setContentView(R.layout.activity_authentication_mobile);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so no countdown message reaches the button after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        TopView top_view = (TopView) findViewById(R.id.top_view);
        top_view.setOnclick(this);

        btn_sms = (Button) findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(this);

        phone_nu = (EditText) findViewById(R.id.phone_nu);
        authentication_num = (EditText) findViewById(R.id.authentication_num);

        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sms:
                // The countdown starts as soon as the request is sent; onError stops it if the
                // request fails.
                if (checkCreditCardInfo()) {
                    AppHsyMerchantValidateMsg();
                    btn_sms.setEnabled(false);
                    btn_sms.setText(check_time + "s");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case R.id.btn_register:
                // Only emptiness is checked here, so a number that is not 11 characters long can
                // still be submitted.
                if (StringUtil.isEmpty(phone_nu.getText().toString())) {
                    ToastUtil.showShortToast(AuthenticationMobileActivity.this, "手机号码为空");
                } else if (StringUtil.isEmpty(authentication_num.getText().toString())) {
                    ToastUtil.showShortToast(AuthenticationMobileActivity.this, "验证码为空");
                } else {
                    Register();
                }
                break;
        }
    }

    /**
     * 验证手机号码
     */
    private boolean checkCreditCardInfo() {
        // The number is trimmed before it is measured, so surrounding spaces are ignored; its
        // content is not checked for digits.
        String mobile = phone_nu.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtil.showShortToast(AuthenticationMobileActivity.this, "请输入11位手机号码！");
            return false;
        }
        return true;
    }
    /**
     * 发送手机验证码
     */
    private void AppHsyMerchantValidateMsg() {
        try {
            Map<String, String> params = new HashMap<>();
            // The request carries validateType "9" together with the mobile, and the signature
            // covers both.
            params.put("validateType", "9");
            params.put("mobile", phone_nu.getText().toString());
            String sign = EncryptUtil.signByMap("SIGN_KEY_PLACEHOLDER", params);
            params.put("sign", sign);
            // The mobile is replaced with its DES-encrypted form only after signing, so the
            // signature covers the plain number.
            params.put("mobile", EncryptUtil.desEncrypt(phone_nu.getText().toString(), "SIGN_KEY_PLACEHOLDER"));
            NetWorks.AppHsyServerProviderValidateMsg(params, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Stops the pending tick and re-enables the button straight away, so another
                    // code can be requested.
                    handler.removeMessages(1);
                    check_time = 60;
                    btn_sms.setText("重获验证码");
                    btn_sms.setEnabled(true);
                    ToastUtil.showShortToast(AuthenticationMobileActivity.this, "验证码发送失败，请重试！");
                }

                @Override
                public void onNext(BaseNetCode netBankName) {
                    // The server message is always shown; on success a second toast confirms that
                    // the code was sent.
                    ToastUtil.showShortToast(AuthenticationMobileActivity.this, netBankName.getMessage());
                    if (Config.RESPONSE_SUCCESSED_CODE.equals(netBankName.getCode())) {
                        ToastUtil.showShortToast(AuthenticationMobileActivity.this, "验证码已发送，请注意查收！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Register() {
        try {
            // The loading dialog is kept in the dialog field and closed by onCompleted or onError.
            dialog = DialogUtils.showLoadingDialog(this, "正在校验...");
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone_nu.getText().toString());
            params.put("validateMsg", authentication_num.getText().toString());
            // Signed over the plain mobile and the code; the code stays unencrypted in the
            // request.
            String sign = EncryptUtil.signByMap("SIGN_KEY_PLACEHOLDER", params);
            params.put("sign", sign);
            params.put("mobile", EncryptUtil.desEncrypt(phone_nu.getText().toString(), "SIGN_KEY_PLACEHOLDER"));
            NetWorks.HsySpValidateMobile(params, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {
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
                public void onNext(BaseNetCode netBankName) {
                    // Only "00" finishes the screen; other codes leave it open with the server's
                    // message so the user can try again.
                    if (netBankName.getCode().equals("00")) {
                        ToastUtil.showShortToast(AuthenticationMobileActivity.this, "校验成功！");
                        finish();
                    } else {
                        ToastUtil.showShortToast(AuthenticationMobileActivity.this, netBankName.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
