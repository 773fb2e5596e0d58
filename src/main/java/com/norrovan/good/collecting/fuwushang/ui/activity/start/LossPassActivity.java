/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for an SMS code, types
 * a new password twice and submits. The SMS button goes through validatePhone, sends the code
 * through the global net call and starts a 60-second countdown driven by countdownTask posted on
 * handler. The submit button goes through validateForm, then verifySms, whose success stores
 * validResult and calls resetPassword, which finishes the activity when the request completes.
 * Phone and code fields use the system soft input, while both password fields use an
 * InputHintPopup and block copy and paste. onDestroy removes pending handler callbacks so the
 * countdown stops with the screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderMsgValid;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ViewUtils;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LossPassActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.phone_nu)
    EditText phoneNu;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.authentication_num)
    EditText authenticationNum;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.new_pass)
    EditText newPass;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.ok_new_pass)
    EditText okNewPass;
    @BindView(R.id.btn_sms)
    Button btnSms;
    @BindView(R.id.btn_pass)
    Button btnPass;

    /**
     * Popup keyboard for the password field being edited; a new one is created on each
     * showKeyboard call, and hideKeyboard dismisses it.
     */
    private InputHintPopup keyboard;
    /**
     * Window root view used as the popup's anchor; it is captured in initListeners, so
     * showKeyboard must not run before initData.
     */
    private View decorView;


    /**
     * Result of the SMS code check; it is null until verifySms succeeds and is set just before
     * resetPassword reads its token and session id.
     */
    private AppHsyServerProviderMsgValid validResult;

    /**
     * Both buttons reach this method through the binding class and are told apart by view id; the
     * fast-double-click check drops repeated taps before any request starts.
     */
    @OnClick
    void onBtnSmsClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_pass:
                if (validateForm()) {
                    verifySms();
                }
                break;
            case R.id.btn_sms:
                if (!validatePhone()) {
                    return;
                }
                // The button is disabled before the request so a second tap cannot send another
                // code; only a failure re-enables it, with a null check because the view may be
                // unbound when the callback arrives.
                btnSms.setEnabled(false);
                ShangFuTongApplication.globalNetCall.sendSmsCode(phoneNu.getText().toString(), "8", new ServerRequester.ResultCallback() {
                    @Override
                    public void onFailure(boolean result, String message) {
                        showMessage(message);
                        if (btnSms != null)
                            btnSms.setEnabled(true);
                    }

                    @Override
                    public void onData(Object data) {
                        // On success the server's message is shown as a toast and the countdown
                        // begins: the button reads "60s" now, and countdownTask runs one second
                        // later.
                        ToastUtil.show(LossPassActivity.this, (String) data);
                        btnSms.setEnabled(false);
                        btnSms.setText(countdown + "s");
                        handler.postDelayed(countdownTask, 1000);
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {
        PageTracker.onPageStart("找回密码");
        initListeners();
    }

    /**
     * Wires every input field to onClick, sets up the top bar and grabs the decor view;
     * bindEditText then registers the two password fields again and adds their copy-paste and
     * focus handling.
     */
    private void initListeners() {
        phoneNu.setOnClickListener(this);
        authenticationNum.setOnClickListener(this);
        newPass.setOnClickListener(this);
        okNewPass.setOnClickListener(this);
        topView.init(this, true);
        decorView = getWindow().getDecorView();
        bindEditText(newPass);
        bindEditText(okNewPass);
    }

    /**
     * Phone and code fields are made focusable and get the system keyboard, password fields get
     * the popup keyboard, and a click on the back view finishes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.authentication_num:
                authenticationNum.setFocusable(true);
                authenticationNum.setFocusableInTouchMode(true);
                authenticationNum.requestFocus();
                openInput(authenticationNum);
                break;
            case R.id.new_pass:
                showKeyboard(newPass);
                break;
            case R.id.ok_new_pass:
                showKeyboard(okNewPass);
                break;
            case R.id.phone_nu:
                phoneNu.setFocusable(true);
                phoneNu.setFocusableInTouchMode(true);
                phoneNu.requestFocus();
                openInput(phoneNu);
                break;
            default:
                break;
        }
    }

    /**
     * The system keyboard is hidden first so the two keyboards never show together; then the field
     * is focused, any earlier popup is dismissed and a new one tied to this field is opened.
     */
    private void showKeyboard(EditText editText) {
        closeInput(editText);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        hideKeyboard();
        keyboard = new InputHintPopup(this,decorView,editText);
        keyboard.show();
    }

    private void bindEditText(final EditText editText) {
        editText.setOnClickListener(this);
        editText.setTextIsSelectable(false);
        // 设置不可粘贴复制
        editText.setLongClickable(false);
        // Returning false from onCreateActionMode stops the selection toolbar from opening, so the
        // field offers no copy, cut or paste menu.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });

        // Losing focus dismisses the popup and makes the field non-focusable again, so a later tap
        // has to go through onClick and showKeyboard; gaining focus closes the system keyboard in
        // case it was open.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.equals(editText)) {
                    if (!hasFocus) {
                        hideKeyboard();
                        editText.setFocusable(false);
                    } else {
                        closeInput(editText);
                        editText.setFocusable(true);
                    }
                }
            }
        });
    }

    /**
     * 验证表单
     */
    private boolean validateForm() {
        //验证手机
        String phone= phoneNu.getText().toString().trim();
        // Only the length of the trimmed text is checked, so any 11 characters pass; for example
        // "1380013800", with 10 digits, fails.
        if(phone.length()!=11){
            showMessage("请输入11位手机号码！");
            return false;
        }
        //验证短信验证码
        String sms=authenticationNum.getText().toString();
        if(StringUtil.isEmpty(sms)){
            showMessage("验证码为空");
            return false;
        }
        String str = newPass.getText().toString();
        if (StringUtil.isEmpty(str)) {
            showMessage("请输入新登录密码！");
            return false;
        }
        //密码长度不少于6
        if (str.length() < 6) {
            showMessage("新登录密码不能少于6位！");
            return false;
        }
        //数字与字母结合验证
        Pattern pattern = Pattern.compile("[0-9]*");
        // Together the two pattern checks reject passwords made only of digits or only of letters:
        // "123456" fails the first, "abcdef" fails the second, and "abc123" passes both.
        if (pattern.matcher(str).matches()) {
            showMessage("输入的新密码不能是纯数字,必须是数字与字母结合！");
            return false;
        }
        pattern = Pattern.compile("[a-zA-Z]*");
        if (pattern.matcher(str).matches()) {
            showMessage("输入的新密码不能是纯字母,必须是数字与字母结合！");
            return false;
        }
        //确认密码
        String str2 = okNewPass.getText().toString();
        if (StringUtil.isEmpty(str2)) {
            showMessage("请再次输入新登录密码！");
            return false;
        }
        // The two entries are compared exactly, without trimming, so a trailing space in one field
        // makes them differ.
        if (!str.equals(str2)) {
            showMessage("两次输入的新密码不一致！");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号
     */
    private boolean validatePhone() {
        //验证手机
        String phone = phoneNu.getText().toString().trim();
        if (phone.length() != 11) {
            showMessage("请输入11位手机号码！");
            return false;
        }
        return true;
    }



    /**
     * 验证短信验证码
     */
    private void verifySms() {
        try {
            showLoading();
            //验证短信验证码
            Map<String, String> map = new HashMap<>();
            // Uses the same validateType "8" that sendSmsCode was given in onBtnSmsClick.
            map.put("mobile", phoneNu.getText().toString());
            map.put("validateType", "8");
            map.put("validateMsg", authenticationNum.getText().toString());
            NetWorks.AppHsyServerProviderMsgValid(map, new NorrovanObserver<AppHsyServerProviderMsgValid>(this) {
                @Override
                public void onComplete(AppHsyServerProviderMsgValid o) {
                    onValid(o);
                }

                // Called only from onComplete; the result must be stored before resetPassword
                // runs, because resetPassword reads the token and session id from validResult.
                public void onValid(AppHsyServerProviderMsgValid obj) {

                    validResult = obj;
                    resetPassword();
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        try {
            Map<String, String> map = new HashMap<>();
            // Both values come from the successful SMS check, while the phone and the new password
            // are read again from the fields at this moment.
            map.put("validToken", validResult.getValidToken() );
            map.put("simuSessionId", validResult.getSimuSessionId());
            map.put("mobile", phoneNu.getText().toString());
            map.put("newLoginPwd", newPass.getText().toString());
            NetWorks.AppHsyServerProviderPwdReset(map, new NorrovanObserver<Object>(this) {
                @Override
                public void onComplete() {
                    // On success the message is shown and the activity finishes.
                    showMessage("修改成功，返回登录!");
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard()
    {
        // Does nothing when no popup exists yet or when it is already closed.
        if(keyboard!=null&&keyboard.isShowing()){
            keyboard.dismiss();
        }
    }


    /**
     * 显示输入法
     *
     * @param edit
     *            输入框
     */
    public void openInput(View edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭输入法
     *
     * @param edit
     *            输入框
     */
    public void closeInput(View edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard for the window holding this view no matter how it
        // was shown.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("找回密码");
        // Clears the pending countdownTask so it cannot touch the button after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Seconds left before the SMS button unlocks; it is reset to 60 once the countdown ends.
     */
    private int countdown = 60;
    /**
     * Each run lowers countdown by one and posts itself again: from 60 the button shows 59s down
     * to 0s over 60 seconds, and the run after that restores the text, resets countdown to 60 and
     * re-enables the button.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Stops without reposting once the button has been unbound.
            if (!ViewUtils.isNotNull(btnSms)) {
                return;
            }
            if (countdown <= 0) {
                countdown = 60;
                btnSms.setText("重获验证码");
                btnSms.setEnabled(true);
                return;
            }
            countdown--;
            btnSms.setText(countdown + "s");
            handler.postDelayed(countdownTask, 1000);
        }
    };

    /**
     * Used here to post and cancel countdownTask on the thread that created the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
        };
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loss_pass;
    }


}
