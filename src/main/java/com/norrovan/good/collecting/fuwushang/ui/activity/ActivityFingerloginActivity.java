/*
 * Runs a fingerprint login screen. On start it checks for an app update, reads the user name and
 * stored token, and asks the server whether a fingerprint is registered for that user. From there
 * a state machine in authState steps through the server's auth request, the local biometric check
 * and the login call. netCallback handles the replies to the fingerprint calls and branches on
 * authState, while authCallback takes the authenticator's status and result events and moves the
 * same state forward. Fatal errors, or two counted mismatches, raise a dialog through
 * messageHandler that offers password login or a retry from CHECK_SENDRESP. The update part
 * downloads an APK with DownloadManager behind a progress dialog and installs it.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscriber;

import com.allhopes.amc.auth.AMCAuthenticatorCallback;
import com.allhopes.amc.auth.message.AMCAuthenticatorResponse;
import com.allhopes.amc.auth.param.AMCAuthenticatorParam;
import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CheckFingerIn;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ViewUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadManager;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadTask;
import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;
import com.norrovan.good.collecting.fuwushang.threelib.fingerprint.FingerAuthState;
import com.norrovan.good.collecting.fuwushang.threelib.fingerprint.FingerprintSupport;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.WeakHandler;
import com.chanpay.library.widget.ConfirmDialogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

/**
 * @ClassName: ActivityFingerloginActivity
 * @Description: 指纹登录页面
 *
 */

public class ActivityFingerloginActivity extends BaseActivity {
    /**
     * Starts at CHECK_SENDRESP so that the first reply reaching netCallback is read as the
     * checkFinger result. Normal path: CHECK_SENDRESP, then AUTH_GETREQ once the fingerprint
     * exists, then AUTH_SENDRESP after a successful local check, then MUITLFINGERS_AUTH_SENDRESP
     * if the server reports 4107.
     */
    private FingerAuthState authState = FingerAuthState.CHECK_SENDRESP;
    @BindView (R.id.hint_desc_tv)
    TextView hintDescTv;

    /**
     * Last result from the authenticator; its data is sent again to updateFingerprints when a 4107
     * failure arrives.
     */
    private AMCAuthenticatorResponse authResponse;
    /**
     * Read from shared preferences in setupData, replaced by the token in the checkFinger reply,
     * passed to verifyFingerprintInit and the auth param, and saved again after a successful
     * login.
     */
    private String token;//指纹登录的token
    private String userName;
    @BindView (R.id.tv_account)
    TextView mTvAccount;
    /**
     * Taken from the launching intent and passed on unchanged to LoginActivity,
     * ActivityLockviewActivity or MainActivity.
     */
    private String notificationBean;
    /**
     * 与用户名拼接成服务端的应用标识，用于注册、登录、注销
     */
    private String fingerLoginPrefix = "norrovan_yc_login";
    /**
     * Reaching 2 or more after a failed result opens the retry dialog; codes 101, 102 and 113 set
     * it straight to 3 so the dialog appears at once. It is reset in setupData and on retry.
     */
    private int failCount = 0;
    /**
     * Built in checkUpdate's onData; the update dialog's buttons and downloadListener all read it,
     * so they depend on that reply having arrived.
     */
    private DownloadTask updateTask;
    private ProgressBar progressBar;

    private AMCAuthenticatorCallback authCallback = new AMCAuthenticatorCallback() {

        /**
         * 指纹识别状态回调
         * @param i  状态码
         */
        @Override
        public void onStatus(int i) {
            // The status switch is posted to the UI thread.
            runOnUiThread(() -> showFingerStatus(i));
        }

        private void showFingerStatus(int i) {
            switch (i) {
                case 1:
                    showHint("请把手指放在指纹传感器上");
                    break;
                case 2:
                    showHint("正在验证中...");
                    break;
                case 103:
                    // Status 103 is the only place the count grows by one. For example, the first
                    // mismatch gives 1 and the second gives 2, which lets a later failed result
                    // open the dialog.
                    failCount++;
                    showHint("指纹不匹配，请再试一次");
                    break;
                default:
                    break;
            }
        }

        /**
         * 指纹识别回调
         * @param r 识别结果
         */
        @Override
        public void onResult(AMCAuthenticatorResponse r) {
            authResponse = r;
            // Result 100 is handled only in AUTH_GETREQ; in any other state a success does nothing
            // except the cancelAMC below.
            if (r.getResult() == 100) { //操作成功
                String data = r.getData();
                switch (authState) {
                    case AUTH_GETREQ:
                        authState = FingerAuthState.AUTH_SENDRESP;
                        showHint("校验成功，正在登录");
                        // The application id is fingerLoginPrefix + userName, the same string used
                        // for checkFinger, verifyFingerprintInit and updateFingerprints. The server matches the
                        // calls by this id, so all of them must build it the same way. A null
                        // userName becomes the literal text "null".
                        String param = AMCAuthenticatorParam.getAuthenticatorParam(fingerLoginPrefix + userName, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", token, data);
                        loginWithAuthMessage(param);
                        break;
                    default:
                        break;
                }
            } else {
                // Stays null for codes not listed, so the hint text is set to null.
                String messag = null;
                switch (r.getResult()) {
                    case 101:
                        messag = "系统错误";
                        // Set to 3 rather than incremented so the failCount >= 2 check below
                        // passes on this single result. Code 129 leaves the count unchanged.
                        failCount = 3;
                        break;
                    case 102:
                        failCount = 3;
                        messag = "用户取消了指纹验证";
                        break;
                    case 103:
                        messag = "指纹校验不匹配";
                        break;
                    case 113:
                        messag = "认证超时";
                        failCount = 3;
                        break;
                    case 129:
                        messag = "错误超过5次,系统锁住,请切换登录方式";
                        break;
                    default:
                        break;
                }
                showHint(messag);
                // Example: result 102 sets failCount to 3, so the dialog shows. Result 103 with a
                // count of 1 only updates the hint.
                if (failCount >= 2) {
                    //弹框提示
                    Message msg = new Message();
                    // The failure text travels in obj; the handler ignores what.
                    msg.obj = messag;
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }
            }
            // Runs after every result, success or failure, and ends the current authenticator
            // session.
            ShangFuTongApplication.amcAuthenticator.cancelAMC();  //停止指纹校验流程
        }
    };

    /**
     * Shows the dialog only while the activity is not finishing. The left button switches to
     * password login and closes this screen; the right button restarts the whole flow.
     */
    WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                ConfirmDialog.show(ActivityFingerloginActivity.this, "提示", (String) msg.obj, "密码登录", "重试", new ConfirmDialogHelper.ConfirmDialogCallback() {
                    @Override
                    public void onLeftClick() {
                        startActivity(new Intent(ActivityFingerloginActivity.this, LoginActivity.class).putExtra("actionType", 2)
                                .putExtra("notificationBean", notificationBean).putExtra("name", userName));
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        failCount = 0;
                        // The reset is needed because the next onData reply is read as a
                        // CheckFingerIn from checkFinger.
                        authState = FingerAuthState.CHECK_SENDRESP;
                        ShangFuTongApplication.globalNetCall.checkFinger(fingerLoginPrefix + userName, token, netCallback);
                    }
                });

            }
            return false;
        }
    });

    /**
     * 网络请求回调
     */
    ServerRequester.ResultCallback netCallback = new ServerRequester.ResultCallback() {
        @Override
        public void onFailure(boolean isLocal, String errMsg) {
            // The error string "4107" gets special handling here. Any other failure message is
            // shown as a toast.
            if (errMsg.equals("4107")) {
                // In AUTH_SENDRESP, a 4107 moves the state to MUITLFINGERS_AUTH_SENDRESP and sends
                // the last authenticator data to updateFingerprints. In any other state it is
                // shown as a toast.
                if (authState == FingerAuthState.AUTH_SENDRESP) {
                    authState = FingerAuthState.MUITLFINGERS_AUTH_SENDRESP;
                    showHint("指位已变更，指纹不匹配正在更新中....");
                    ShangFuTongApplication.globalNetCall.updateFingerprints(fingerLoginPrefix + userName, authResponse.getData(), netCallback);

                } else {
                    showToast(errMsg);
                }
            } else {
                showToast(errMsg);
            }
        }

        /**
         * @param data 返回数据
         */
        @Override
        public void onData(Object data) {
            // authState names the request that is pending, and the reply's type is assumed from
            // it; a reply of another type would fail the cast.
            switch (authState) {
                case CHECK_SENDRESP:
                    CheckFingerIn checkFingerIn = (CheckFingerIn) data; //可以查询出服务端是否存在指纹信息
                    // When the fingerprint exists, the state moves on and the server's token
                    // replaces the stored one before the auth request is made.
                    if (checkFingerIn.isExist()) {
                        authState = FingerAuthState.AUTH_GETREQ;
                        token = checkFingerIn.getToken();
                        //获取认证请求
                        ShangFuTongApplication.globalNetCall.verifyFingerprintInit(fingerLoginPrefix + userName, token, netCallback);
                    } else {
                        // With no registered fingerprint, the user is sent to password login and
                        // this screen is finished.
                        ToastCompat.makeText(ActivityFingerloginActivity.this, "指纹登录未开通", 0).show();
                        startActivity(new Intent(ActivityFingerloginActivity.this, LoginActivity.class).putExtra("actionType", 2)
                                .putExtra("notificationBean", notificationBean).putExtra("name", userName));
                        finish();
                    }
                    break;

                case AUTH_GETREQ:
                    // The local check is started on the UI thread with the server's auth request.
                    runOnUiThread(() -> authenticate(data));
                    break;

                /**
                 * 指纹校验全过程成功后
                 */
                case AUTH_SENDRESP:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShangFuTongApplication.amcAuthenticator.cancelAMC();
                            showHint("成功");
                        }
                    });
                    break;

                /**
                 * 更新指位
                 */
                case MUITLFINGERS_AUTH_SENDRESP:
                    // Only a hint is shown; the login is not sent again here.
                    showHint("指位更新成功");
                    break;

                case DEREG_GETREQ:
                    CheckFingerIn checkFingerIn2 = (CheckFingerIn) data;
                    // Hands the server response to doDeregister using the same authCallback. Its
                    // onResult does nothing on success in this state apart from cancelAMC.
                    ShangFuTongApplication.amcAuthenticator.doDeregister(checkFingerIn2.getServer_response(), authCallback);
                    break;

                default:
                    break;
            }
        }

        /**
         * @param data 服务端返回的认证请求
         */
        private void authenticate(Object data) {
            // If no authenticator exists, nothing starts and the state stays at AUTH_GETREQ.
            if (ShangFuTongApplication.amcAuthenticator != null) {
                CheckFingerIn checkFingerIn = (CheckFingerIn) data;
                // 指纹识别启动，传入服务端返回的认证请求
                ShangFuTongApplication.amcAuthenticator.doAuthenticate(checkFingerIn.getServer_response(), authCallback);
            }
        }
    };

    @Override
    protected void initView() {
        setupData();
    }

    /**
     * 初始化
     */
    private void setupData() {
        // The update check runs first; its reply arrives asynchronously while the fingerprint
        // check goes ahead.
        checkUpdate();
        notificationBean = getIntent().getStringExtra("notificationBean");
        userName = getIntent().getStringExtra("name");
        mTvAccount.setText(StringUtil.formatMobile(userName));
        token = ShangFuTongApplication.mSharedPref.getString("finger_login_token");
        // On devices without fingerprint support no server call is made, and only the password and
        // gesture links are left.
        if (FingerprintSupport.isSupported()) {
            failCount = 0;
            ShangFuTongApplication.globalNetCall.checkFinger(fingerLoginPrefix + userName, token, netCallback);
        }
    }

    /**
     * 点击事件
     * @param view 控件
     */
    @OnClick({R.id.text_password, R.id.text_lock})
    void onTextPasswordClick(View view) {
        // A fast repeat click on the same view id is dropped.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.text_password:
                startActivity(new Intent(this, LoginActivity.class).putExtra("actionType", 2)
                        .putExtra("notificationBean", notificationBean).putExtra("name", userName));
                finish();
                break;
            case R.id.text_lock:
                // Gesture login opens only when lock_status is true in shared preferences;
                // otherwise a toast asks the user to set one up after logging in.
                if (ShangFuTongApplication.mSharedPref.getBoolean("lock_status", false)) {
                    startActivity(new Intent(this, ActivityLockviewActivity.class).putExtra("actionType", 2)
                            .putExtra("notificationBean", notificationBean).putExtra("name", userName));
                } else {
                    showToast("未设置手势，请登录后设置！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求登录接口
     *
     * @param message 本地生成的认证信息
     */
    private void loginWithAuthMessage(String message){
        try {
            // A failure to show the loading view is printed and the login still proceeds.
            showLoading();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Cleared before the request and set true only when the reply code is "00".
        GlobalState.isLoggedIn=false;
        Map<String,String> params = new HashMap<>();
        // Sends the user name, the locally built auth message and passwordType "3".
        params.put("loginName", userName);
        params.put("message", message);
        params.put("passwordType", "3");
        NetWorks.AppHsyServerProviderLogin(params,new Subscriber(){

            @Override
            public void onNext(Object result) {
                CommonData response = (CommonData) result;

                handleLoginResult(response);
            }

            @Override
            public void onCompleted() {
                // The loading view is dismissed on both onCompleted and onError.
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                bNetWorkError(e);
                dismissLoading();
            }

            public void handleLoginResult(CommonData response){
                if ("00".equals(response.getCode())) {

                    AnalyticsTracker.trackLogin("指纹登录",
                            true);//记录登录成功的数据
                    GlobalState.isLoggedIn = true;
                    ShangFuTongApplication.mSharedPref.putBoolean("is_login", true);
                    GlobalState.userInfo = JsonUtil.convert(response,UserBaseInfoBean.class);
                    // Persists the token from checkFinger so that setupData can reuse it on the
                    // next launch.
                    saveFingerToken(token);//存储指纹登录token
                    ShangFuTongApplication.mSharedPref.putString("user_names", userName);

                    //存储用户信息
                    ShangFuTongApplication.mSharedPref.putObject("sessionid", GlobalState.userInfo);

                    Intent intent = new Intent(ActivityFingerloginActivity.this,MainActivity.class);
                    intent.putExtra("notification", notificationBean);
                    startActivity(intent);

                    // Closes any LoginActivity that is open, then this screen, leaving
                    // MainActivity.
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                    AppManager.getAppManager().finishActivity(ActivityFingerloginActivity.this);
                } else {
                    AnalyticsTracker.trackLoginWithError("finger",
                            false,response.getMessage());//记录登录失败的数据
                    // The server code and message are joined with no separator.
                    showToast(response.getCode() + response.getMessage());
                }
            }
        });
    }

    /**
     * 显示提示
     *
     * @param content 提示内容
     */
    private void showHint(String content) {

        // Posted to the UI thread and skipped when the view is null, for example after the
        // bindings are cleared.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ViewUtils.isNotNull(hintDescTv)) {
                    hintDescTv.setText(content);

                }
            }
        });
    }

    /**
     * 保存指纹token
     *
     * @param token 指纹登录token
     */
    private void saveFingerToken(String token) {
        ShangFuTongApplication.mSharedPref.putString("finger_login_token", token);
    }

    /**
     * 检测升级
     */
    private void checkUpdate() {
        // A local failure opens LoginActivity and then exits the app; a server failure only shows
        // a toast.
        ShangFuTongApplication.globalNetCall.checkNewestVersion(new ServerRequester.ResultCallback() {
            @Override
            public void onFailure(boolean isLocal, String errMsg) {
                if (!isLocal) {
                    showToast(errMsg);
                } else {
                    //登录页面
                    Intent intent = new Intent(ActivityFingerloginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().exitApp();
                }
            }

            @Override
            public void onData(Object data) {
                FindNewestVersion findNewestVersion = (FindNewestVersion) data;
                updateTask = new DownloadTask(findNewestVersion.getFilePath());
                updateTask.setVersion(findNewestVersion.getFileVersion());
                // Example: a file name of "a/b/app" gives the path AppDirs.apkDir + "app.apk".
                updateTask.setSavePath(AppDirs.apkDir + baseFileName(findNewestVersion.getFileName()) + ".apk");
                updateTask.setDescription(findNewestVersion.getUpgradeDescription());
                // 1 可选更新，2 强制更新
                if (findNewestVersion.getNeedUpgrade() == 1) {
                    if (AppUtils.isWifi(ActivityFingerloginActivity.this)) {
                        hasPendingUpdate = true;
                        mandatoryUpdate = false;
                    }
                } else if (findNewestVersion.getNeedUpgrade() == 2) {
                    // Must be set before the dialog is shown, because the cancel button reads it
                    // to decide whether to exit the app.
                    mandatoryUpdate = true;
                    updateDialog = new Dialog(ActivityFingerloginActivity.this, R.style.CustomDialog);
                    updateDialog.setContentView(createUpdateView(true));
                    updateDialog.show();
                    updateDialog.setCanceledOnTouchOutside(false);
                } else {
                    ShangFuTongApplication.mSharedPref.putLong("find_version", System.currentTimeMillis());
                }
            }
        });

    }

    /**
     * Drops the directory part, so "a/b/app" gives "app"; null stays null.
     */
    private static String baseFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * 创建升级提示视图
     *
     * @return 升级提示视图
     */
    protected Dialog updateDialog = null;
    private boolean hasPendingUpdate = false;
    private boolean mandatoryUpdate = false;

    /**
     * The flag picks the title: true uses the mandatory text, false uses the soft_update_updatebtn
     * string. Both add the version number.
     */
    private View createUpdateView(boolean flag) {
        View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        updateView.findViewById(R.id.ok_udapter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                File file = new File(updateTask.getSavePath());
                // An APK already saved and passing isApkValid is installed directly; otherwise any
                // file there is deleted and a fresh download is queued with downloadListener
                // attached.
                if (file.exists()) {
                    if (AppUtils.isApkValid(ActivityFingerloginActivity.this, updateTask.getSavePath())) {
                        AppUtils.installApk(ActivityFingerloginActivity.this, updateTask.getSavePath(), true);
                    } else {
                        FileUtils.deleteFileOrDir(file);
                        updateTask.setListener(downloadListener);
                        DownloadManager.getInstance().enqueue(updateTask);
                    }
                } else {
                    updateTask.setListener(downloadListener);
                    DownloadManager.getInstance().enqueue(updateTask);
                }
                // The dialog closes in every branch once the install or download has been started.
                updateDialog.cancel();
            }
        });
        String updateInfo = updateTask.getDescription();
        TextView title = ((TextView) updateView.findViewById(R.id.title));
        TextView descTitle = (TextView) updateView.findViewById(R.id.tv_check_update);
        TextView contentTips = (TextView) updateView.findViewById(R.id.update_contenttips);
        if (flag) { //强制更新
            title.setText("检测到新版本(取消更新将不能正常使用):" + updateTask.getVersion());
        } else {
            title.setText(getString(R.string.soft_update_updatebtn) + updateTask.getVersion());

        }
        descTitle.setText(updateInfo);
        // The data-cost warning is set only when the device is not on Wi-Fi.
        if (!AppUtils.isWifi(this)) {
            contentTips.setText("重要提示:当前网络环境下载将产生流量费用！");
        }
        updateView.findViewById(R.id.cancel_udapter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // In a mandatory update, cancelling exits the app.
                if (mandatoryUpdate) {
                    AppManager.getAppManager().exitApp();
                } else {
                    updateDialog.cancel();
                }
            }
        });
        return updateView;
    }

    // 更新进度条
    protected Dialog progressDialog = null;

    /**
     * Called from downloadListener.onStart. The dialog cannot be dismissed by touch or back; the
     * cancel button stays visible only for an optional update.
     */
    public void showDownloadProgress() {
        View view = LayoutInflater.from(this).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        Button cancel = (Button) view.findViewById(R.id.udapter_cancel);
        progressDialog = new Dialog(this, R.style.CustomNoTitleDialog);
        progressDialog.setContentView(view);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (!mandatoryUpdate) {
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Cancelling deletes the partial file and stops the DownloadManager.
                    progressDialog.dismiss();
                    FileUtils.deleteFileOrDir(new File(updateTask.getSavePath()));
                    DownloadManager.getInstance().cancel();
                }
            });
        } else {

            cancel.setVisibility(View.GONE);
        }
    }

    /**
     * 下载监听
     */

    DownloadListener<DownloadTask> downloadListener = new DownloadListener<DownloadTask>() {
        @Override
        public void onSuccess(DownloadTask downloadTask) {
            // The progress dialog is closed before the downloaded APK is installed.
            progressDialog.cancel();
            AppUtils.installApk(ActivityFingerloginActivity.this, downloadTask.getSavePath(), true);
        }

        @Override
        public void onStart() {
            showDownloadProgress();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed download removes the partial file, shows the error in a toast and closes
            // the progress dialog.
            FileUtils.deleteFileOrDir(new File(updateTask.getSavePath()));
            ToastUtil.showToast(ActivityFingerloginActivity.this, "下载失败:" + e.toString());
            progressDialog.cancel();
        }

        @Override
        public void onProgress(long current, long total) {
            // Percentage by float division: 512 of 2048 gives 0.25 × 100 = 25. With total 0, a
            // positive current casts Infinity to Integer.MAX_VALUE and 0/0 casts NaN to 0.
            progressBar.setProgress((int) (current / (float) total * 100));
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fingerlogin;
    }
}
