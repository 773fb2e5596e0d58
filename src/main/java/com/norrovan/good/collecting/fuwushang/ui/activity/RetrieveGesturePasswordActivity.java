/*
 * Changes the login password. The user enters the current password, a new one and a confirmation,
 * each through an InputHintPopup. Submitting validates the fields, disables the button and shows
 * loading. It then requests a token through the application's globalNetCall with "38" and sends
 * that token with the old and new passwords in the edit request. A result code of "00" or
 * "03000002", or a token failure with alreadyShown set, opens LoginActivity and asks AppManager to
 * finish all activities.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 修改登录密码
 */
public class RetrieveGesturePasswordActivity extends BaseActivity implements View.OnClickListener{
    private EditText oldPassInput, newPassInput, confirmPassInput;
    private Button submitButton;

    private InputHintPopup keyboardHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        // Only finds and wires views; initData is empty, so nothing is loaded when the screen
        // opens.
        findViews();
    }

    @Override
    protected void initData() {
    }

    private void findViews() {
        TopView mTopView = (TopView)findViewById(R.id.title_view);
        mTopView.init(this,true);
        oldPassInput = (EditText) findViewById(R.id.current_pass);
        newPassInput = (EditText) findViewById(R.id.new_pass);
        confirmPassInput = (EditText) findViewById(R.id.ok_new_pass);
        // All three fields get the same long-press block and are routed to onClick, which opens
        // the popup keyboard for the tapped field.
        disableLongPress(oldPassInput);
        disableLongPress(newPassInput);
        disableLongPress(confirmPassInput);

        submitButton = (Button) findViewById(R.id.submit_pass);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils reports as too quick for the same view id are dropped before any
        // case runs.
        if(ClickUtils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.current_pass:
                showKeyboard(oldPassInput);
                break;
            case R.id.new_pass:
                showKeyboard(newPassInput);
                break;
            case R.id.ok_new_pass:
                showKeyboard(confirmPassInput);
                break;
            case R.id.submit_pass:
                if (validateInputs()) {
                    // The button stays disabled while the token and change requests run. It is
                    // re-enabled when the change request completes or a request fails.
                    submitButton.setEnabled(false);
                    submitChange();
                }
                break;
        }
    }

    //禁止EditText长按操作
    private void disableLongPress(EditText editText){
        // Turns off text selection and long-press so the selection menu cannot offer copy or paste
        // for these fields.
        editText.setTextIsSelectable(false);
        editText.setLongClickable(false);
        // Returning false from onCreateActionMode stops the selection action mode before it
        // appears.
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
        // Losing focus closes the popup and makes the field unfocusable, so the next tap reaches
        // onClick and reopens the popup through showKeyboard. Gaining focus hides the system
        // keyboard.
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
     * Hides the system keyboard, restores the focusability removed on blur and focuses the field.
     * It then closes any popup for another field and shows a new popup bound to this field.
     */
    private void showKeyboard(EditText input){
        closeInput(input);//关闭系统输入法
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        hideKeyboard();
        keyboardHelper = new InputHintPopup(this, null, input);
        keyboardHelper.show();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(){
        // Only the custom popup is dismissed here; the system keyboard is handled by closeInput.
        if(keyboardHelper != null && keyboardHelper.isShowing()) {
            keyboardHelper.dismiss();
        }
    }

    public void closeInput(View hideEdit) {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system keyboard for the window holding the given view.
        imm.hideSoftInputFromWindow(hideEdit.getWindowToken(), 0);
    }

    /**
     * 检查修改密码输入框
     */
    private boolean validateInputs() {
        // Checks run in order and stop at the first failure with a toast: old password present,
        // then new password present, long enough and mixed, then confirmation present and equal.
        if (StringUtil.isEmpty(oldPassInput.getText().toString())) {
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "请输入原登录密码！");
            return false;
        }
        String newPass = newPassInput.getText().toString();
        if (StringUtil.isEmpty(newPass)) {
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "请输入新登录密码！");
            return false;
        }
        // Length is checked first. The two patterns below use * with matches(), so each tests the
        // whole string: "123456" fails the digit check and "abcdef" the letter check. "abc123"
        // passes both, as does "abcdef_", because the underscore breaks each pattern.
        if (newPass.length()<6){
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "新登录密码不能少于6位！");
            return false;
        }
        //数字正则
        if (Pattern.compile("[0-9]*").matcher(newPass).matches()) {
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "输入的新密码不能是纯数字,必须是数字与字母结合！");
            return false;
        }
        //字母正则
        if (Pattern.compile("[a-zA-Z]*").matcher(newPass).matches()) {
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "输入的新密码不能是纯字母,必须是数字与字母结合！");
            return false;
        }

        String confirmPass = confirmPassInput.getText().toString();
        if (StringUtil.isEmpty(confirmPass)) {
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "请再次输入新登录密码！");
            return false;
        }
        if (!newPass.equals(confirmPass)) {
            ToastUtil.show(RetrieveGesturePasswordActivity.this, "两次输入的新密码不一致！");
            return false;
        }

        return true;
    }

    /**
     * 提交修改
     */
    private void submitChange() {

        // The loading indicator stays up across both requests and is hidden in each failure path
        // and in handleResult.
        showLoading();

        // The token request runs first, and only its onData starts changePassword, so the edit
        // request is never sent without a token.
        ShangFuTongApplication.globalNetCall.requestAgentToken("38", new ServerRequester.ResultCallback() {
            @Override
            public void onFailure(boolean alreadyShown, String msg) {
                // With alreadyShown true the user is sent to LoginActivity and all activities are
                // finished. Otherwise the message is toasted and the button is re-enabled for
                // another try.
                if (alreadyShown){
                    Intent intent = new Intent(RetrieveGesturePasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                }else {
                    ToastUtil.show(RetrieveGesturePasswordActivity.this, msg);
                    submitButton.setEnabled(true);
                }
                hideLoading();
            }

            @Override
            public void onData(Object data) {
                // The token arrives as Object and is cast to String; any other type would throw
                // ClassCastException here.
                changePassword((String)data);
            }
        });

    }


    /**
     * Sends the old and new passwords with the token. The button is re-enabled in onCompleted or
     * onError, and the loading indicator is hidden in handleResult or onError.
     */
    public void changePassword(String token){
        try {
            Map<String,String > params = new HashMap<>();
            params.put("oldLoginPwd",oldPassInput.getText().toString());
            params.put("newLoginPwd",newPassInput.getText().toString());
            params.put("token",token);
            NetWorks.HsyServerProviderPwdEdit(params, new CommonObserver(RetrieveGesturePasswordActivity.this,false) {
                @Override
                public void onNext(Object result) {
                    CommonData baseBean = (CommonData)result;
                    handleResult(baseBean);
                }

                @Override
                public void onCompleted() {
                    submitButton.setEnabled(true);
                }

                @Override
                public void onError(Throwable e) {
                    // Shows the throwable's message after a fixed prefix, then clears the loading
                    // state so the user can retry.
                    ToastUtil.show(getApplicationContext(),"修改密码：error" + e.getMessage());
                    RetrieveGesturePasswordActivity.this.hideLoading();
                    submitButton.setEnabled(true);
                }

                // The server message is always shown. Codes "00" and "03000002" end the session by
                // opening LoginActivity and finishing all activities; any other code leaves the
                // user on this screen.
                public void handleResult(CommonData baseBean) {
                    ToastUtil.show(RetrieveGesturePasswordActivity.this,baseBean.getMessage());
                    RetrieveGesturePasswordActivity.this.hideLoading();
                    if (StringUtil.isOneOf(baseBean.getCode(), new String[]{"00", "03000002"})) {
                        Intent intent = new Intent(RetrieveGesturePasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
