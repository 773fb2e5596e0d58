/*
 * Runs the password login screen and the app's version check. initData asks the server for the
 * newest version at most once per ten minutes. The reply can lead to a forced update dialog, or to
 * an optional update that is handed to MainActivity after a successful login; the download runs
 * through the shared downloadTask and downloadListener. Login posts the name and password, and on
 * success updates shared preferences: the login state, a most-recent-first list of up to five
 * account names, and the last user name. The screen also offers fingerprint or gesture login, a
 * custom password keyboard, and a double back press to exit.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ViewStyleUtils;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadManager;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadTask;
import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;
import com.norrovan.good.collecting.fuwushang.threelib.fingerprint.FingerprintSupport;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.ActivityFingerloginActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ActivityLockviewActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.UserAgreementActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;
import com.chanpay.library.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import me.drakeet.support.toast.ToastCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown for the update offer; forceUpdate decides whether its cancel button exits the app.
     */
    protected Dialog updateDialog = null;
    protected Dialog progressDialog = null;
    private boolean forceUpdate = false;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_password)
    EditText userPassword;
    @BindView(R.id.register_b)
    TextView registerB;
    @BindView(R.id.loss_pass)
    TextView lossPass;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.shouze)
    TextView shouze;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.changetype_tologin)
    TextView changetypeTologin;
    @BindView(R.id.iv_accounts)
    ImageView ivAccounts;
    @BindView(R.id.iv_clear_pass)
    ImageView ivClearPass;
    private View accountsListView;
    @BindView(R.id.accounts)
    LinearLayout accounts;
    private PopupWindow accountsPopup;
    @BindView(R.id.line)
    View line;
    private List<String> accountList = new ArrayList<>();
    private DownloadTask downloadTask;
    /**
     * Receives download events for downloadTask: onStart opens the progress dialog, and
     * onProgress, onSuccess and onError use or close it.
     */
    DownloadListener<DownloadTask> downloadListener = new DownloadListener<DownloadTask>() {

        @Override
        public void onSuccess(DownloadTask t) {
            // The progress dialog is closed before the package installer is started on the saved
            // file.
            progressDialog.cancel();
            AppUtils.installApk(LoginActivity.this, t.getSavePath(), true);

        }

        @Override
        public void onStart() {

            showProgressDialog();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Removes the partial file so the next ok click starts a fresh download instead of
            // finding a file at savePath.
            FileUtils.deleteFileOrDir(new File(downloadTask.getSavePath()));
            ToastUtil.showToast(LoginActivity.this, "失败:" + e.toString());
            progressDialog.cancel();
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onProgress(long currentSize, long totalSize) {
            // Worked example: 512 of 2048 bytes gives 0.25 * 100 = 25, so the bar shows 25 and the
            // label moves a quarter of the bar's measured width. With totalSize 0 the float
            // division gives NaN or Infinity, and the int cast turns these into 0 or
            // Integer.MAX_VALUE.
            int percent = (int) ((float) currentSize / totalSize * 100);
            updateProgressBar.setProgress(percent);
            percentText.setText(percent + "%");
            percentText.setTranslationX(percent * updateProgressBar.getMeasuredWidth() / 100);
        }

        @Override
        public void onFinish() {

        }
    };
    private TextView percentText;
    /**
     * Set when the server reports an optional upgrade (needUpgrade 1); login then forwards the
     * download details to MainActivity.
     */
    private boolean serviceUpdate = false;
    private ProgressBar updateProgressBar;
    private Dialog changeTypeDialog;
    private InputHintPopup passwordKeyboard;
    private String lastLoginName;
    /**
     * Time of the last back press that showed the exit hint, in milliseconds; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    private String notification;
    private View decorView;

    /**
     * One handler for all buttons on the login form, told apart by view id. Repeated fast clicks
     * on the same id are dropped by ClickUtils.isFastClick.
     */
    @OnClick({R.id.ll_accounts, R.id.ll_clear_account, R.id.ll_clear_pass, R.id.btn_login, R.id.loss_pass, R.id.register_b, R.id.xieyi, R.id.shouze, R.id.yinsi, R.id.changetype_tologin})
    void onBtnLoginClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_accounts:
                // Reads the saved account names each time, so removals made inside the popup are
                // seen.
                accountList = new Gson().fromJson(ShangFuTongApplication.mSharedPref.getString("users", ""), new TypeToken<ArrayList<String>>() {
                }.getType());
                showAccountsPopup(accountList);
                break;
            case R.id.ll_clear_account:
                userName.setText("");
                break;
            case R.id.ll_clear_pass:
                userPassword.setText("");
                break;
            case R.id.btn_login://登录
                // Both fields must be non-empty before a request is sent; otherwise a toast is
                // shown and login is skipped.
                if (StringUtil.isEmpty(userName.getText().toString())) {
                    ToastUtil.showToast(this, "用户名为空");
                    return;
                }
                if (StringUtil.isEmpty(userPassword.getText().toString())) {
                    ToastUtil.showToast(this, "密码为空");
                    return;
                }
                login();
                break;
            case R.id.loss_pass://挂失
                AnalyticsTracker.trackCount("appLoss");
                startActivity(new Intent(this, LossPassActivity.class));
                break;
            case R.id.register_b://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.xieyi://协议
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "1"));
                break;
            case R.id.yinsi://隐私
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "3"));
                break;
            case R.id.shouze://使用规则
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("value", "2"));
                break;
            case R.id.changetype_tologin://更改登录方式
                showChangeTypeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the saved-accounts dropdown. A null or empty list shows nothing. An open popup is
     * closed; otherwise a new list is built with one row per name and a delete button on each row.
     */
    private void showAccountsPopup(List<String> accountList) {
        if (accountList == null || accountList.size() == 0) return;

        if (accountsPopup != null && accountsPopup.isShowing()) {
            accountsPopup.dismiss();
            accountsPopup = null;
        } else {

            accountsListView = getLayoutInflater().inflate(R.layout.common_recyclerview, null);
            RecyclerView recyclerView = accountsListView.findViewById(R.id.recycler_view);
            RefreshUtil.initRecyclerView(recyclerView);
            BaseRecyclerViewAdapter<String, BaseRecyclerViewAdapter.ViewHolder> adapter
                    = new BaseRecyclerViewAdapter<String, BaseRecyclerViewAdapter.ViewHolder>(this) {
                @Override
                protected int getLayoutId() {
                    return R.layout.item_text_login_account;
                }

                @Override
                protected void bindItem(ViewHolder holder, String item, final int position) {
                    RelativeLayout llMain = holder.rootView.findViewById(R.id.ll);
                    TextView textView = holder.rootView.findViewById(R.id.text);
                    textView.setText(getItem(position));
                    View cancelView = holder.rootView.findViewById(R.id.cancel);
                    // Deleting a row rereads the stored list, removes the name and refreshes this
                    // adapter (see removeAccount).
                    cancelView.setOnClickListener(view -> onCancelClick(position, view));
                    ViewStyleUtils.applyStyle(LoginActivity.this,llMain,textView);
                }

                private void onCancelClick(int position, View view) {
                    removeAccount(getItem(position), this);
                }
            };
            adapter.setData(accountList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> onAccountSelected(adapter, view, position));
            accountsPopup = new PopupWindow(this);
            // The popup is as wide as the line view under the name field and drops down from it.
            accountsPopup.setWidth(line.getWidth());
            accountsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            accountsPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            accountsPopup.setContentView(accountsListView);
            accountsPopup.setOutsideTouchable(true);
            accountsPopup.setFocusable(true);
            accountsPopup.showAsDropDown(line, 0, 0);
            // The arrow points up while the list is open; the dismiss listener turns it back down
            // however the popup closes.
            ivAccounts.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up, this.getTheme()));
            accountsPopup.setOnDismissListener(this::resetAccountsIcon);
        }
    }

    /**
     * Puts the chosen name in the field with the cursor at its end, then closes the popup.
     */
    private void onAccountSelected(BaseRecyclerViewAdapter<String, BaseRecyclerViewAdapter.ViewHolder> adapter, View view, int position) {
        userName.setText(adapter.getItem(position));
        userName.setSelection(adapter.getItem(position).length());
        if (accountsPopup != null && accountsPopup.isShowing()) {
            accountsPopup.dismiss();
            accountsPopup = null;
        }
    }

    private void resetAccountsIcon() {
        ivAccounts.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down, this.getTheme()));
    }

    /**
     * Works on the stored list, not the adapter's copy. Removing the name of the last logged-in
     * user also turns off that user's gesture lock and fingerprint settings. Names not in the
     * list, or a null stored list, change nothing.
     */
    private void removeAccount(String item, BaseRecyclerViewAdapter<String, BaseRecyclerViewAdapter.ViewHolder> adapter) {
        accountList = new Gson().fromJson(ShangFuTongApplication.mSharedPref.getString("users", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (accountList != null && accountList.contains(item)) {
            if (item.equals(lastLoginName)) {
                clearLockSettings();
            }
            accountList.remove(item);
            ShangFuTongApplication.mSharedPref.putString("users", Arrays.toString(accountList.toArray()));
            adapter.setData(accountList);
        }
    }

    /**
     * Turns off gesture lock and fingerprint login and payment, and empties their saved tokens, so
     * another account cannot use them.
     */
    private void clearLockSettings(){
        ShangFuTongApplication.mSharedPref.putBoolean("lock_status", false);
        ShangFuTongApplication.mSharedPref.putInt("lock_count", 0);
        ShangFuTongApplication.mSharedPref.putBoolean("finger_login_status", false);
        ShangFuTongApplication.mSharedPref.putString("finger_login_token", "");
        ShangFuTongApplication.mSharedPref.putString("finger_pay_token", "");
        ShangFuTongApplication.mSharedPref.putBoolean("finger_pay_status", false);
    }
    @OnFocusChange
    void editFocusChange(boolean hasFocus) {
        // When focus leaves, the custom password keyboard is hidden; when focus arrives, the
        // system keyboard is hidden so only the custom one is used.
        if (!hasFocus) {
            hideSecurityKeyboard();
            userPassword.setFocusable(false);
        } else {
            closeInput(userPassword);
            userPassword.setFocusable(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }


    @Override
    protected void initView() {
        initListeners();
    }

    @Override
    protected void initData() {
        notification = getIntent().getStringExtra("notificationBean");
        long findVersion = ShangFuTongApplication.mSharedPref.getLong("find_version");
        long current = System.currentTimeMillis();
        // 1000 * 60 * 10 = 600000 ms, ten minutes. find_version is stored only when no upgrade is
        // needed, so a screen that offered an update checks again the next time.
        if (current - findVersion > 1000 * 60 * 10) {
            checkNewestVersion();
        }
        // The decor view is kept as the anchor for the custom password keyboard popup.
        decorView = getWindow().getDecorView();
    }

    private void checkNewestVersion() {
        // Failures only show the server's message; login is not blocked.
        ShangFuTongApplication.globalNetCall.checkNewestVersion(new ServerRequester.ResultCallback() {

            @Override
            public void onFailure(boolean isServiceError, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onData(Object data) {
                FindNewestVersion findNewestVersion = (FindNewestVersion) data;
                // downloadTask is created for every reply, whatever needUpgrade is, so later code
                // that reads its description, version or path finds it set.
                downloadTask = new DownloadTask(findNewestVersion.getFilePath());
                Logger.log("111111", downloadTask == null ? "downInfo-null" : "false");
                // Only the file name part of the server's name is kept, then ".apk" is appended.
                // For example, "files/app-2" gives apkDir + "app-2.apk"; a null name gives
                // "null.apk".
                downloadTask.setSavePath(AppDirs.apkDir + apkFileName(findNewestVersion.getFileName()) + ".apk");
                downloadTask.setVersion(findNewestVersion.getFileVersion());
                downloadTask.setDescription(findNewestVersion.getUpgradeDescription());
                // needUpgrade 1 is an optional update, passed on at login; 2 is forced and opens a
                // dialog that cannot be closed by touching outside; any other value records the
                // check time.
                if (findNewestVersion.getNeedUpgrade() == 1) {
                    serviceUpdate = true;
                    forceUpdate = false;
                } else if (findNewestVersion.getNeedUpgrade() == 2) {
                    forceUpdate = true;
                    updateDialog = new Dialog(LoginActivity.this, R.style.CustomDialog);
                    updateDialog.setContentView(createUpdateView(true));
                    updateDialog.show();
                    updateDialog.setCanceledOnTouchOutside(false);
                } else {
                    ShangFuTongApplication.mSharedPref.putLong("find_version", System.currentTimeMillis());
                }
            }
        });
    }

    private static String apkFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * Handles the login-type dialog buttons and the two input fields, registered in
     * createChangeTypeView and initListeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fingerlogin://指纹登录
                // Fingerprint login needs both the saved setting and device support; the last user
                // name and any notification go with the intent.
                if (ShangFuTongApplication.mSharedPref.getBoolean("finger_login_status", false)) {
                    if (FingerprintSupport.isSupported()) {
                        changeTypeDialog.dismiss();
                        startActivity(new Intent(LoginActivity.this, ActivityFingerloginActivity.class).putExtra("notification", notification).putExtra("name", ShangFuTongApplication.mSharedPref.getString("user_names")));
                    } else {
                        showToast("未打开指纹，或不支持指纹！");
                    }
                } else {
                    showToast("未打开指纹登录，请登录后设置！");
                }
                changeTypeDialog.dismiss();
                break;
            case R.id.tv_locklogin://手势登录
                // Gesture login opens the lock screen with actionType 2, passing the last user
                // name and notification.
                if (ShangFuTongApplication.mSharedPref.getBoolean("lock_status", false)) {
                    changeTypeDialog.dismiss();
                    startActivity(new Intent(LoginActivity.this, ActivityLockviewActivity.class).
                            putExtra("actionType", 2).putExtra("notification", notification).putExtra("name", ShangFuTongApplication.mSharedPref.getString("user_names", ""))
                    );
                } else {
                    showToast("未设置手势密码，请登录后设置！");
                }
                break;
            case R.id.tv_cancel://取消
                changeTypeDialog.dismiss();
                break;
            // Makes the name field focusable again, since the focus handler may have cleared this,
            // then shows the system keyboard.
            case R.id.user_name:
                userName.setFocusable(true);
                userName.setFocusableInTouchMode(true);
                userName.requestFocus();
                openInput(userName);
                break;
            case R.id.user_password:
                // The password uses the custom InputHintPopup keyboard: the system keyboard is
                // hidden first, and the popup is created once, anchored on decorView, and reused.
                closeInput(userPassword);
                userPassword.setFocusable(true);
                userPassword.setFocusableInTouchMode(true);
                userPassword.requestFocus();
                if (passwordKeyboard == null) {
                    passwordKeyboard = new InputHintPopup(this, decorView, userPassword);
                }
                if (!passwordKeyboard.isShowing()) {
                    passwordKeyboard.show();
                }

                break;
        }
    }

    /**
     * Builds a new dialog only when none is showing, so repeated clicks do not stack dialogs. It
     * sits at the bottom and its window fills the screen.
     */
    private void showChangeTypeDialog() {
        if (changeTypeDialog == null || !changeTypeDialog.isShowing()) {
            changeTypeDialog = new Dialog(this, R.style.CustomNoTitleDialog);
            changeTypeDialog.setContentView(createChangeTypeView());
            Window dialogWindow = changeTypeDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            changeTypeDialog.show();
            changeTypeDialog.setCanceledOnTouchOutside(false);
        }
    }

    private View createChangeTypeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_changetype, null);
        view.findViewById(R.id.tv_fingerlogin).setOnClickListener(this);
        view.findViewById(R.id.tv_locklogin).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    /**
     * Fills the update dialog from downloadTask, which must already be set when forced or not.
     * Binding the holder wires ok and cancel to updateClick. On a non-Wi-Fi network a data charge
     * notice is added.
     */
    private View createUpdateView(boolean forced) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        ViewHolderUpdate holder = new ViewHolderUpdate();
        ButterKnife.bind(holder, view);
        String description = downloadTask != null ? downloadTask.getDescription() : "";
        holder.Tv_check_update.setText(description);
        if (forced)
            holder.Tvtitle.setText("检测到新版本(取消更新将不能正常使用):" + downloadTask.getVersion());
        else
            holder.Tvtitle.setText(getString(R.string.soft_update_updatebtn) + downloadTask.getVersion());
        if (!AppUtils.isWifi(this)) {
            holder.Tv_update_contenttips.setText("重要提示:当前网络环境下载将产生流量费用！");
        }
        return view;
    }

    /**
     * Holds one text2 view for binding.
     */
    class ViewHolder2 {
        @BindView(R.id.text2)
        TextView text2;
    }

    /**
     * Holds the update dialog's views; updateClick handles its ok and cancel buttons.
     */
    class ViewHolderUpdate {
        @BindView(R.id.title)
        TextView Tvtitle;
        @BindView(R.id.tv_check_update)
        TextView Tv_check_update;
        @BindView(R.id.update_contenttips)
        TextView Tv_update_contenttips;

        @OnClick({R.id.ok_udapter, R.id.cancel_udapter})
        void updateClick(View view) {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.cancel_udapter://取消
                    // For a forced update, cancelling exits the whole app; otherwise only the
                    // dialog closes.
                    if (forceUpdate) {
                        AppManager.getAppManager().exitApp();
                    } else {
                        updateDialog.cancel();
                    }
                    break;
                case R.id.ok_udapter://下载
                    Logger.log("111111111", downloadTask == null ? "downInfo-null" : "false");
                    Logger.log("111111111", downloadTask.getSavePath() == null ? "savepath-null" : "false");

                    // A file already at savePath is installed if AppUtils.isApkValid accepts it;
                    // otherwise it is deleted and downloaded again. With no file the download is
                    // queued directly. The listener's onStart then opens the progress dialog.
                    File file = new File(downloadTask.getSavePath());
                    if (file.exists()) {
                        if (AppUtils.isApkValid(LoginActivity.this, (downloadTask.getSavePath()))) {
                            AppUtils.installApk(LoginActivity.this, (downloadTask.getSavePath()), true);
                        } else {
                            FileUtils.deleteFileOrDir(file);
                            downloadTask.setListener(downloadListener);
                            DownloadManager.getInstance().enqueue(downloadTask);

                        }
                    } else {
                        downloadTask.setListener(downloadListener);
                        DownloadManager.getInstance().enqueue(downloadTask);
                    }
                    // The offer dialog closes in every ok case; progress is shown in a separate
                    // dialog.
                    updateDialog.cancel();
                    break;
            }
        }
    }

    /**
     * Sets up the two input fields and fills the name field with the last logged-in user name,
     * which is also kept in lastLoginName for login and account removal.
     */
    private void initListeners() {
        userName.setOnClickListener(this);
        userPassword.setOnClickListener(this);
        // Text selection, long press and the selection action menu are all turned off, so the
        // password cannot be selected or copied from the menu.
        userPassword.setTextIsSelectable(false);
        userPassword.setLongClickable(false);
        userPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Wider letter spacing is used only when there is text, so the empty hint keeps
                // normal spacing.
                if (StringUtil.isEmpty(editable.toString())) {
                    userPassword.setLetterSpacing(0);
                } else {
                    userPassword.setLetterSpacing((float) 0.2);
                }
            }
        });
        userPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the selection action mode from being created.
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
        lastLoginName = ShangFuTongApplication.mSharedPref.getString("user_names");
        userName.setText(lastLoginName);
        version.setText("版本号：" + AppUtils.getVersionName(this));
        ((ImageView) findViewById(com.allhopes.amc.R.id.image)).setOnClickListener(LoginActivity::onImageClick);
    }

    // Consumes clicks on the image without any action.
    private static void onImageClick(View v) {

    }

    /**
     * Marks the user as logged out, then posts login name, password and passwordType "1". Success
     * and error come back through the observer; an exception while building the call is only
     * printed.
     */
    private void login() {
        try {
            GlobalState.isLoggedIn = false;
            Map<String, String> params = new HashMap<>();
            params.put("passwordType", "1");
            params.put("loginName", userName.getText().toString());
            params.put("loginPwd", userPassword.getText().toString());
            NetWorks.AppHsyServerProviderLogin(params, new NorrovanObserver<UserBaseInfoBean>(this, true, true) {
                @Override
                public void onComplete(UserBaseInfoBean data) {
                    onLoginSuccess(data);
                }

                public void onLoginSuccess(UserBaseInfoBean userInfo) {
                    AnalyticsTracker.trackLogin("密码登录",true);
                    GlobalState.isLoggedIn = true;
                    ShangFuTongApplication.mSharedPref.putBoolean("is_login", true);
                    GlobalState.userInfo = userInfo;
                    GlobalState.providerInfo = null;
                    // A different user from the last one resets the stored login state for the new
                    // name; the same user, or no previous user, only saves the name and resets
                    // lock_count to 0.
                    if (!StringUtil.isEmpty(lastLoginName) && !lastLoginName.equals(userName.getText().toString())) {
                        ShangFuTongApplication.mSharedPref.resetLoginState(userName.getText().toString());
                    } else {
                        ShangFuTongApplication.mSharedPref.putString("user_names", userName.getText().toString());
                        ShangFuTongApplication.mSharedPref.putInt("lock_count", 0);
                    }
                    saveLoginAccount(userName.getText().toString());
                    // The user info is kept in GlobalState and also saved under "sessionid" for
                    // later use.
                    ShangFuTongApplication.mSharedPref.putObject("sessionid", GlobalState.userInfo);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // serviceUpdate is set only in onData after downloadTask has been created, so
                    // the task is set here; its details go to MainActivity for the optional
                    // update.
                    if (serviceUpdate) {
                        intent.putExtra("isServiceUpdate", serviceUpdate);
                        intent.putExtra("version_desc", downloadTask.getDescription());
                        intent.putExtra("version_no", downloadTask.getVersion());
                        intent.putExtra("download_url", downloadTask.getDownloadUrl());
                        intent.putExtra("name", downloadTask.getSavePath());
                    }
                    intent.putExtra("notification", notification);
                    startActivity(intent);
                    // The login screen is closed after MainActivity starts, so back does not
                    // return to it.
                    AppManager.getAppManager().finishActivity(LoginActivity.this);
                }

                @Override
                public void onError(CommonData commonData) {
                    AnalyticsTracker.trackLoginWithError("account",false,commonData.getMessage());
                    ToastUtil.showToast(commonData.getMessage());
                    GlobalState.isLoggedIn = false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Keeps a most-recent-first list of at most five names. Example: stored [alice, bob], login as
     * bob gives [bob, alice]; a sixth new name pushes out the oldest entry. A missing stored list
     * starts a new one.
     */
    private void saveLoginAccount(String loginName) {
        accountList = new Gson().fromJson(ShangFuTongApplication.mSharedPref.getString("users", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (accountList != null && accountList.contains(loginName)) {
            accountList.remove(loginName);
        }
        if (accountList == null) {
            accountList = new ArrayList<>();
        }
        accountList.add(0, loginName);
        if (accountList.size() > 5) {
            accountList = accountList.subList(0, 5);
        }
        ShangFuTongApplication.mSharedPref.putString("users", Arrays.toString(accountList.toArray()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A name in GlobalState.sessionToken replaces the name field's text each time the screen
        // resumes.
        if (GlobalState.sessionToken != null) {
            userName.setText(GlobalState.sessionToken);
        }
    }

    private void hideSecurityKeyboard() {
        if (passwordKeyboard != null && passwordKeyboard.isShowing()) {
            passwordKeyboard.dismiss();
        }
    }


    /**
     * 打开软键盘
     */
    public void openInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        int flag = InputMethodManager.SHOW_IMPLICIT;
        imm.showSoftInput(view, flag);
    }

    /**
     * 关闭软键盘
     */
    public void closeInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Builds a new progress dialog on each download start; it cannot be closed by back or an
     * outside touch. Only an optional update shows the cancel button, which deletes the partial
     * file and cancels the download.
     */
    public void showProgressDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.softupdate_progress, null);
        updateProgressBar = view.findViewById(R.id.update_progress);
        Button updateCancelBtn = view.findViewById(R.id.udapter_cancel);
        percentText = view.findViewById(R.id.percent);
        progressDialog = new Dialog(this, R.style.CustomNoTitleDialog);
        progressDialog.setContentView(view);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (!forceUpdate) {
            updateCancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    progressDialog.dismiss();
                    FileUtils.deleteFileOrDir(new File(downloadTask.getSavePath()));
                    DownloadManager.getInstance().cancel();
                }
            });
        } else updateCancelBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, and only up is counted. Example: a press at t=0
        // shows the hint; another at t=1500 ms finishes the screen; one at t=2500 ms shows the
        // hint again and restarts the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键连按两次才退出
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast toast = ToastCompat.makeText(LoginActivity.this, "再按一次返回键,退出程序", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
