/*
 * Collects a phone number, an SMS verification code, a password and a referral code, and submits
 * them to register a service-provider account. The SMS button first checks that the number is 11
 * characters long and requests a code through NetWorks. On a success code it starts a Handler
 * countdown that re-enables the button once 60 one-second ticks have passed. Registration checks
 * the fields locally, signs the plain parameters, then swaps the mobile and password for
 * EncryptUtil.desEncrypt output before the request. On code "00" it records the mobile in Config
 * and returns to the login view, while the back action resets the countdown and clears every
 * field.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderRegBean;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.UserAgreementActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and kept for the fragment's lifetime, so typed field contents survive when
     * onCreateView runs again.
     */
    private View view;
    private EditText refServerProviderCode;
    private EditText phone_nu;
    private EditText authentication_num;
    private EditText pass_s;
    private Button btn_register;
    private Button btn_sms;
    /**
     * Loading dialog opened by Register and dismissed in that request's onCompleted or onError.
     */
    protected Dialog dialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the layout and wires listeners; later calls reuse the
        // cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_register, container, false);
            initView();
        }
        // A cached view can still be attached to an earlier container, and Android throws if a
        // view that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {
        ((TopView) view.findViewById(R.id.top_view)).setOnclick(this);
        btn_sms = (Button) view.findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(this);
        phone_nu = (EditText) view.findViewById(R.id.phone_nu);
        phone_nu.setOnClickListener(this);
        authentication_num = (EditText) view.findViewById(R.id.authentication_num);
        authentication_num.setOnClickListener(this);
        refServerProviderCode = (EditText) view.findViewById(R.id.refServerProviderCode);
        pass_s = (EditText) view.findViewById(R.id.pass_s);
        pass_s.setOnClickListener(this);
        // Disabling selection and long-press, together with an action-mode callback whose
        // onCreateActionMode returns false, keeps the copy/paste menu from appearing on the
        // password field.
        pass_s.setTextIsSelectable(false);
        pass_s.setLongClickable(false);
        pass_s.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        // When the password field loses focus, the custom popup is dismissed and the field is made
        // non-focusable, so it can only regain focus through its click handler, which sets it
        // focusable again. Gaining focus hides the system keyboard so only the popup is used.
        pass_s.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.equals(pass_s)) {
                    if (!hasFocus) {
                        hideSoftKeyboard();
                        pass_s.setFocusable(false);
                    } else {
                        closeInput(pass_s);
                        pass_s.setFocusable(true);
                    }
                }
            }
        });
        btn_register = (Button) view.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        view.findViewById(R.id.scan_qrcode).setOnClickListener(this);
        view.findViewById(R.id.xieyi).setOnClickListener(this);
        view.findViewById(R.id.shouze).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Besides returning to login, this cancels pending countdown ticks and restores the
            // counter and button. Because the view is cached, clearing the fields here lets a
            // later visit start empty.
            case R.id.back:
                ((StartActivity) getActivity()).toLoginView();
                handler.removeMessages(1);
                check_time = 60;
                btn_sms.setEnabled(true);
                btn_sms.setText("获取验证码");
                refServerProviderCode.setText("");
                phone_nu.setText("");
                authentication_num.setText("");
                pass_s.setText("");
                break;
            case R.id.btn_register:

                // Checks run in order: password, phone and code must each be non-empty, then
                // password length. The first failure shows a toast and the break skips the
                // request.
                if (StringUtil.isEmpty(pass_s.getText().toString())) {
                    ToastUtil.showShortToast(getActivity(), "密码为空");
                    break;
                }

                if (StringUtil.isEmpty(phone_nu.getText().toString())) {
                    ToastUtil.showShortToast(getActivity(), "手机号码为空");
                    break;
                }

                if (StringUtil.isEmpty(authentication_num.getText().toString())) {
                    ToastUtil.showShortToast(getActivity(), "验证码为空");
                    break;
                }

                // Only the minimum length is enforced here: a 5-character password is rejected and
                // a 6-character one passes.
                if (!(pass_s.getText().toString().length() > 5)) {
                    ToastUtil.showShortToast(getActivity(), "6-20位数字、字母或特殊符号混合组成");
                    break;
                }

                Register();

                break;
            case R.id.btn_sms:
                // The button is disabled right after the request is fired so repeated taps send no
                // second request. The callbacks re-enable it on onError or a non-success code.
                if (checkCreditCardInfo()) {
                    AppHsyMerchantValidateMsg();
                    btn_sms.setEnabled(false);
                }

                break;

            case R.id.phone_nu:
                phone_nu.setFocusable(true);
                phone_nu.setFocusableInTouchMode(true);
                phone_nu.requestFocus();
                openInput(phone_nu);
                break;

            // The system keyboard is hidden and focusability restored, undoing the focus listener.
            // The InputHintPopup is created on the first tap, reused afterwards, and shown only if
            // it is not already visible.
            case R.id.pass_s:
                closeInput(pass_s);
                pass_s.setFocusable(true);
                pass_s.setFocusableInTouchMode(true);
                pass_s.requestFocus();
                if (mDefineKeyboardUtil == null) {
                    mDefineKeyboardUtil = new InputHintPopup(getActivity(), view, pass_s);
                }
                if (!mDefineKeyboardUtil.isShowing()) {
                    mDefineKeyboardUtil.show();   //弹出自定义软键盘
                }

                break;

            case R.id.authentication_num:
                authentication_num.setFocusable(true);
                authentication_num.setFocusableInTouchMode(true);
                authentication_num.requestFocus();
                openInput(authentication_num);
                break;

            case R.id.scan_qrcode:
                //扫描二维码，refServerProviderCode编码输入框回显
                startSacn();
                break;

            case R.id.xieyi:
                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                // Both agreement links open the same activity and differ only in the "value"
                // extra, "1" here and "2" below.
                intent.putExtra("value", "1");
                startActivity(intent);

                break;

            case R.id.shouze:
                Intent intence = new Intent(getActivity(), UserAgreementActivity.class);
                intence.putExtra("value", "2");
                startActivity(intence);

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. The scan text is split on "=" and the second piece
        // fills the referral field: "code=ABC" gives "ABC", "a=b=c" gives "b", and text with no
        // "=" leaves the field unchanged.
        if (requestCode == REQUEST_CODE && resultCode == -1) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            String[] arr = result.split("=");
            if (arr.length > 1) {
                refServerProviderCode.setText(arr[1]);
            }
        }
    }

    /**
     * Request code for the scanner launch, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    private void startSacn() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE);
    }

    private boolean checkCreditCardInfo() {
        // Only the trimmed length is checked, exactly 11 characters; the characters themselves are
        // not inspected.
        if (phone_nu.getText().toString().trim().length() != 11) {
            ToastUtil.showShortToast(getContext(), "请输入11位手机号码！");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void AppHsyMerchantValidateMsg() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("validateType", "5");// 验证码类型
            params.put("mobile", phone_nu.getText().toString());
            // 签名
            String sign = EncryptUtil.signByMap("SIGN_SECRET_PLACEHOLDER", params);
            params.put("sign", sign);
            params.put("mobile", EncryptUtil.desEncrypt(phone_nu.getText().toString(), "SIGN_SECRET_PLACEHOLDER"));
            // onCompleted does nothing. Button state is restored in onError or in onNext for a
            // non-success code.
            NetWorks.AppHsyServerProviderValidateMsg(params, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    btn_sms.setEnabled(true);
                }

                @Override
                public void onNext(BaseNetCode baseNetCode) {
                    // The server's own message is always shown, then a second confirmation toast
                    // if the code matches Config.RESPONSE_SUCCESSED_CODE.
                    ToastUtil.showShortToast(getActivity(), baseNetCode.getMessage());
                    if (Config.RESPONSE_SUCCESSED_CODE.equals(baseNetCode.getCode())) {
                        ToastUtil.showShortToast(getActivity(), "验证码已发送，请注意查收！");
                        btn_sms.setEnabled(false);  // 设置不可点击
                        btn_sms.setText(check_time + "s");  // 设置按钮文字
                        // The button shows "60s" now, and each handler tick lowers the counter by
                        // one.
                        handler.sendEmptyMessageDelayed(1, 1000);   // 发送验证码倒计时定时器
                    } else {
                        btn_sms.setEnabled(true);
                    }
                }
            });

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * 注册
     */
    private void Register() {
        try {
            // The dialog is shown before the request so the user sees progress; both terminal
            // callbacks dismiss it.
            dialog = DialogUtils.showLoadingDialog(getContext(), "正在注册...");
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", phone_nu.getText().toString());
            params.put("loginPwd", pass_s.getText().toString());
            params.put("validateMsg", authentication_num.getText().toString());
            params.put("refServerProviderCode", refServerProviderCode.getText().toString());
            // 签名
            String sign = EncryptUtil.signByMap("SIGN_SECRET_PLACEHOLDER", params);
            params.put("sign", sign);
            params.put("mobile", EncryptUtil.desEncrypt(phone_nu.getText().toString(), "SIGN_SECRET_PLACEHOLDER"));
            params.put("loginPwd", EncryptUtil.desEncrypt(pass_s.getText().toString(), "SIGN_SECRET_PLACEHOLDER"));

            NetWorks.AppHsyServerProviderReg(params, new Observer<AppHsyServerProviderRegBean>() {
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
                public void onNext(AppHsyServerProviderRegBean registerTwo) {
                    // The response can arrive after the fragment is detached, so it is ignored
                    // when there is no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // This success check compares with the literal "00", while the SMS request
                    // compares with Config.RESPONSE_SUCCESSED_CODE.
                    if (registerTwo.getCode().equals("00")) {
                        ToastUtil.showShortToast(getActivity(), "注册成功！");
                        // The plain mobile, not the encrypted one, is stored before switching to
                        // the login view.
                        Config.register_us = phone_nu.getText().toString();
                        ((StartActivity) getActivity()).toLoginView();
                    } else {
                        ToastUtil.showShortToast(getActivity(), registerTwo.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counter shared by the handler and the back action, which both reset it to 60.
     */
    private int check_time = 60;    // 验证码倒计时默认60s
    /**
     * 倒计时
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
                        check_time -= 1;
                        btn_sms.setText(check_time + "s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Password input popup, created on the first password tap and reused afterwards.
     */
    private InputHintPopup mDefineKeyboardUtil;

    @Override
    public void onDestroy() {
        // Dropping queued ticks stops the handler from updating the button after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Dismisses the custom InputHintPopup, not the system keyboard, and does nothing if it was
     * never created or is already hidden.
     */
    private void hideSoftKeyboard() {
        if (mDefineKeyboardUtil != null) {
            if (mDefineKeyboardUtil.isShowing()) {
                mDefineKeyboardUtil.dismiss();
            }
        }
    }

    public void openInput(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as a non-explicit request.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeInput(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system keyboard for the window that holds the given view.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
