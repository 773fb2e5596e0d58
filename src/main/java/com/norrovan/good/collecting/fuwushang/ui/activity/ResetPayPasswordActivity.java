/*
 * Screen that sets or recovers the payment password with an SMS code. The intent extra "type"
 * picks the title, is sent as validateType on both requests, and picks the success message.
 * Tapping the SMS button asks the server to send a code and starts a one-second handler countdown
 * that re-enables the button when it ends. Submitting checks that the code is filled, then that
 * both password fields are filled and equal. It then posts the code, new password and type, and
 * closes the screen on success. The two password fields open an InputHintPopup on tap and hide the
 * system keyboard, while the code field opens the system keyboard.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;
import com.chanpay.library.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

public class ResetPayPasswordActivity extends BaseActivity implements View.OnClickListener{

    private TextView phoneText;
    private EditText authCodeInput, newPassInput, confirmPassInput;
    private Button smsButton, submitButton;
    private InputHintPopup keyboardHelper;


    protected Dialog loadingDialog = null;
    /**
     * Counts down during the resend wait and is set back to 60 when the wait ends, so every new
     * countdown starts from the same value.
     */
    private int countdownSeconds = 60;  //重发验证码计时秒数
    /**
     * initView replaces this default with the intent extra. If that extra is absent the field
     * becomes null, which the "12" checks treat as the recover case and which is sent unchanged as
     * validateType.
     */
    public String type = "12" ; //12:设置支付密码 其他:找回支付密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void initView() {
        // Pairs with the onPageEnd call in onDestroy, which uses the same page name.
        PageTracker.onPageStart("设置密码");
        type = getIntent().getStringExtra("type");

        TopView mTopView = (TopView)findViewById(R.id.title_view);
        mTopView.init(this, true);
        if ("12".equals(type)) {
            mTopView.setTitleText("设置支付密码");
        } else {
            mTopView.setTitleText("找回支付密码");
        }
        smsButton = (Button)findViewById(R.id.btn_sms);
        smsButton.setOnClickListener(this);
        phoneText = (TextView)findViewById(R.id.phone_nu);
        // Prefers the mobile number of the loaded provider info. Without it, falls back to the
        // stored login name passed through StringUtil.formatMobile.
        if (GlobalState.providerInfo != null) {
            phoneText.setText(GlobalState.providerInfo.getMobile());
        }else {
            String loginName = ShangFuTongApplication.mSharedPref.getString("user_names", "");
            phoneText.setText(StringUtil.formatMobile(loginName));
        }
        authCodeInput = (EditText) findViewById(R.id.authentication_num);
        authCodeInput.setOnClickListener(this);
        newPassInput = (EditText)  findViewById(R.id.new_pass);
        confirmPassInput = (EditText) findViewById(R.id.ok_new_pass);
        // Only the two password fields get the long-press and focus handling; the code field is
        // wired separately to the system keyboard just above.
        disableLongPress(newPassInput);
        disableLongPress(confirmPassInput);

        submitButton = (Button) findViewById(R.id.btn_pass);
        submitButton.setOnClickListener(this);
    }

    /**
     * Swaps the system keyboard for the popup. It hides the system input for this field, makes the
     * field focusable again (the focus listener turns that off on blur) and focuses it. It then
     * dismisses any popup already open for another field and opens a new InputHintPopup tied to
     * this field.
     */
    private void showKeyboard(EditText input){
        closeInput(input);//关闭系统输入法
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        hideKeyboard();
        keyboardHelper = new InputHintPopup(this, input);
        keyboardHelper.show();
    }

    //禁止EditText长按操作
    private void disableLongPress(EditText editText){
        // Turns off text selection and long-press so the selection menu cannot offer copy or paste
        // for these fields.
        editText.setTextIsSelectable(false);
        editText.setLongClickable(false);
        // Returning false from onCreateActionMode stops the selection action mode from starting at
        // all.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Clicks reach onClick, where the field's id opens the popup keyboard.
        editText.setOnClickListener(this);
        // On blur the popup closes and the field becomes unfocusable, so a later tap goes through
        // onClick and showKeyboard rather than just refocusing. On focus the system keyboard is
        // hidden.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(view.equals(editText)){
                    if (hasFocus == false) {
                        hideKeyboard();
                        editText.setFocusable(false);
                    }else {
                        closeInput(editText);
                        editText.setFocusable(true);
                    }
                }
            }
        });
    }


    /**
     * 按钮点击
     */
    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils reports as too quick for the same view id are dropped before any
        // case runs.
        if(ClickUtils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.back: //返回
                this.onBackPressed();
                break;
            case R.id.authentication_num:
                authCodeInput.setFocusable(true);
                authCodeInput.setFocusableInTouchMode(true);
                authCodeInput.requestFocus();
                openInput(authCodeInput);
                break;
            case R.id.btn_sms:
                // The countdown starts right after the request is issued, without waiting for its
                // result, so the button stays disabled even if sending fails.
                sendSmsCode();
                smsButton.setEnabled(false);
                smsButton.setText(countdownSeconds + "s");
                // Each message 1 is one tick. Starting from "60s", sixty ticks bring the label to
                // "0s", and the sixty-first resets the count and re-enables the button, about 61
                // seconds after the tap.
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
            case R.id.new_pass:
                showKeyboard(newPassInput);
                break;
            case R.id.ok_new_pass:
                showKeyboard(confirmPassInput);
                break;
            case R.id.btn_pass:
                // The code is checked before checkInputs, so an empty code is reported first even
                // when the passwords are also empty.
                if(StringUtil.isEmpty(authCodeInput.getText().toString())){
                    showMessage("验证码为空");
                    return ;
                }
                if (checkInputs())
                    submitReset();
                break;
        }
    }



    /**
     * 输入检查
     */
    private boolean checkInputs() {
        // Returns false after showing the first problem found, in this order: empty new password,
        // empty confirmation, mismatch. No length or character rule is applied to the payment
        // password here.
        String newPass = newPassInput.getText().toString();
        if (StringUtil.isEmpty(newPass)) {
            showMessage("请输入密码！");
            return false;
        }
        String confirmPass = confirmPassInput.getText().toString();
        if (StringUtil.isEmpty(confirmPass)) {
            showMessage("请再次输入密码！");
            return false;
        }
        if (!newPass.equals(confirmPass)) {
            showMessage("两次输入的密码不一致！");
            return false;
        }
        return true;
    }

    /**
     * 发送短信
     */
    private void sendSmsCode() {
        try {
            Map<String, String> params = new HashMap<>();
            // validateType carries the screen mode, so the same request sends the code for both
            // setting and recovering.
            params.put("validateType", type);
            // onComplete is the only override, so the confirmation message shows only when that
            // callback fires.
            NetWorks.HsySpSessionIdObtainValidateInfo(params, new NorrovanObserver<Object>(this, false) {
                @Override
                public void onComplete() {
                    ResetPayPasswordActivity.this.showMessage("验证码已发送，请注意查收！");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 提交重置
     */
    private void submitReset() {
        try {
            // The dialog is kept in a field so both callbacks can reach it; it is dismissed on
            // error and on success.
            loadingDialog = DialogUtils.showLoadingDialog(this, "正在重置密码...");
            Map<String, String> params = new HashMap<>();
            params.put("validateMsg", authCodeInput.getText().toString());
            params.put("payPwd", newPassInput.getText().toString());
            params.put("validateType", type);

            // Both callbacks log the outcome under the same event name, with the server message on
            // error and "SUCCESS" on completion.
            NetWorks.ServerProviderPayPwdSetting(params, new NorrovanObserver<Object>(this, true, true) {
                @Override
                public void onError(CommonData res) {
                    AnalyticsTracker.trackCountWithError("appSetPayPwd",res.getMessage());
                    ToastUtil.show(res.getMessage());
                    if (loadingDialog != null) loadingDialog.dismiss();

                }

                @Override
                public void onComplete() {
                    AnalyticsTracker.trackCountWithError("appSetPayPwd","SUCCESS");
                    if ("12".equals(type)) {
                        ResetPayPasswordActivity.this.showMessage("设置成功!");
                    } else {
                        ResetPayPasswordActivity.this.showMessage("找回成功!");
                    }
                    if (loadingDialog != null) loadingDialog.dismiss();
                    // Leaves the screen only after success; on error the screen stays open with
                    // the entered values so the user can retry.
                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Runs the countdown on a WeakHandler. Only what == 1 is handled, and every tick except the
     * last posts the next one.
     */
    WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (countdownSeconds <= 0) {
                    countdownSeconds = 60;
                    smsButton.setText("重获验证码");
                    smsButton.setEnabled(true);
                } else {
                    countdownSeconds--;
                    smsButton.setText(countdownSeconds + "s");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            return false;
        }
    });
    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Dismisses only the custom popup; the system keyboard is handled by openInput and
        // closeInput.
        if (keyboardHelper != null && keyboardHelper.isShowing()) {
            keyboardHelper.dismiss();
        }
    }

    public void openInput(View showEdit) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the system keyboard as an implicit request rather than a forced
        // show.
        imm.showSoftInput(showEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeInput(View hideEdit) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system keyboard for the window that holds the given view, using its window
        // token.
        imm.hideSoftInputFromWindow(hideEdit.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("设置密码");
        super.onDestroy();
    }
}
