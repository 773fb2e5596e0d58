/*
 * Registers a new account from a phone number, an SMS code, a password typed twice and an optional
 * referrer code taken from a scanned QR code. Most taps reach onBtnSmsClick, which switches on the
 * view id to clear fields, send the SMS code, open agreement pages, launch the scanner or validate
 * and submit the form. Sending the SMS code starts a self-rescheduling 60-second countdown on the
 * button, driven by timerHandler and countdownRunnable. The two password fields bypass the system
 * keyboard: a tap hides the soft input and shows a popup keyboard bound to that field, and
 * passwordKeyboard holds the latest popup. A successful registration stores the phone number in
 * GlobalState and offers to open a web page before the activity finishes.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAccountSettleCard;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ViewUtils;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.UserAgreementActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.WebViewActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.widget.ConfirmDialogHelper;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so that initViews can route taps on the password fields to
 * onClick, while the generated binding forwards every other button to onBtnSmsClick.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_view)
    TopView topView;

    /**
     * Its text is sent as refServerProviderCode by doRegister, and it is an empty string when
     * nothing was scanned.
     */
    @BindView(R.id.refServerProviderCode)
    TextView refServerProviderCode;  // filled from the QR scan result

    @BindView(R.id.phone_nu)
    EditText phoneNu;@BindView(R.id.iv_clear_account)
    ImageView ivClearAccount;@BindView(R.id.authentication_num)
    EditText authenticationNum;@BindView(R.id.pass_s)
    EditText passS;@BindView(R.id.iv_clear_pass)
    ImageView ivClearPass;@BindView(R.id.t5)
    TextView t5;@BindView(R.id.pass_s2)
    EditText passS2;@BindView(R.id.iv_clear_pass2)
    ImageView ivClearPass2;@BindView(R.id.xieyi)
    TextView xieyi; @BindView(R.id.shouze)
    TextView shouze;@BindView(R.id.btn_sms)
    Button btnSms;
    /**
     * Created anew by each openQrScanner call and read back in onRequestPermissionsResult, so that
     * callback depends on openQrScanner having run first.
     */
    private PermissionHelper permissionHelper;// permission helper
    /**
     * Decor view captured in initViews and passed to each password popup.
     */
    private View rootView;
    /**
     * passwordKeyboard keeps only the most recent popup, so hidePasswordKeyboard can dismiss it
     * before onClick replaces it; progressDialog is the loading dialog opened by doRegister.
     */
    private InputHintPopup passwordKeyboard;protected Dialog progressDialog = null;
    /** Countdown seconds */
    private int countdownSeconds = 60;@OnClick({R.id.btn_register, R.id.ll_clear_account, R.id.scan_qrcode,
            R.id.ll_clear_pass, R.id.ll_clear_pass2,
            R.id.xieyi, R.id.shouze, R.id.btn_sms, R.id.yinsi})
    void onBtnSmsClick(View v) {
        // Returns early when ClickUtils reports a fast repeated click for this view id.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_clear_account:// clear account name
                phoneNu.setText("");
                break;case R.id.ll_clear_pass:// clear password 1
                passS.setText("");
                break;case R.id.ll_clear_pass2:// clear password 2
                passS2.setText("");
                // Checks run in this order and only the first failure is shown: password, phone,
                // SMS code, length, then that both passwords match. The referrer code is not
                // checked and may be sent empty.
                break;case R.id.btn_register:// register
                if (StringUtil.isEmpty(passS.getText().toString())) {
                    ToastUtil.show(this, "\u5bc6\u7801\u4e3a\u7a7a");
                } else if (StringUtil.isEmpty(phoneNu.getText().toString())) {
                    ToastUtil.show(this, "\u624b\u673a\u53f7\u7801\u4e3a\u7a7a");
                } else if (StringUtil.isEmpty(authenticationNum.getText().toString())) {
                    ToastUtil.show(this, "\u9a8c\u8bc1\u7801\u4e3a\u7a7a");
                } else if (passS.getText().toString().length() <= 5) {
                    ToastUtil.show(this, "6-20\u4f4d\u6570\u5b57\u3001\u5b57\u6bcd\u6216\u7279\u6b8a\u7b26\u53f7\u6df7\u5408\u7ec4\u6210");
                } else if (!passS.getText().toString().equals(passS2.getText().toString())) {
                    ToastUtil.show(this, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
                } else {
                    doRegister();
                } break;case R.id.btn_sms:// verification code
                if (isPhoneValid()) {
                    btnSms.setEnabled(false);
                    // The untrimmed phone text is sent, even though isPhoneValid checked only the
                    // trimmed length.
                    ShangFuTongApplication.globalNetCall.sendSmsCode(phoneNu.getText().toString(),
                            "5", new ServerRequester.ResultCallback() {
                                @Override
                                public void onFailure(boolean b, String s) {
                                    ToastUtil.show(RegisterActivity.this, s);
                                    if (btnSms != null) {
                                        btnSms.setEnabled(true);
                                    }
                                }

                                @Override
                                public void onData(Object data) {
                                    ToastUtil.show(RegisterActivity.this, (String) data);
                                    btnSms.setEnabled(false);
                                    btnSms.setText(countdownSeconds + "s");
                                    timerHandler.postDelayed(countdownRunnable, 1000);
                                }
                            });
                } break;
            case R.id.yinsi:// privacy
                // The "value" extra is the only thing that separates the three agreement links: 3
                // here, 1 for xieyi and 2 for shouze.
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "3"));
                break;case R.id.scan_qrcode:// scan QR code
                openQrScanner();
                break;case R.id.xieyi:// agreement
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "1"));
                break;case R.id.shouze:// statement
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "2"));
                break;
                default:
                    break;
        }
    }@Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }@Override
    protected void initData() { PageTracker.onPageStart("\u6ce8\u518c");
        initViews();
    }
    private void initViews() {
        topView.init(RegisterActivity.this,true);
        rootView = getWindow().getDecorView();
        // disable long-press paste
        passS.setOnClickListener(this);
        passS2.setOnClickListener(this);
        // Both password fields also get their selection blocking and focus handling from
        // setupEditText.
        setupEditText(passS2);
        setupEditText(passS);
    }
    /**
     * Turns off text selection and long-press, and installs an action-mode callback whose create
     * step returns false, so no cut, copy or paste bar can open. It then sends focus changes to
     * onPassFocusChanged.
     */
    private void setupEditText(final EditText editText) {
        editText.setTextIsSelectable(false);
        editText.setLongClickable(false);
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
        // The lambda captures editText so the shared handler can confirm that the event belongs to
        // this field.
        editText.setOnFocusChangeListener((v, hasFocus) -> onPassFocusChanged(editText, v, hasFocus));
    }private void onPassFocusChanged(final EditText editText, View v, boolean hasFocus) {
        // On losing focus, the popup is dismissed and the field becomes non-focusable, so it can
        // regain focus only through onClick. On gaining focus, the system soft keyboard is hidden
        // so it does not cover the popup.
        if (v.equals(editText)) {
            if (!hasFocus) {
                hidePasswordKeyboard();
                editText.setFocusable(false);
            } else {
                closeInput(editText);
                editText.setFocusable(true);
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_nu:
                phoneNu.setFocusable(true);
                phoneNu.setFocusableInTouchMode(true);
                phoneNu.requestFocus();
                openInput(phoneNu);
                break;
            case R.id.authentication_num:
                authenticationNum.setFocusable(true);
                authenticationNum.setFocusableInTouchMode(true);
                authenticationNum.requestFocus();
                openInput(authenticationNum);
                break;
            // Makes the other password field non-focusable, moves focus here and swaps the system
            // keyboard for a popup bound to passS.
            case R.id.pass_s:
                closeInput(passS);
                passS2.setFocusable(false);
                passS2.setFocusableInTouchMode(false);
                passS.setFocusable(true);
                passS.setFocusableInTouchMode(true);
                passS.requestFocus();
                // A new popup is built on every tap, so the previous one must be dismissed first;
                // otherwise it would stay on screen with no reference left to close it.
                hidePasswordKeyboard();
                passwordKeyboard = new InputHintPopup(
                        RegisterActivity.this, rootView, passS);
                if (!passwordKeyboard.isShowing()) {
                    passwordKeyboard.show();
                }
                break;
            // Mirrors the pass_s case, with the roles of the two password fields swapped.
            case R.id.pass_s2:
                passS.setFocusable(false);
                passS.setFocusableInTouchMode(false);
                closeInput(passS2);
                passS2.setFocusable(true);
                passS2.setFocusableInTouchMode(true);
                passS2.requestFocus();
                hidePasswordKeyboard();
                passwordKeyboard = new InputHintPopup(
                        RegisterActivity.this, rootView, passS2);
                if (!passwordKeyboard.isShowing()) {
                    passwordKeyboard.show();
                }
                break;
        }
    }@Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in openQrScanner.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // QR code scanned successfully
            // handle the scan result (show it on screen)
            if (data.getExtras().getString("result").contains("=")) {
                String[] s = data.getExtras().getString("result").split("=");
                if (s.length < 2 || StringUtil.isEmpty(s[1])) {
                    showMessage("\u65e0\u6548\u5185\u5bb9");
                } else {
                    refServerProviderCode.setText(s[1]);
                }
            } else {
                showMessage("\u65e0\u6548\u5185\u5bb9");
            }
        }
    }@TargetApi(23)
    private void openQrScanner() {
        // Without camera permission, it requests permissionHelper.permissions under code 120 and
        // does not open the scanner. The scanner opens only when the permission check passes here,
        // which can happen again through onRequestPermissionsResult.
        permissionHelper = new PermissionHelper(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionHelper.permissions, 120);
        } else {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 1);
        }
    }@TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A checkResult value of 2 calls openQrScanner again, which rechecks the camera
        // permission. A value of 1 repeats the request, and any other value ends the flow.
        int permissionResult = permissionHelper.checkResult(this, requestCode, permissions, grantResults);
        if (permissionResult == 2) {
            openQrScanner();
        } else if (permissionResult == 1) {
            requestPermissions(permissionHelper.permissions, 120);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private boolean isPhoneValid() {
        // Only the trimmed length is checked: " 12345678901 " passes with 11 characters, and the
        // characters themselves are not inspected.
        String phone = phoneNu.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.show(this, "\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7\u7801\uff01");
            return false;
        }
        return true;
    }
    private void doRegister() {
        // Shows the loading dialog and then posts the four form fields. The observer dismisses the
        // dialog in onCompleted or onError(Throwable).
        try {
            progressDialog = DialogUtils.showLoadingDialog(this, "\u6b63\u5728\u6ce8\u518c...");

            Map<String, String> map = new HashMap<>();
                map.put("mobile",phoneNu.getText().toString());
                map.put("loginPwd",passS.getText().toString());
                map.put("validateMsg",authenticationNum.getText().toString());
                map.put("refServerProviderCode",refServerProviderCode.getText().toString());
                NetWorks.AppHsyServerProviderReg(map, new NorrovanObserver<QueryAccountSettleCard>(this, false,true){
                    @Override
                    public void onComplete(QueryAccountSettleCard result) {
                        onRegisterSuccess(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure path for a Throwable: the exception message is appended to the
                        // toast text.
                        ToastUtil.show(RegisterActivity.this, "\u6ce8\u518c\u63a5\u53e3\uff1aerror" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(CommonData data) {
                        // Error path that carries CommonData: it records a failed registration
                        // with the analytics tracker and toasts the returned message.
                        AnalyticsTracker.trackRegisterWithError("\u4e8c\u7ef4\u7801\u6ce8\u518c", false, data.getMessage());
                        me.drakeet.support.toast.ToastCompat.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Stores the registered phone number in GlobalState.sessionToken and then
                    // shows a confirm dialog. Both buttons finish this activity, and confirm first
                    // opens WebViewActivity with a fixed page.
                    public void onRegisterSuccess(QueryAccountSettleCard data) {
                        AnalyticsTracker.trackRegister("\u4e8c\u7ef4\u7801\u6ce8\u518c", true);
                        ToastUtil.show(RegisterActivity.this, "\u6ce8\u518c\u6210\u529f\uff01");
                        GlobalState.sessionToken = phoneNu.getText().toString();
                        ConfirmDialog.show(RegisterActivity.this, "", "\u662f\u5426\u6ce8\u518c\u4e91\u95ea\u4ed8\uff01", "\u53d6\u6d88", "\u7acb\u5373\u6ce8\u518c", R.mipmap.icon_pay_union, new ConfirmDialogHelper.ConfirmDialogCallback() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(RegisterActivity.this, WebViewActivity.class)
                                        .putExtra("class_name", "\u4e91\u95ea\u4ed8")
                                        .putExtra("args", "https://wallet.95516.com/s/wl/webV3/activity/yhtzB/insB2c/html/b2cIndex.html?institutionId=YOUR_INSTITUTION_ID")
                                );
                                finish();
                            }
                        });
                    }
                });

        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed and are not
            // shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Serves only as a scheduler for countdownRunnable, and handleMessage ignores every message.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    /** Countdown runnable for the SMS button */
    Runnable countdownRunnable = new Runnable() {
        // Each tick lowers the count, shows it and reschedules itself one second later. At 0 it
        // resets to 60 and re-enables the button. Starting from 60, the button shows 59s after 1 s
        // and 0s after 60 s, and the 61st tick restores it.
        public void run() {
            // The countdown stops without rescheduling once the button reference has been cleared
            // by unbind.
            if (ViewUtils.isNotNull(btnSms)) {
                if (countdownSeconds <= 0) {
                    countdownSeconds = 60;
                    btnSms.setText("\u91cd\u83b7\u9a8c\u8bc1\u7801");
                    btnSms.setEnabled(true);
                } else {
                    countdownSeconds--;
                    btnSms.setText(countdownSeconds + "s");
                    timerHandler.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };

    /**
     * Hides the password keyboard.
     */
    private void hidePasswordKeyboard() {
        // The null check covers calls made before any popup has been created.
        if (passwordKeyboard != null && passwordKeyboard.isShowing()) {
            passwordKeyboard.dismiss();
        }
    }public void openInput(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, 1);
    }public void closeInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }@Override
    protected void onDestroy() {PageTracker.onPageEnd("\u6ce8\u518c");
        // Drops pending countdown ticks so countdownRunnable does not run after the activity is
        // destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
