/*
 * Settings screen for the signed-in user. It shows whether a pay password is set, opens the
 * password, about and logout screens, checks for and downloads app updates, and turns fingerprint
 * login or fingerprint payment on or off. onResume refreshes the pay-password state, which decides
 * the "type" extra sent to the reset screen, and reloads both fingerprint switches from shared
 * preferences. Updates go from checkVersion to a confirm dialog to a DownloadTask, whose listener
 * drives a progress dialog and installs the APK. Enabling a fingerprint switch is a callback chain
 * that shares fingerBox, fingerPwd, fingerToken and fingerRegister: keypad, token request for pay,
 * init, fingerprint check, then register.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersionBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryServerProviderPayPwdStatusBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadTask;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadManager;
import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.allhopes.amc.auth.AMCAuthenticator;
import com.allhopes.amc.auth.AMCAuthenticatorCallback;
import com.allhopes.amc.auth.message.AMCAuthenticatorResponse;
import com.chanpay.library.alipaykeypad.PasswordKeypad;
import com.chanpay.library.alipaykeypad.PasswordKeypadListener;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CheckFingerIn;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import rx.Observer;

public class SetMineActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * One dialog field is reused for the logout and update prompts. The buttons in both call
     * dialog.cancel(), so each acts on whichever dialog was created last.
     */
    protected Dialog dialog = null;
    TopView topView;
    TextView lockTitle, lockStatus, tvRepass;
    ImageView imageView;
    CheckBox cbLoginstatus, cbPaystatus;
    protected Dialog down_dialog = null;
    private DownloadTask downInfo;
    private ProgressBar mProgress;
    private String payPwdType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with AppManager lets finishAllActivity close this screen on logout and lets
        // onBackPressed finish it through the manager.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_set_mine);
        initView();
        ButterKnife.bind(this);
    }

    private void initView() {
        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);
        findViewById(R.id.user_exit).setOnClickListener(this);
        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.pay_pass).setOnClickListener(this);
        findViewById(R.id.rpay_pass).setOnClickListener(this);
        findViewById(R.id.fix_lpass).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status is queried again on every resume, so coming back from the set-password screen
        // updates the label and payPwdType.
        QueryServerProviderPayPwdStatus();
        // The switch states come from preferences written by onFingerSwitch and fingerCallback,
        // not from the server.
        cbLoginstatus.setChecked(ShangFuTongApplication.mSharedPref.getBoolean("finger_login_status", false));
        cbPaystatus.setChecked(ShangFuTongApplication.mSharedPref.getBoolean("finger_pay_status", false));
    }
    public void QueryServerProviderPayPwdStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", GlobalState.userInfo.getSessionId());
        // The signature covers only the session id, because it is the only parameter in the map at
        // this point.
        params.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", params));
        NetWorks.QueryServerProviderPayPwdStatus(params, new Observer<QueryServerProviderPayPwdStatusBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(QueryServerProviderPayPwdStatusBean queryServerProviderPayPwdStatusBean) {
                if (Config.RESPONSE_SUCCESSED_CODE.equals(queryServerProviderPayPwdStatusBean.getCode())) {
                    TextView repass = (TextView) findViewById(R.id.repass);
                    // Status 1 means a password is set: the modify entry is shown and the reset
                    // screen gets type "13". Any other status hides modify and uses type "12" with
                    // the set-password label.
                    if (queryServerProviderPayPwdStatusBean.getData().getPayPwdStatus() == 1) {//1:已设置
                        payPwdType = "13";
                        repass.setText("找回支付密码");
                        findViewById(R.id.pay_pass).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.pay_pass).setVisibility(View.GONE);
                        repass.setText("设置支付密码");
                        payPwdType = "12";
                    }
                } else {
                    // Every failure shows the server message. Only code "03000002" also logs the
                    // user out and closes all activities.
                    ToastUtil.showShortToast(SetMineActivity.this, queryServerProviderPayPwdStatusBean.getMessage());
                    if(queryServerProviderPayPwdStatusBean.getCode().equals("03000002")){
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(SetMineActivity.this,StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.about:
                startActivitys(AboutAppActivity.class);
                break;
            case R.id.no_exit:
                dialog.cancel();
                break;
            case R.id.ok_exit:
                dialog.cancel();
                startActivitys(StartActivity.class);
                StartActivity.EXIT_USER = 1;
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.check_update:
                checkVersion();
                break;
            case R.id.cancel_udapter:
                dialog.cancel();
                break;
            case R.id.ok_udapter:
                // ok_udapter exists only in the update dialog, which is built after checkVersion
                // has assigned downInfo.
                File file = new File(downInfo.getSavePath());
                // An existing file is installed only if AppUtils accepts it as a valid APK. An
                // invalid file is deleted and downloaded again, and a missing file is downloaded.
                if (file.exists()) {
                    boolean result = AppUtils.isApkValid(this, downInfo.getSavePath());
                    if (result) {
                        AppUtils.installApk(this, downInfo.getSavePath(), true);
                    } else {
                        FileUtils.deleteFileOrDir(file);
                        downInfo.setListener(httpProgressOnNextListener);
                        DownloadManager.getInstance().enqueue(downInfo);
                    }
                } else {
                    downInfo.setListener(httpProgressOnNextListener);
                    DownloadManager.getInstance().enqueue(downInfo);
                }

                dialog.cancel();
                break;
            case R.id.user_exit:
                // Shows the logout confirmation. Its ok and no buttons come back to this onClick
                // through getExitUserView.
                dialog = new Dialog(this, R.style.CustomDialog);
                dialog.setContentView(getExitUserView());
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.pay_pass:
                startActivitys(ModifyPayPasswordActivity.class);
                break;
            case R.id.rpay_pass:
                // Passes payPwdType from the last status reply, so the reset screen knows whether
                // to set a new password or recover an existing one.
                startActivity(new Intent(this, ResetPayPasswordActivity.class).putExtra("type", payPwdType));
                break;
            case R.id.fix_lpass:
                startActivitys(ModifyPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatcher for the fingerprint switches and account entries. Any id it does not handle falls
     * through to onClick.
     */
    void onUserExitClick(View view) {
        switch (view.getId()) {
            case R.id.cb_loginstatus:
            case R.id.cb_paystatus:
                onFingerSwitch((CheckBox) view);
                break;
            case R.id.change_mobile:
                startActivitys(ChangeAccountMobileActivity.class);
                break;
            case R.id.fix_lpass:
                startActivitys(RetrieveGesturePasswordActivity.class);
                break;
            case R.id.lock_pass:
                startActivity(new Intent(this, ActivityLockviewActivity.class).putExtra("actionType", 1));
                break;
            case R.id.change_bank_card:
                startActivitys(BankCardListActivity.class);
                break;
            case R.id.rl_my_address:
                startActivity(new Intent(this, RecyclerAutoActivity.class).putExtra("class_name", "收货地址"));
                break;
            default:
                onClick(view);
                break;
        }
    }

    //指纹服务的用户标识前缀，与指纹登录、指纹支付页面相同
    private String fingerLoginPrefix = "norrovan_yc_login";
    private String fingerPayPrefix = "examplecorp_yc_pay";
    private CheckBox fingerBox;
    private String fingerPwd, fingerToken;
    private boolean fingerRegister;
    private PasswordKeypad passwordKeypad;

    /**
     * 关闭只清本地状态；开通先输支付密码，再注册指纹:
     * 支付先取token(ApplyForYcPaygetToken)，然后 ApplyInitForYc → 指纹识别 → ApplyForYc / ApplyForYcPay
     */
    private void onFingerSwitch(CheckBox box) {
        // Preference keys are built from this base. For example, the pay switch uses
        // "finger_pay_status" and "finger_pay_token".
        String key = box == cbLoginstatus ? "finger_login" : "finger_pay";
        // The box has already toggled when the click arrives, so unchecked means the user turned
        // it off. In that case only the local status and token are cleared, with no server call.
        if (!box.isChecked()) {
            ShangFuTongApplication.mSharedPref.putBoolean(key + "_status", false);
            ShangFuTongApplication.mSharedPref.putString(key + "_token", "");
            return;
        }
        // Turning a switch on is reverted at once. The box is checked again only by fingerCallback
        // after registration succeeds, so a failure or cancel at any step leaves it off.
        box.setChecked(false);
        AMCAuthenticator amc = ShangFuTongApplication.amcAuthenticator;
        // Without an authenticator, nothing happens beyond the revert. An unsupported device gets
        // a toast, a device with no enrolled fingerprint is sent to system enrollment, and only a
        // ready device reaches the password keypad.
        if (amc != null) {
            if (!amc.isSupportedAMC()) {
                ToastUtil.showShortToast(this, "设备不支持开通");
            } else if (!amc.hasEnrolled()) {
                amc.startSystemEnrollManger();
            } else {
                fingerBox = box;
                showPasswordKeypad();
            }
        }
    }

    private void showPasswordKeypad() {
        // The keypad is built once and reused. Its callback reads fingerBox and payPwdType when
        // input completes, so it follows whichever switch started it.
        if (passwordKeypad == null) {
            passwordKeypad = new PasswordKeypad();
            passwordKeypad.setPasswordCount(6);
            passwordKeypad.setCallback(new PasswordKeypadListener() {
                @Override
                public void onForgetPassword() {
                    startActivity(new Intent(SetMineActivity.this, ResetPayPasswordActivity.class).putExtra("type", payPwdType));
                }

                @Override
                public void onInputComplete(CharSequence password) {
                    passwordKeypad.dismiss();
                    fingerPwd = password.toString().trim();
                    // Cleared so that the next non-String reply in fingerCallback is treated as
                    // the init reply to pass to the fingerprint check, not as a finished
                    // registration.
                    fingerRegister = false;
                    // Pay first exchanges the password for a token. Login goes straight to init,
                    // and the typed password is kept for its register call.
                    if (fingerBox == cbPaystatus) {
                        ShangFuTongApplication.globalNetCall.applyFingerprintPayToken(fingerPwd, fingerCallback);
                    } else {
                        ShangFuTongApplication.globalNetCall.applyFingerprintInit(fingerAppId(), fingerCallback);
                    }
                }

                @Override
                public void onCancel() {
                    passwordKeypad.dismiss();
                }
            });
        }
        passwordKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
    }

    private String fingerAppId() {
        // The app id is the switch's prefix followed by the stored user name. Every step calls
        // this, so init and register send the same id for the same box.
        return (fingerBox == cbLoginstatus ? fingerLoginPrefix : fingerPayPrefix) + ShangFuTongApplication.mSharedPref.getString("user_names");
    }

    /**
     * One callback serves every step and tells replies apart by type and by fingerRegister. A
     * String is the pay token, a reply before the fingerprint check is the init result, and a
     * reply after it is the register result.
     */
    ServerRequester.ResultCallback fingerCallback = new ServerRequester.ResultCallback() {
        @Override
        public void onData(Object data) {
            if (data instanceof String) {//指纹支付token
                fingerToken = (String) data;
                // The token is kept for the later pay registration, and then the same init step as
                // login runs.
                ShangFuTongApplication.globalNetCall.applyFingerprintInit(fingerAppId(), fingerCallback);
            } else if (!fingerRegister) {//注册请求交给指纹识别
                // The server's init response is passed to the authenticator, and its answer
                // arrives in amcCallback.
                ShangFuTongApplication.amcAuthenticator.doAuthenticate(((CheckFingerIn) data).getServer_response(), amcCallback);
            } else {//开通成功
                String key = fingerBox == cbLoginstatus ? "finger_login" : "finger_pay";
                ShangFuTongApplication.mSharedPref.putString(key + "_token", ((CheckFingerIn) data).getToken());
                ShangFuTongApplication.mSharedPref.putBoolean(key + "_status", true);
                fingerBox.setChecked(true);
                ToastUtil.showShortToast(SetMineActivity.this, "开通成功");
            }
        }

        @Override
        public void onFailure(boolean sessionInvalid, String errorMsg) {
            // A failure at any step only shows the message. The box stays off because it was
            // unchecked when the switch was turned on, and sessionInvalid is not acted on.
            ToastUtil.showShortToast(SetMineActivity.this, errorMsg);
        }
    };

    private AMCAuthenticatorCallback amcCallback = new AMCAuthenticatorCallback() {
        @Override
        public void onStatus(int i) {
        }

        @Override
        public void onResult(AMCAuthenticatorResponse r) {
            // The authenticator session is cancelled before the result is checked, on success and
            // failure alike.
            ShangFuTongApplication.amcAuthenticator.cancelAMC();
            // A result of 100 is taken as success. Any other value stops the chain with a toast.
            if (r.getResult() != 100) {
                ToastUtil.showShortToast(SetMineActivity.this, "指纹校验失败");
                return;
            }
            // Set before the register request, so that its reply in fingerCallback is taken as the
            // final step that stores the token and checks the box.
            fingerRegister = true;
            if (fingerBox == cbPaystatus) {
                // Pay registration sends "2" with the token, and login registration sends "1" with
                // the typed password. Both pass the authenticator's data and the same app id.
                ShangFuTongApplication.globalNetCall.applyFingerprintPay("2", fingerToken, fingerAppId(), r.getData(), fingerCallback);
            } else {
                ShangFuTongApplication.globalNetCall.applyFingerprintRegister("1", fingerPwd, fingerAppId(), r.getData(), fingerCallback);
            }
        }
    };

    private View getExitUserView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View rootView = mInflater.inflate(R.layout.dialog_exit_user, null);
        rootView.findViewById(R.id.ok_exit).setOnClickListener(this);
        rootView.findViewById(R.id.no_exit).setOnClickListener(this);
        return rootView;
    }

    DownloadListener<DownloadTask> httpProgressOnNextListener = new DownloadListener<DownloadTask>() {
        @Override
        public void onSuccess(DownloadTask downInfo) {
            // Closes the progress dialog opened in onStart, then hands the saved path to the
            // installer.
            down_dialog.cancel();
            AppUtils.installApk(SetMineActivity.this, downInfo.getSavePath(), true);
        }

        @Override
        public void onStart() {
            // The progress dialog is created here, which assigns the mProgress that onProgress
            // writes to.
            showDownloadDialog();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The partial file is removed, so the next attempt finds no file and downloads again
            // instead of checking a broken one.
            FileUtils.deleteFileOrDir(new File(downInfo.getSavePath()));
            ToastUtil.showShortToast(SetMineActivity.this, "失败:" + e.toString());
            down_dialog.cancel();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onProgress(long readLength, long countLength) {
            // The float cast avoids integer division. For example, 512 of 2048 bytes gives 0.25 *
            // 100 = 25, while integer division would stay at 0 until the end.
            mProgress.setProgress((int) ((float) readLength / countLength * 100));
        }
    };

    private void startActivitys(Class<?> cls) {
        startActivity(new Intent(SetMineActivity.this, cls));
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen through AppManager instead of using the default back handling.
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 检查版本更新
     * needUpgrade 0:无需更新；1、2:需要更新
     */

    private void checkVersion() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", AppUtils.getVersionName(this.getApplicationContext()));
        params.put("fileType", "10");
        params.put("fileVersionType", "1");
        params.put("appApplyVersionType", "4");
        // The sign is the MD5 of the version name followed by the literal "101". For example,
        // version 1.2.0 signs "1.2.0101".
        params.put("sign", EncryptUtil.md5Encrypt(AppUtils.getVersionName(this.getApplicationContext()) + "101"));
        NetWorks.FindNewestVersion(params, new Observer<FindNewestVersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(SetMineActivity.this, "检查更新失败");
            }

            @Override
            public void onNext(FindNewestVersionBean findNewestVersionBean) {
                FindNewestVersion findNewestVersion = findNewestVersionBean.getData();
                // A reply with no data is reported as a failed check, whatever its code.
                if (findNewestVersion == null) {
                    ToastUtil.showShortToast(SetMineActivity.this, "检查更新失败");
                    return;
                }
                // 0 means up to date, and 1 or 2 starts the update prompt. Any other value does
                // nothing.
                if (findNewestVersion.getNeedUpgrade() == 0) {
                    ToastUtil.showShortToast(SetMineActivity.this, "当前是最新版本");
                } else if (findNewestVersion.getNeedUpgrade() == 1 || findNewestVersion.getNeedUpgrade() == 2) {
                    downInfo = new DownloadTask(findNewestVersion.getFilePath());
                    // The APK is saved in a norrovan folder in external storage, named after the
                    // server's file name; fileName "app" becomes ".../norrovan/app.apk".
                    // ok_udapter checks this path before it downloads anything.
                    downInfo.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/" + findNewestVersion.getFileName() + ".apk");
                    downInfo.setDescription(findNewestVersion.getUpgradeDescription());
                    // Both branches build the same dialog; the flag only changes the title text.
                    if (AppUtils.isWifi(SetMineActivity.this)) {
                        dialog = new Dialog(SetMineActivity.this, R.style.CustomDialog);
                        dialog.setContentView(getUpdateView(true));
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                    } else {
                        dialog = new Dialog(SetMineActivity.this, R.style.CustomDialog);
                        dialog.setContentView(getUpdateView(false));
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                    }
                }


            }
        });
    }

    private View getUpdateView(boolean bol) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View rootView = mInflater.inflate(R.layout.dialog_update, null);
        rootView.findViewById(R.id.ok_udapter).setOnClickListener(this);
        String versionDescription = downInfo.getDescription();
        TextView reminder = (TextView) rootView.findViewById(R.id.title);
        // On Wi-Fi the title is set. Off Wi-Fi the layout's default title stays, and the
        // description gets a mobile-data cost warning in front. Wi-Fi is checked again here
        // instead of using bol.
        if (bol) {
            reminder.setText("检测到新版本:");
        }
        TextView versionDescription_textview = (TextView) rootView.findViewById(R.id.update_content1);
        if (AppUtils.isWifi(this)) {
            versionDescription_textview.setText(versionDescription);
        } else {
            String reminderString = "重要提示:当前网络环境下载将产生流量费用！\n";
            versionDescription_textview.setText(reminderString + versionDescription);
        }
        rootView.findViewById(R.id.cancel_udapter).setOnClickListener(this);
        return rootView;
    }

    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        Button btnCancel = (Button) v.findViewById(R.id.udapter_cancel);
        down_dialog = builder.create();
        // The dialog is not cancelable, so the only way out is its cancel button, which dismisses
        // it and cancels the download manager.
        down_dialog.setCancelable(false);
        down_dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                down_dialog.dismiss();
                DownloadManager.getInstance().cancel();
            }
        });
    }

}
