/*
 * Runs a password-recovery screen in three steps. The user enters an 11-character phone number and
 * requests an SMS code, submits that code for server validation, then types and confirms a new
 * password that is sent with the token the validation returned. The pass_v panel is shown only
 * after validation succeeds, and the reset call reads the validation result stored in
 * appHsyMerchantMsgValid, so the calls must happen in that order. Each request signs a map of
 * plaintext parameters, then swaps the mobile (and password) entries for DES-encrypted values
 * before sending. A Handler counts down on the SMS button, and the password fields use an
 * InputHintPopup instead of the system keyboard.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.start;

import android.app.Dialog;
import android.content.Context;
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
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderMsgValid;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderMsgValidBean;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

public class LossPassFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached across onCreateView calls, so the widgets and whatever the user has typed survive
     * when the fragment's view is requested again.
     */
    private View view;
    private EditText authentication_num;
    private EditText new_pass;
    private EditText ok_new_pass;
    private EditText phone_nu;
    private Button btn_pass;
    private Button btn_sms;
    private Button pass_reset;
    /**
     * The popup for the password field tapped most recently; each tap builds a new one, and
     * hideSoftKeyboard dismisses this one.
     */
    private InputHintPopup mDefineKeyboardUtil;
    /**
     * Null until SMS validation returns code "00"; it then supplies validToken and simuSessionId
     * to the reset request.
     */
    private AppHsyServerProviderMsgValid appHsyMerchantMsgValid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and wire the widgets only once; later calls reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_loss_pass, container, false);
            initView();
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned; otherwise adding it again would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    /**
     * Registers this fragment as click listener for the top bar, phone and code fields and all
     * three buttons; the two password fields get theirs inside initPwd.
     */
    private void initView() {
        TopView topView = (TopView) view.findViewById(R.id.top_view);
        topView.setOnclick(this);
        btn_sms = (Button) view.findViewById(R.id.btn_sms);
        btn_sms.setOnClickListener(this);
        phone_nu = (EditText) view.findViewById(R.id.phone_nu);
        phone_nu.setOnClickListener(this);
        authentication_num = (EditText) view.findViewById(R.id.authentication_num);
        authentication_num.setOnClickListener(this);
        //新密码
        new_pass = (EditText) view.findViewById(R.id.new_pass);
        //再次输入新密码
        ok_new_pass = (EditText) view.findViewById(R.id.ok_new_pass);
        initPwd(new_pass);
        initPwd(ok_new_pass);
        btn_pass = (Button) view.findViewById(R.id.btn_pass);
        btn_pass.setOnClickListener(this);
        pass_reset = (Button) view.findViewById(R.id.pass_reset);
        pass_reset.setOnClickListener(this);
    }

    /**
     * Hides the system keyboard, makes the field focusable and focused, then shows a fresh
     * InputHintPopup bound to that field.
     */
    private void onClickEditView(EditText editText) {
        closeInput(editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        mDefineKeyboardUtil = new InputHintPopup(getActivity(), null, editText);
        mDefineKeyboardUtil.show();
    }

    /**
     * Turns off text selection and long-press, and gives an action-mode callback whose
     * onCreateActionMode returns false, which cancels the mode so no cut/copy/paste menu can
     * appear.
     */
    private void initPwd(final EditText editText) {
        editText.setTextIsSelectable(false);
        // 设置不可以长按
        editText.setLongClickable(false);
        // 同时禁掉复制粘贴剪切等功能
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
        editText.setOnClickListener(this);
        // Losing focus dismisses the popup and makes the field non-focusable, so a later tap
        // arrives as a click and goes back through onClickEditView; gaining focus hides the system
        // keyboard so only the popup is used.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.equals(editText)) {
                    if (!hasFocus) {
                        hideSoftKeyboard();
                        editText.setFocusable(false);
                    } else {
                        closeInput(editText);
                        editText.setFocusable(true);
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; the phone and code fields use the system keyboard, the two
        // password fields use the popup.
        switch (view.getId()) {
            case R.id.authentication_num:
                authentication_num.setFocusable(true);
                authentication_num.setFocusableInTouchMode(true);
                authentication_num.requestFocus();
                openInput(authentication_num);
                break;
            case R.id.phone_nu:
                phone_nu.setFocusable(true);
                phone_nu.setFocusableInTouchMode(true);
                phone_nu.requestFocus();
                openInput(phone_nu);
                break;
            // If the new-password panel is visible, back only hides it and returns to the code
            // step; otherwise it goes to the login view and clears all four inputs so the next
            // visit starts empty.
            case R.id.back:
                if (this.view.findViewById(R.id.pass_v).getVisibility() == View.VISIBLE) {
                    this.view.findViewById(R.id.pass_v).setVisibility(View.GONE);
                } else {
                    ((StartActivity) getActivity()).toLoginView();
                    new_pass.setText("");
                    phone_nu.setText("");
                    authentication_num.setText("");
                    ok_new_pass.setText("");
                    this.view.findViewById(R.id.pass_v).setVisibility(View.GONE);
                }
                break;
            case R.id.btn_sms:
                // The button is disabled at once to stop repeated requests; the request callbacks
                // re-enable it on error or on a non-success code.
                if (checkCreditCardInfo()) {
                    AppHsyMerchantValidateMsg();
                    btn_sms.setEnabled(false);
                }

                break;
            case R.id.btn_pass:
                // Only emptiness of the code is checked before validating; the server decides
                // whether it matches.
                if (StringUtil.isEmpty(authentication_num.getText().toString())) {
                    ToastUtil.showShortToast(getActivity(), "验证码为空");
                } else {
                    AppHsyMerchantMsgValid();
                }
                break;
            case R.id.new_pass:
                onClickEditView(new_pass);
                break;
            case R.id.ok_new_pass:
                onClickEditView(ok_new_pass);
                break;
            case R.id.pass_reset:
                // The reset request is sent only when checkPwdFormat returns true.
                if (checkPwdFormat()) {
                    AppHsyMerchantPwdReSet();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false: empty,
     * shorter than 6, all digits, all letters, confirmation empty, mismatch. For example "123456"
     * fails as all digits, "abcdef" as all letters, and "abc123" passes both patterns.
     */
    private boolean checkPwdFormat() {//密码验证
        String pwd1 = new_pass.getText().toString();
        if (StringUtil.isEmpty(pwd1)) {
            ToastUtil.showShortToast(getActivity(), "请输入新登录密码！");
            return false;
        } else if (pwd1.length() < 6) {
            ToastUtil.showShortToast(getActivity(), "新登录密码不能少于6位！");
            return false;
        } else {
            // Both patterns use a full match with "*", so they also match an empty string; that
            // case never reaches here because emptiness is rejected first.
            Pattern pattern_number = Pattern.compile("[0-9]*");
            Matcher matcher_number = pattern_number.matcher(pwd1);
            if (matcher_number.matches()) {
                ToastUtil.showShortToast(getActivity(), "输入的新密码不能是纯数字,必须是数字与字母结合！");
                return false;
            } else {
                Pattern pattern_ = Pattern.compile("[a-zA-Z]*");
                Matcher matcher_ = pattern_.matcher(pwd1);
                if (matcher_.matches()) {
                    ToastUtil.showShortToast(getActivity(), "输入的新密码不能是纯字母,必须是数字与字母结合！");
                    return false;
                } else {
                    String pwd2 = ok_new_pass.getText().toString();
                    if (StringUtil.isEmpty(pwd2)) {
                        ToastUtil.showShortToast(getActivity(), "请再次输入新登录密码！");
                        return false;
                    } else {
                        if (!pwd1.equals(pwd2)) {
                            ToastUtil.showShortToast(getActivity(), "两次输入的新密码不一致！");
                            return false;
                        } else {
                            return true;
                        }

                    }
                }
            }
        }

    }

    /**
     * Only the length of the trimmed text is checked: 11 characters pass, and anything else shows
     * a toast and returns false.
     */
    private boolean checkCreditCardInfo() {//手机号验证
        String phone = phone_nu.getText().toString().trim();
        {
            if (phone.length() != 11) {
                ToastUtil.showShortToast(getContext(), "请输入11位手机号码！");
                return false;
            } else {
                return true;
            }
        }
    }

    //发送短信验证码
    private void AppHsyMerchantValidateMsg() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("validateType", "8");
            map.put("mobile", phone_nu.getText().toString());
            // The signature is computed over the plaintext mobile and validateType, before the
            // mobile entry is overwritten with its DES-encrypted form, so this order of steps
            // matters.
            String singStr = EncryptUtil.signByMap("YOUR_SIGN_KEY", map);
            map.put("sign", singStr);
            String username = phone_nu.getText().toString();
            String encUserName = EncryptUtil.desEncrypt(username, "YOUR_SIGN_KEY");
            map.put("mobile", encUserName);
            NetWorks.AppHsyServerProviderValidateMsg(map, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    btn_sms.setEnabled(true);
                }

                @Override
                public void onNext(BaseNetCode baseNetCode) {
                    // The server message is always shown first; on the success code a second toast
                    // follows and the countdown starts.
                    ToastUtil.showShortToast(getActivity(), baseNetCode.getMessage());
                    if (Config.RESPONSE_SUCCESSED_CODE.equals(baseNetCode.getCode())) {
                        ToastUtil.showShortToast(getActivity(), "验证码已发送，请注意查收！");
                        btn_sms.setEnabled(false);
                        // Shows "60s" at once; the handler then lowers the count every second
                        // until it shows "0s" after 60 ticks, and on the next tick resets the
                        // count and re-enables the button.
                        btn_sms.setText(check_time + "s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        btn_sms.setEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the success callback and the handler; it is reset to 60 only when the countdown
     * ends.
     */
    private int check_time = 60;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the creating thread;
     * only what == 1 messages are handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (check_time <= 0) {
                    check_time = 60;
                    btn_sms.setText("重获验证码");
                    btn_sms.setEnabled(true);
                } else {
                    check_time--;
                    btn_sms.setText(check_time + "s");
                    // Each tick schedules the next one, keeping the countdown going one second at
                    // a time until the count reaches zero.
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops any pending countdown messages so the handler no longer touches btn_sms once the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shared by the validation and reset requests; each request replaces it with a new loading
     * dialog.
     */
    protected Dialog dialog = null;

    //校验短信验证码
    private void AppHsyMerchantMsgValid() {
        try {
            dialog = DialogUtils.showLoadingDialog(getContext(), "正在校验手机号...");
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone_nu.getText().toString());
            map.put("validateType", "8");
            map.put("validateMsg", authentication_num.getText().toString());
            String singStr = EncryptUtil.signByMap("YOUR_SIGN_KEY", map);
            map.put("sign", singStr);
            String username = phone_nu.getText().toString();
            String encUserName = EncryptUtil.desEncrypt(username, "YOUR_SIGN_KEY");
            map.put("mobile", encUserName);
            NetWorks.AppHsyServerProviderMsgValid(map, new Observer<AppHsyServerProviderMsgValidBean>() {
                @Override
                public void onCompleted() {
                    // The loading dialog is dismissed in both onCompleted and onError, so it
                    // closes whether the request ends normally or fails.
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
                public void onNext(AppHsyServerProviderMsgValidBean merchantMsgValidBean) {
                    // On "00" the returned data is stored for the reset step and the new-password
                    // panel is revealed; any other code only shows the server message.
                    if (merchantMsgValidBean.getCode().equals("00")) {
                        appHsyMerchantMsgValid = merchantMsgValidBean.getData();
                        view.findViewById(R.id.pass_v).setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShortToast(getActivity(), merchantMsgValidBean.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重置登录密码
    private void AppHsyMerchantPwdReSet() {
        try {
            dialog = DialogUtils.showLoadingDialog(getContext(), "正在重置密码...");
            Map<String, String> map = new HashMap<>();
            map.put("validToken", appHsyMerchantMsgValid.getValidToken());
            map.put("simuSessionId", appHsyMerchantMsgValid.getSimuSessionId());
            map.put("mobile", phone_nu.getText().toString());
            map.put("newLoginPwd", new_pass.getText().toString());
            String singStr = EncryptUtil.signByMap("YOUR_SIGN_KEY", map);
            map.put("sign", singStr);
            String username = phone_nu.getText().toString();
            String encUserName = EncryptUtil.desEncrypt(username, "YOUR_SIGN_KEY");
            map.put("mobile", encUserName);
            String pwd = new_pass.getText().toString();
            String encpwd = EncryptUtil.desEncrypt(pwd, "YOUR_SIGN_KEY");
            map.put("newLoginPwd", encpwd);
            NetWorks.AppHsyServerProviderPwdReset(map, new Observer<BaseNetCode>() {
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
                public void onNext(BaseNetCode merchantMsgValidBean) {
                    // On "00" a toast is shown and the activity switches to the login view; any
                    // other code shows the server message.
                    if (merchantMsgValidBean.getCode().equals("00")) {
                        ToastUtil.showShortToast(getContext(), "修改成功，返回登录!");
                        ((StartActivity) getActivity()).toLoginView();
                    } else {
                        ToastUtil.showShortToast(getActivity(), merchantMsgValidBean.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only the custom popup; the system keyboard is handled by closeInput.
     */
    private void hideSoftKeyboard() {
        if (mDefineKeyboardUtil != null && mDefineKeyboardUtil.isShowing()) {
            mDefineKeyboardUtil.dismiss();
        }

    }


    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    public void openInput(View mEditText) {
        // SHOW_IMPLICIT asks the input method to show its keyboard for the given view, which is
        // expected to hold focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     */
    public void closeInput(View mEditText) {
        // Hides whatever input method is attached to the field's window, using flags 0.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

}
