/*
 * Runs a gesture-lock screen in one of two modes chosen by the "actionType" intent extra: 1 asks
 * for a new gesture twice and uploads it, 2 logs the named account in with a drawn gesture.
 * Lock9View hands each drawing to SetupGestureCallback or LoginGestureCallback, which turn the dot
 * indices into a digit string for submitGesturePassword or loginByPassword. In login mode a
 * version check runs alongside; it fills upgradeTask and the update flags that the login success
 * handler forwards to MainActivity, or it opens a forced-update dialog whose download is driven
 * through DownloadManager and downloadListener. Rejected gesture logins for one server code raise
 * a stored "lock_count", and once it passes 5 the gesture is no longer sent.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadManager;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadTask;
import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;
import com.norrovan.good.collecting.fuwushang.threelib.fingerprint.FingerprintSupport;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.Lock9View;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.listener.OnViewClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the click listener for the login-type dialog built in createChangeTypeView, so
 * onClick receives taps from both that dialog and any other view it is registered on.
 */
public class ActivityLockviewActivity extends BaseActivity implements View.OnClickListener {
    // 绑定控件
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.hint_desc_tv)
    TextView hintDescTv;
    @BindView(R.id.lock_9_view)
    Lock9View lock9View;
    @BindView(R.id.rl_login_type)
    RelativeLayout rlLoginType;
    @BindView(R.id.text_password)
    TextView textPassword;
    @BindView(R.id.btn_click)
    Button btnClick;

    /**
     * Fewest dots a gesture being set up may have; shorter draws are rejected in both the first
     * and the confirming stage.
     */
    private int minGestureLength = 4;
    /**
     * Read from the intent in setupByActionType, where it defaults to 1 when absent; onDestroy and
     * submitGesturePassword branch on it again later.
     */
    private int actionType = 0;  // gesture action type: 1 setup, 2 login

    /**
     * Built only in the version-check onData callback; every reader (the update dialog, its
     * listener, the login success handler when isServiceUpdate is set, the download listener) runs
     * after that assignment.
     */
    private DownloadTask upgradeTask;
    private Dialog dialog;

    private String accountName;   //账户名称
    /**
     * Empty means the setup flow is waiting for the first draw; a non-empty value means the next
     * draw is the confirmation.
     */
    private String firstGesture = "";   //首次密码
    private String currentGesture = ""; //当前密码
    /**
     * Starts at 1 and is combined with the stored "lock_count" on each counted failure; see
     * onError in loginByPassword.
     */
    private int loginErrorCount = 1;
    /**
     * Passed through unchanged to whichever screen is opened next (fingerprint, password login or
     * MainActivity).
     */
    private String notificationData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lockview;
    }

    @Override
    protected void initEvents() {
    }

    @OnClick({R.id.text_password, R.id.btn_click})
    void onBtnClickClick(View view) {
        // Taps that ClickUtils reports as too fast for this view id are dropped before any dialog
        // or reset is triggered.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_click:
                resetGesture();
                break;
            case R.id.text_password:
                showChangeTypeDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        setupByActionType();
    }

    /**
     * 根据类型判断设置登录还是密码设置
     */
    @SuppressLint("ResourceAsColor")
    private void setupByActionType() {
        // All three extras are read before any view is set up, because the mode decides which
        // callback, texts and controls are used below.
        notificationData = getIntent().getStringExtra("notificationBean");
        actionType = getIntent().getIntExtra("actionType", 1);
        accountName = getIntent().getStringExtra("name");

        topView.init(this, true);
        // Setup mode gets its callback here; login mode sets its own at the end of case 2, so a
        // value other than 1 or 2 leaves Lock9View with no callback.
        if (actionType == 1) {
            lock9View.setGestureCallback(new SetupGestureCallback());
        }
        switch (actionType) {
            case 1:
                PageTracker.onPageStart("手势设置");
                rlLoginType.setVisibility(View.GONE);
                hintTv.setVisibility(View.GONE);

                // Setup mode shows only the description hint; the account line and the login-type
                // switch are hidden.
                showHint(R.string.please_draw_lock);
                topView.setTitleText(getString(R.string.title_setlock));
                break;
            case 2:
                PageTracker.onPageStart("手势登录");
                rlLoginType.setVisibility(View.VISIBLE);
                btnClick.setVisibility(View.GONE);

                //解锁登陆显示
                String hint = String.format(getResources().getString(R.string.lock_login_account), StringUtil.formatMobile(accountName));
                hintTv.setText(hint);
                hintTv.setVisibility(View.VISIBLE);
                hintDescTv.setText(getString(R.string.please_draw_locklogin));
                hintDescTv.setTextColor(getResources().getColor(R.color.text_gray808080));

                topView.setTitleText(getString(R.string.title_locklogin));
                // No back button in login mode, so leaving goes through the login-type dialog
                // instead.
                topView.setBack_isvisble(false);

                // Started before the login callback is set so its result can be ready by the time
                // a login succeeds.
                checkNewestVersion();
                //如果是登陆则比对手势密码并处理结果
                lock9View.setGestureCallback(new ActivityLockviewActivity.LoginGestureCallback());
                break;
        }
    }


    /**
     * 登录选择弹出框
     */
    private void showChangeTypeDialog() {
        // A new dialog is built only when none exists or the previous one is no longer showing,
        // which avoids stacking two sheets.
        if (this.dialog == null || !this.dialog.isShowing()) {
            this.dialog = new Dialog(this, R.style.CustomNoTitleDialog);
            this.dialog.setContentView(this.createChangeTypeView());
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80 is Gravity.BOTTOM and -1 below is MATCH_PARENT, so the dialog sits as a
            // full-width sheet at the bottom of the screen.
            window.setGravity(80);
            lp.width = -1;
            window.setAttributes(lp);
            this.dialog.show();
            this.dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 创建登陆选择
     *
     * @return 布局
     */
    private View createChangeTypeView() {
        View changeView = LayoutInflater.from(this).inflate(R.layout.dialog_changetype, null);

        TextView textPassword = changeView.findViewById(R.id.tv_locklogin);
        // The tv_locklogin entry is relabelled here to account-and-password login; tapping it
        // opens LoginActivity.
        textPassword.setText("账号密码登录");
        changeView.findViewById(R.id.tv_fingerlogin).setOnClickListener(this);
        changeView.findViewById(R.id.tv_locklogin).setOnClickListener(this);
        changeView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return changeView;
    }

    /**
     * 登陆方式切换框的点击处理
     */
    @Override
    public void onClick(View view) {
        // Same fast-click guard as onBtnClickClick, applied to the dialog entries.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fingerlogin:
                //进入指纹登陆
                if (ShangFuTongApplication.mSharedPref.getBoolean("finger_login_status", false)) {
                    if (FingerprintSupport.isSupported()) {
                        dialog.dismiss();
                        startActivity(new Intent(this, ActivityFingerloginActivity.class)
                                .putExtra("notification", notificationData)
                                .putExtra("name", accountName)
                        );
                    } else {
                        showToast("未打开指纹，或不支持指纹！");
                    }
                } else {
                    showToast("未打开指纹登录，请登录后设置！");
                }
                dialog.dismiss();
                break;
            case R.id.tv_locklogin:
                dialog.dismiss();
                // actionType 2 is handed to LoginActivity, and this screen finishes so it is not
                // left under the password login.
                startActivity(new Intent(this, LoginActivity.class)
                        .putExtra("actionType", 2)
                        .putExtra("notification", notificationData)
                        .putExtra("name", accountName));
                finish();
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 登陆手势验证
     */
    class LoginGestureCallback implements Lock9View.GestureCallback {
        @Override
        public boolean onGestureDrawn(@NonNull int[] gesture) {
            // Once the stored failure count exceeds 5 the drawing is not sent at all; the user is
            // told to switch to password login.
            if (ShangFuTongApplication.mSharedPref.getInt("lock_count") > 5) {
                showToast("请切换为账号密码登录");
            } else {
                // Dot indices are joined in draw order, e.g. {1, 2, 5, 9} becomes "1259", and that
                // string is sent as the password.
                StringBuilder pw = new StringBuilder();
                for (int i : gesture) {
                    pw.append(i);
                }
                String loginGesturePwd = pw.toString();
                loginByPassword(loginGesturePwd);
            }
            // Returns false whether or not a request was made.
            return false;
        }

        @Override
        public void onGestureCompleted(@NonNull int[] gesture) {

        }
    }

    /**
     * 手势密码登录
     *
     * @param gesturePwd gesturePwd
     */
    private void loginByPassword(final String gesturePwd) {
        try {
            // Cleared before the request and set again only in handleLoginSuccess.
            GlobalState.isLoggedIn = false;
            Map<String, String> params = new HashMap<>();
            params.put("loginName", accountName);
            params.put("loginPwd", gesturePwd);
            // passwordType "2" marks loginPwd as a gesture string rather than a typed password.
            params.put("passwordType", "2");

            NetWorks.AppHsyServerProviderLogin(params, new NorrovanObserver<UserBaseInfoBean>(this, true, true) {

                @Override
                public void onComplete(UserBaseInfoBean t) {
                    handleLoginSuccess(t);
                }

                @Override
                public void onError(CommonData response) {
                    AnalyticsTracker.trackLoginWithError("gesture", false, response.getMessage());
                    // Only this code raises the counter. Starting from a stored 0, the first such
                    // failure stores max(1, 0) + 1 = 2, the next 3, and so on; after the fifth it
                    // holds 6, which trips the check in LoginGestureCallback.
                    if ("05010262".equals(response.getCode())) {
                        showToast(response.getMessage());
                        loginErrorCount = Math.max(loginErrorCount, ShangFuTongApplication.mSharedPref.getInt("lock_count")) + 1;
                        ShangFuTongApplication.mSharedPref.putInt("lock_count", loginErrorCount);
                    } else {
                        showToast(response.getMessage());
                    }
                }

                /**
                 * 登录成功
                 * @param userBaseInfo userBaseInfo
                 */
                public void handleLoginSuccess(UserBaseInfoBean userBaseInfo) {
                    // Marks the session logged in, saves the account and user info to preferences
                    // and resets "lock_count" to 0 so later gesture logins are allowed again.
                    AnalyticsTracker.trackLogin("手势登录", true);
                    GlobalState.isLoggedIn = true;

                    ShangFuTongApplication.mSharedPref.putBoolean("is_login", true);
                    //global user info
                    GlobalState.userInfo = userBaseInfo;

                    ShangFuTongApplication.mSharedPref.putBoolean("lock_status", true);
                    ShangFuTongApplication.mSharedPref.putInt("lock_count", 0);   //解锁次数从0开始
                    ShangFuTongApplication.mSharedPref.putString("user_names", accountName);
                    ShangFuTongApplication.mSharedPref.putObject("sessionid", GlobalState.userInfo);
                    Intent intent = new Intent(ActivityLockviewActivity.this, MainActivity.class);
                    // isServiceUpdate is set only after upgradeTask has been built, so the task
                    // details read here are present whenever this branch runs.
                    if (isServiceUpdate) {
                        intent.putExtra("isServiceUpdate", true);
                        intent.putExtra("version_desc", upgradeTask.getDescription());
                        intent.putExtra("version_no", upgradeTask.getVersion());
                        intent.putExtra("download_url", upgradeTask.getDownloadUrl());
                        intent.putExtra("name", upgradeTask.getSavePath());
                    } else {
                        intent.putExtra("isServiceUpdate", false);
                    }
                    intent.putExtra("notification", notificationData);
                    startActivity(intent);
                    // Closes a LoginActivity left on the stack and unregisters this screen from
                    // AppManager once MainActivity has been started.
                    AppManager.getAppManager().finishActivity(LoginActivity.class);
                    AppManager.getAppManager().removeActivity(ActivityLockviewActivity.this);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*************************************  action 设置手势 *****************************************/

    class SetupGestureCallback implements Lock9View.GestureCallback {

        @Override
        public boolean onGestureDrawn(@NonNull int[] gesture) {
            StringBuilder pw = new StringBuilder();
            for (int i : gesture) {
                pw.append(i);
            }

            // Kept in a field because submitGesturePassword uploads this value after a matching
            // second draw.
            currentGesture = pw.toString();

            // scene 1: first draw
            if (StringUtil.isEmpty(firstGesture)) {
                // invalid gesture
                if (gesture.length < minGestureLength) {
                    // A short first draw leaves firstGesture empty, so the next draw is again
                    // treated as the first.
                    showHint(R.string.draw_minvalue);
                    return true;
                }

                // valid gesture
                btnClick.setEnabled(true);
                // After a valid first draw the reset button becomes usable and the hint asks for
                // the gesture again.
                showHint(R.string.please_draw_lockagain);
                firstGesture = pw.toString();

            } else {    // scene 2: second draw
                // invalid gesture
                if (gesture.length < minGestureLength) {
                    // A short or mismatched second draw clears firstGesture, sending the user back
                    // to the first stage.
                    firstGesture = "";
                    showHint(R.string.draw_minvalue);
                    return true;
                }

                // not same to the first time
                if (!currentGesture.equals(firstGesture)) {
                    firstGesture = "";
                    showHint(R.string.draw_notsame);
                    // The red colour is applied only on mismatch.
                    hintDescTv.setTextColor(Color.RED);
                    return true;
                }

                // same to the first time
                submitGesturePassword();
            }
            // Returns true on every rejected draw and false after an accepted first draw or a
            // matching second draw.
            return false;
        }

        @Override
        public void onGestureCompleted(@NonNull int[] gesture) {

        }
    }

    /**
     * 上传或者保存手势密码
     */
    private void submitGesturePassword() {
        // The progress dialog is shown before the actionType check; the request itself is sent
        // only in setup mode.
        showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("gesturePwd", currentGesture);

        if (actionType == 1) {
            NetWorks.SetLoginGesturePwd(params, new CommonObserver(this) {
                @Override
                public void onNext(Object t) {
                    handleSetGestureResult((CommonData) t);
                }

                /**
                 * 手势密码设置结果
                 * @param data data
                 */
                public void handleSetGestureResult(CommonData data) {
                    showToast(data.getMessage());
                    AnalyticsTracker.trackCountWithError("appLockPwd", data.getMessage());
                    // Only code "00" saves "lock_status" as set, resets the failure count and
                    // closes the screen; any other code leaves the user on this screen with the
                    // server message shown.
                    if ("00".equals(data.getCode())) {
                        ShangFuTongApplication.mSharedPref.putBoolean("lock_status", true); //更改当前设置状态
                        ShangFuTongApplication.mSharedPref.putInt("lock_count", 0);  //解锁次数
                        finish();
                    }
                }
            });
        }
    }


    /******************************************* ui **********************************************/

    /**
     * 重置手势密码
     */
    private void resetGesture() {
        // reset
        firstGesture = "";
        // Clearing both strings returns the setup flow to its first stage; lock9View.reset()
        // clears the drawn path.
        currentGesture = "";

        // ui
        showHint(R.string.please_draw_lock);
        lock9View.reset();
    }

    private void showHint(int resId) {
        hintDescTv.setText(getString(resId));
    }


    /*********************************** 版本检查&更新 *************************************/

    /**
     * 检查新版本
     */
    private void checkNewestVersion() {
        // A true isSuccess in onFailure restarts at LoginActivity and exits the app, while false
        // only shows the message.
        ShangFuTongApplication.globalNetCall.checkNewestVersion(new ServerRequester.ResultCallback() {

            @Override
            public void onFailure(boolean isSuccess, String flag) {
                if (!isSuccess) {
                    ActivityLockviewActivity.this.showToast(flag);
                } else {
                    Intent intent = new Intent(ActivityLockviewActivity.this, LoginActivity.class);
                    ActivityLockviewActivity.this.startActivity(intent);
                    AppManager.getAppManager().exitApp();
                }
            }

            @Override
            public void onData(Object data) {
                // The download task is filled before the upgrade level is checked, because both
                // the update dialog and the login success handler read from it.
                FindNewestVersion versionBean = (FindNewestVersion) data;
                //参数处理更新
                upgradeTask = new DownloadTask(versionBean.getFilePath());
                upgradeTask.setVersion(versionBean.getFileVersion());
                // Only the last path segment of the reported file name is kept and ".apk" is
                // appended under AppDirs.apkDir.
                String apkName = new File(String.valueOf(versionBean.getFileName())).getName();
                upgradeTask.setSavePath(AppDirs.apkDir + apkName + ".apk");
                upgradeTask.setDescription(versionBean.getUpgradeDescription());

                // Level 1 is an optional update, flagged for MainActivity only on Wi-Fi; level 2
                // forces an update dialog here; any other value records the time of this check
                // under "find_version".
                if (versionBean.getNeedUpgrade() == 1) {
                    if (AppUtils.isWifi(ActivityLockviewActivity.this)) {
                        isServiceUpdate = true;
                        forceUpdate = false;
                    }
                } else if (versionBean.getNeedUpgrade() == 2) {
                    //强制更新时
                    forceUpdate = true;
                    updateDialog = new Dialog(ActivityLockviewActivity.this, R.style.CustomDialog);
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
     * 升级界面布局
     */
    protected Dialog updateDialog = null;
    /**
     * Set by the version check and read by the cancel button and the progress dialog: when true,
     * cancelling exits the app and the download cannot be stopped.
     */
    private boolean forceUpdate = false;

    /**
     * cancelFlag true selects the forced-update title; only the level 2 path calls this, always
     * with true.
     */
    private View createUpdateView(boolean cancelFlag) {
        View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);

        updateView.findViewById(R.id.ok_udapter).setOnClickListener(updateDialogListener);
        //更新内容
        String info = upgradeTask.getDescription();
        TextView version_title = updateView.findViewById(R.id.title);
        TextView update_contenttips = updateView.findViewById(R.id.tv_check_update);
        TextView updatetips = updateView.findViewById(R.id.update_contenttips);

        if (cancelFlag) {   //强制更新
            version_title.setText("检测到新版本(取消更新将不能正常使用):" + upgradeTask.getVersion());
        } else {
            version_title.setText(getString(R.string.soft_update_updatebtn) + upgradeTask.getVersion());
        }
        update_contenttips.setText(info);
        // Without Wi-Fi an extra line warns that downloading will use mobile data.
        if (!AppUtils.isWifi(this)) {
            updatetips.setText("重要提示:当前网络环境下载将产生流量费用！");
        }

        updateView.findViewById(R.id.cancel_udapter).setOnClickListener(updateDialogListener);
        return updateView;
    }

    /**
     * Handles both buttons of the update dialog built in createUpdateView.
     */
    private OnViewClickListener updateDialogListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.ok_udapter:
                    // An existing file is installed only if AppUtils.isApkValid accepts it;
                    // otherwise it is deleted and downloaded again, as it is when no file exists.
                    File file = new File(upgradeTask.getSavePath());
                    if (file.exists()) {
                        if (AppUtils.isApkValid(ActivityLockviewActivity.this, upgradeTask.getSavePath())) {
                            AppUtils.installApk(ActivityLockviewActivity.this, upgradeTask.getSavePath(), true);
                        } else {
                            FileUtils.deleteFileOrDir(file);
                            upgradeTask.setListener(downloadListener);
                            DownloadManager.getInstance().enqueue(upgradeTask);
                        }
                    } else {
                        upgradeTask.setListener(downloadListener);
                        DownloadManager.getInstance().enqueue(upgradeTask);
                    }
                    updateDialog.cancel();
                    break;
                case R.id.cancel_udapter:
                    // Cancelling a forced update exits the app; cancelling an optional one just
                    // closes the dialog.
                    if (forceUpdate) {
                        AppManager.getAppManager().exitApp();
                    } else {
                        updateDialog.cancel();
                    }
                    break;
            }
        }
    };

    //------------------------progressbar
    protected Dialog progressDialog = null;
    private ProgressBar progressBar;
    /**
     * Set by the version check only for an optional update seen on Wi-Fi; handleLoginSuccess then
     * passes the task details on to MainActivity.
     */
    private boolean isServiceUpdate = false;

    /**
     * Called from downloadListener.onStart; the dialog cannot be dismissed by touch or back, so it
     * closes only through its cancel button or the listener.
     */
    public void showDownloadProgress() {
        View updateProgressView = LayoutInflater.from(this).inflate(R.layout.softupdate_progress, null);
        progressBar = updateProgressView.findViewById(R.id.update_progress);
        Button cancelFlag = updateProgressView.findViewById(R.id.udapter_cancel);
        progressDialog = new Dialog(this, R.style.CustomNoTitleDialog);
        progressDialog.setContentView(updateProgressView);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // For an optional update the cancel button closes the dialog, deletes the partial file and
        // cancels the download; for a forced one the button is hidden.
        if (!forceUpdate) {     //自由更新
            cancelFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                    FileUtils.deleteFileOrDir(new File(upgradeTask.getSavePath()));
                    DownloadManager.getInstance().cancel();
                }
            });
        } else {    //强制更新则不显示按钮
            cancelFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 下載回調
     */
    DownloadListener<DownloadTask> downloadListener = new DownloadListener<DownloadTask>() {
        @Override
        public void onSuccess(DownloadTask data) {
            // On success the progress dialog closes and the saved file is installed straight away.
            progressDialog.cancel();
            AppUtils.installApk(ActivityLockviewActivity.this, data.getSavePath(), true);
        }

        @Override
        public void onStart() {
            showDownloadProgress();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // A failed download deletes the partial file so the next attempt starts fresh.
            FileUtils.deleteFileOrDir(new File(upgradeTask.getSavePath()));
            ToastUtil.show(ActivityLockviewActivity.this, "失败:" + throwable.toString());
            progressDialog.cancel();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgress(long currentLength, long totalLength) {
            // Progress is a percentage from float division, e.g. 512 of 2048 bytes gives 25; a
            // totalLength of 0 divides to NaN or Infinity before the int cast.
            progressBar.setProgress((int) ((float) currentLength / totalLength * 100));
        }
    };

    /**
     * 界面销毁埋点用
     */
    @Override
    protected void onDestroy() {
        // Ends the same page name that setupByActionType started for the current mode.
        if (this.actionType == 2) {
            PageTracker.onPageEnd("手势登录");
        } else if (this.actionType == 1) {
            PageTracker.onPageEnd("手势设置");
        }
        super.onDestroy();
    }
}
