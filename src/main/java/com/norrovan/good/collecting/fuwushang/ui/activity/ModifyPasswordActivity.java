/*
 * Screen for changing the login password. Three fields take the current password, the new one and
 * its repeat, and each is typed through an InputHintPopup instead of the system keyboard. Submit
 * runs checkPwdFormat, disables the button, then chains two requests: getToken fetches a token,
 * and on its success code doModifyPassword sends the signed change request with that token. The
 * shared dialog and the button's enabled state carry the in-flight status across both requests. A
 * successful change, or the code marked as an expired account, sends the user to StartActivity
 * with EXIT_USER set and every managed activity finished.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.BaseNetCode;
import com.norrovan.good.collecting.fuwushang.common.bean.TokenBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DialogUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Observer;

/**
 * Describe: 重置登录密码
 */
public class ModifyPasswordActivity extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Fields for the current, new and repeated password. initPwd gives them their click and focus
     * behaviour, and they are read again when each request is built.
     */
    private EditText current_pass, new_pass, ok_new_pass;
    private Button submit_pass;
    /**
     * Popup bound to whichever field was tapped last. Each tap replaces it with a new instance,
     * and hideSoftKeyboard dismisses it.
     */
    private InputHintPopup mDefineKeyboardUtil;
    /**
     * Loading dialog created on the first submit and reused afterwards. Whichever callback ends
     * the request chain dismisses it.
     */
    protected Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so the finishActivity and finishAllActivity calls in this
        // class can close it.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_modify_password);
        initView();
    }

    private void initView() {
        // The top bar reports its back control to onClick, where R.id.back matches it.
        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(ModifyPasswordActivity.this);
        current_pass = (EditText) findViewById(R.id.current_pass);
        new_pass = (EditText) findViewById(R.id.new_pass);
        ok_new_pass = (EditText) findViewById(R.id.ok_new_pass);

        // All three fields are wired the same way, so their taps reach onClick under their own
        // ids.
        initPwd(current_pass);
        initPwd(new_pass);
        initPwd(ok_new_pass);

        submit_pass = (Button) findViewById(R.id.submit_pass);
        submit_pass.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps on the three fields and the submit button all land here, because initPwd and
        // initView register this activity as their listener.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.current_pass:
                onClickEditView(current_pass);
                break;
            case R.id.new_pass:
                onClickEditView(new_pass);
                break;
            case R.id.ok_new_pass:
                onClickEditView(ok_new_pass);
                break;
            case R.id.submit_pass:
                if (checkPwdFormat()) {
                    // Disabling the button before the request stops a second tap from starting a
                    // parallel chain. It is enabled again on a token error or failure code, or
                    // when the change request ends.
                    submit_pass.setEnabled(false);
                    getToken();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes through AppManager instead of calling super, so the default back handling does
        // not run.
        AppManager.getAppManager().finishActivity(this);
    }

    //初始化EditText状态
    private void initPwd(final EditText editText) {
        editText.setTextIsSelectable(false);
        editText.setLongClickable(false);
        // Returning false from onCreateActionMode stops the copy/paste action mode from starting;
        // together with the two lines above, this keeps text selection off the field.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When focus leaves, the popup is dismissed and the field becomes non-focusable,
                // so it only regains focus through onClickEditView. When focus arrives, the system
                // keyboard is hidden so input goes only through the popup.
                if (view.equals(editText)) {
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

    private void onClickEditView(EditText edit) {
        // The order matters: the system keyboard is hidden and focus moves to this field first.
        // Only then is any popup still open for another field dismissed and a fresh one bound to
        // this field shown.
        closeInput(edit);
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        hideSoftKeyboard();
        mDefineKeyboardUtil = new InputHintPopup(this, null, edit);
        mDefineKeyboardUtil.show();
    }

    private void hideSoftKeyboard() {
        if (mDefineKeyboardUtil != null && mDefineKeyboardUtil.isShowing()) {
            mDefineKeyboardUtil.dismiss();
        }
    }

    //关闭软键盘
    public void closeInput(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 验证密码是否合法
     * true 验证通过,false 验证不通过
     */
    private boolean checkPwdFormat() {
        // Checks run in screen order and stop at the first failure, so each tap shows only one
        // toast.
        if (StringUtil.isEmpty(current_pass.getText().toString())) {
            ToastUtil.showShortToast(ModifyPasswordActivity.this, "请输入原登录密码！");
            return false;
        }
        String newPass = new_pass.getText().toString();
        if (StringUtil.isEmpty(newPass)) {
            ToastUtil.showShortToast(ModifyPasswordActivity.this, "请输入新登录密码！");
            return false;
        }
        // Examples: "12345" fails on length; "123456" passes length but is rejected as all digits;
        // "abcdef" is rejected as all letters. "abc123" and "abc-12" pass both patterns, because
        // matches() needs the whole string to be only digits or only letters.
        if(newPass.length()<6){
            ToastUtil.showShortToast(ModifyPasswordActivity.this, "新登录密码不能少于6位！");
            return false;
        }else {
            Pattern digitPattern = Pattern.compile("[0-9]*");
            boolean isOnlyInteger = digitPattern.matcher(newPass).matches();
            if(isOnlyInteger){
                ToastUtil.showShortToast(ModifyPasswordActivity.this, "输入的新密码不能是纯数字,必须是数字与字母结合！");
                return false;
            }
            Pattern letterPattern = Pattern.compile("[a-zA-Z]*");
            boolean isOnlyLetter = letterPattern.matcher(newPass).matches();
            if(isOnlyLetter){
                ToastUtil.showShortToast(ModifyPasswordActivity.this, "输入的新密码不能是纯字母,必须是数字与字母结合！");
                return false;
            }
        }
        // The repeat is read only after the new password passes its rules, and it must equal the
        // new password exactly, case included.
        String okNewPass = ok_new_pass.getText().toString();
        if (StringUtil.isEmpty(okNewPass)) {
            ToastUtil.showShortToast(ModifyPasswordActivity.this, "请再次输入新登录密码！");
            return false;
        }
        if (!newPass.equals(okNewPass)) {
            ToastUtil.showShortToast(ModifyPasswordActivity.this, "两次输入的新密码不一致！");
            return false;
        }
        return true;
    }

    //获取token
    private void getToken() {
        // The dialog opens before the token request and stays up through doModifyPassword, because
        // a successful token response leaves it showing.
        if (dialog == null) {
            dialog = DialogUtils.showLoadingDialog(this, "正在修改...");
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        String sessionId = GlobalState.userInfo.getSessionId();
        map.put("sessionId", sessionId);
        // The sign is the MD5 of the key, the session id and the same token type, concatenated in
        // that order. Changing tokenType therefore means changing both places.
        map.put("tokenType", "38");
        map.put("sign", EncryptUtil.md5Encrypt("YOUR_SIGN_KEY" + sessionId + "38"));
        NetWorks.GetAgentToken(map, new Observer<TokenBean>() {
            @Override
            public void onCompleted() {
            }

            // A network failure restores the button and dialog here. onCompleted does nothing, so
            // on success cleanup is left to doModifyPassword.
            @Override
            public void onError(Throwable e) {
                submit_pass.setEnabled(true);
                if (ModifyPasswordActivity.this.dialog != null && ModifyPasswordActivity.this.dialog.isShowing()) {
                    ModifyPasswordActivity.this.dialog.dismiss();
                }
            }

            @Override
            public void onNext(TokenBean addData) {
                // Only code "00" continues to the change request, passing the token on. Any other
                // code shows the server message and restores the button and dialog.
                if (addData.getCode().equals("00")) {
                    doModifyPassword(addData.getData().getToken());
                } else {
                    ToastUtil.showShortToast(ModifyPasswordActivity.this, addData.getMessage());
                    submit_pass.setEnabled(true);
                    if (ModifyPasswordActivity.this.dialog != null && ModifyPasswordActivity.this.dialog.isShowing()) {
                        ModifyPasswordActivity.this.dialog.dismiss();
                    }
                    // For the code the inline comment marks as an expired account, the user is
                    // sent to StartActivity with EXIT_USER set to 1, and every activity held by
                    // AppManager is finished.
                    if (addData.getCode().equals("03000002")) {//帐号过期
                        StartActivity.EXIT_USER = 1;
                        Intent returnStart = new Intent(ModifyPasswordActivity.this, StartActivity.class);
                        startActivity(returnStart);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    //修改密码
    public void doModifyPassword(String token) {
        // The try covers building and sending the request; an exception here only prints its stack
        // trace.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("sessionId", GlobalState.userInfo.getSessionId());
            map.put("oldLoginPwd", current_pass.getText().toString());
            map.put("newLoginPwd", new_pass.getText().toString());
            map.put("token", token);

            // The sign is computed over the session id, the token and the plain-text passwords
            // before both password entries are overwritten with desEncrypt output. The request
            // therefore carries encrypted passwords but a sign of the plain ones, and moving these
            // lines changes the sign.
            map.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", map));
            map.put("oldLoginPwd", EncryptUtil.desEncrypt(current_pass.getText().toString(), "YOUR_SIGN_KEY"));
            map.put("newLoginPwd", EncryptUtil.desEncrypt(new_pass.getText().toString(), "YOUR_SIGN_KEY"));

            NetWorks.HsyServerProviderPwdEdit(map, new Observer<BaseNetCode>() {
                @Override
                public void onCompleted() {
                    // Under the Rx Observer contract this runs after onNext, so the button stays
                    // disabled and the dialog stays up while the response is handled.
                    submit_pass.setEnabled(true);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    submit_pass.setEnabled(true);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNext(BaseNetCode proBean) {
                    // The server message is shown for every response code, including success.
                    ToastUtil.showShortToast(ModifyPasswordActivity.this, proBean.getMessage());
                    // After a successful change the user returns to StartActivity with EXIT_USER
                    // set and all managed activities finished, the same exit used for the
                    // expired-account code below.
                    if (Config.RESPONSE_SUCCESSED_CODE.equals(proBean.getCode())) {
                        StartActivity.EXIT_USER = 1;
                        Intent returnStart = new Intent(ModifyPasswordActivity.this, StartActivity.class);
                        startActivity(returnStart);
                        AppManager.getAppManager().finishAllActivity();
                    }

                    if (proBean.getCode().equals(("03000002"))) {//帐号过期
                        StartActivity.EXIT_USER = 1;
                        Intent returnStart = new Intent(ModifyPasswordActivity.this, StartActivity.class);
                        startActivity(returnStart);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
