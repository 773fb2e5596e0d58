/*
 * A login screen that checks the server for a newer app package when its view is first built, then
 * validates the entered credentials and sends them. The version check fills downInfo and sets
 * isForce or isServiceUpdate, and these later drive the update dialog's buttons and the extras
 * handed to MainActivity after a successful login. Every tap on the login button, the navigation
 * links, the update dialog buttons and the two input fields goes through the one onClick switch.
 * Confirming an update either installs an already valid file or enqueues downInfo with
 * httpProgressOnNextListener, which shows a progress dialog and installs the file when the
 * download succeeds.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.start;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersionBean;
import com.norrovan.good.collecting.fuwushang.common.bean.LoginInfoBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadTask;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadManager;
import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.popup.InputHintPopup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class LoginFragment extends BaseFragment implements View.OnClickListener {


    private Button btn_login;
    /**
     * Root view, inflated once and kept across onCreateView calls so the fields and listeners
     * survive view recreation.
     */
    private View view;
    private EditText user_name, user_password;
    /**
     * Custom input popup for the password field, created on the first tap of that field and reused
     * afterwards.
     */
    private InputHintPopup mDefineKeyboardUtil;
    /**
     * 更新的对话框
     */
    protected Dialog dialog = null;
    /**
     * Progress dialog built by showDownloadDialog; the download listener cancels it, so those
     * callbacks expect onStart to have run first.
     */
    protected Dialog down_dialog = null;

    /**
     * True when the server demands an upgrade; the cancel button then closes every activity, and
     * the progress dialog hides its cancel button.
     */
    private boolean isForce = false;
    /**
     * Stays null until the version check's onNext runs; the confirm button and the update extras
     * in login both read it.
     */
    private DownloadTask downInfo;

    private ProgressBar mProgress;

    /**
     * True only when an upgrade is needed at level 1 on Wi-Fi, in which case no dialog is shown
     * here and MainActivity receives the download details instead.
     */
    private boolean isServiceUpdate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflation and the version request happen once per fragment instance, so returning to
        // this fragment does not send a second request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_login, container, false);
        /*  更新APK */
            checkVersion();
            /*  初始化 */
            initView();
        }
        // The cached view may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 检查服务器版本
     */
    private void checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("version", AppUtils.getVersionName(getActivity().getApplicationContext()));
        map.put("fileType", "10");
        map.put("fileVersionType", "1");
        map.put("appApplyVersionType", "4");
        // The sign is the MD5 of the version name followed by the literal "101", so version
        // "1.2.0" is hashed as "1.2.0101".
        map.put("sign", EncryptUtil.md5Encrypt(AppUtils.getVersionName(getActivity().getApplicationContext()) + "101"));
        NetWorks.FindNewestVersion(map, new Observer<FindNewestVersionBean>() {
            @Override
            public void onCompleted() {

            }

            // Failures are ignored, which leaves downInfo null and isServiceUpdate false, so login
            // later proceeds without update extras.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(FindNewestVersionBean bean) {
                FindNewestVersion data = bean.getData();
                downInfo = new DownloadTask(data.getFilePath());
                // Wrapping the name in a File keeps only its last path segment, so a file name of
                // "dir/app" is saved as "app.apk" directly under the norrovan folder.
                String apkName = new File(data.getFileName() + ".apk").getName();
                downInfo.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/" + apkName);
                downInfo.setDescription(data.getUpgradeDescription());
                // A level of 1 gives a dismissible dialog, 2 a forced one, and any other value
                // does nothing.
                if (data.getNeedUpgrade() == 1) {
                    /**wifi 下不弹框，登录后交由主页更新**/
                    if (AppUtils.isWifi(getActivity())) {
                        isServiceUpdate = true;
                    } else {
                        isForce = false;
                        /** 弹出是否更新框 */
                        dialog = new Dialog(getActivity(), R.style.CustomDialog);
                        dialog.setContentView(getUpdateView(false));
                        dialog.show();
                        // Touches outside the dialog do not close it, so the user has to choose
                        // one of its buttons.
                        dialog.setCanceledOnTouchOutside(false);
                    }
                } else if (data.getNeedUpgrade() == 2) {
                    isForce = true;
                    /** 弹出是否更新框 */
                    dialog = new Dialog(getActivity(), R.style.CustomDialog);
                    dialog.setContentView(getUpdateView(true));
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                }

            }
        });
    }

    /**
     * 弹出apk更新提示的窗口
     */
    private View getUpdateView(boolean isForce) {
        // Both dialog buttons are routed to this fragment's onClick as ok_udapter and
        // cancel_udapter; the isForce parameter only changes the title text.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update, null);
        view.findViewById(R.id.ok_udapter).setOnClickListener(this);
        String version_desc = downInfo.getDescription();
        TextView title = (TextView) view.findViewById(R.id.title);
        /**强制更新修改弹框头**/
        if (isForce) {
            title.setText("检测到新版本(取消更新将不能正常使用):");
        }
        /** 更新提示 */
        TextView content1 = (TextView) view.findViewById(R.id.update_content1);
        // Off Wi-Fi, a warning about data charges is put in front of the server's description.
        if (AppUtils.isWifi(getActivity())) {
            content1.setText(version_desc);

        } else {
            content1.setText("重要提示:当前网络环境下载将产生流量费用！\n" + version_desc);
        }
        /**强制更新取消后退出应用，非强制更新仅关闭对话框**/
        view.findViewById(R.id.cancel_udapter).setOnClickListener(this);
        return view;
    }


    private void initView() {
        user_name = (EditText) view.findViewById(R.id.user_name);
        user_name.setOnClickListener(this);
        user_password = (EditText) view.findViewById(R.id.user_password);
        user_password.setOnClickListener(this);

        // Selection, long-press and the action mode are all blocked (onCreateActionMode returns
        // false), so no copy or paste menu opens on the password.
        user_password.setTextIsSelectable(false);
        user_password.setLongClickable(false);
        user_password.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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

        // When the field loses focus, the popup is dismissed and the field becomes non-focusable,
        // so the next tap reaches onClick, which makes it focusable again and reopens the popup.
        // When it gains focus, the system keyboard is hidden.
        user_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.equals(user_password)) {
                    if (!hasFocus) {
                        hideSoftKeyboard();
                        user_password.setFocusable(false);
                    } else {
                        closeInput(user_password);
                        user_password.setFocusable(true);
                    }
                }
            }
        });


        btn_login = (Button) view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        view.findViewById(R.id.register_b).setOnClickListener(this);
        view.findViewById(R.id.loss_pass).setOnClickListener(this);
        // The field is prefilled with the name stored after the last successful login.
        String user_names = ShangFuTongApplication.mSharedPref.getString("user_names");
        user_name.setText(user_names);

    }


    /**
     * Both name and password are DES-encrypted with the same key, and the sign is the MD5 of that
     * key followed by the plain name and password. The button stays disabled until onCompleted or
     * onError, which blocks repeated submissions.
     */
    private void login() {
        try {
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put("loginName", EncryptUtil.desEncrypt(user_name.getText().toString(), "YOUR_DES_KEY"));
            map.put("loginPwd", EncryptUtil.desEncrypt(user_password.getText().toString(), "YOUR_DES_KEY"));
            map.put("sign", EncryptUtil.md5Encrypt("YOUR_DES_KEY" + user_name.getText().toString() + user_password.getText().toString()));
            btn_login.setEnabled(false);
            NetWorks.AppHsyServerProviderLogin(map, new Observer<LoginInfoBean>() {
                @Override
                public void onCompleted() {
                    btn_login.setEnabled(true);
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    btn_login.setEnabled(true);
                    bNetWorkError(e);
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(LoginInfoBean bean) {
                    // A code of "00" counts as success; any other code shows the server's message
                    // and leaves the user on this screen.
                    if ("00".equals(bean.getCode())) {
                        GlobalState.userInfo = bean.getData();
                        ShangFuTongApplication.mSharedPref.putString("user_names", user_name.getText().toString());
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        /**是否更新：true=更新**/
                        if (isServiceUpdate) {
                            intent.putExtra("isServiceUpdate", true);
                            intent.putExtra("version_desc", downInfo.getDescription());
                            intent.putExtra("download_url", downInfo.getDownloadUrl());
                            intent.putExtra("name", downInfo.getSavePath());
                        } else {
                            intent.putExtra("isServiceUpdate", false);
                        }
                        startActivity(intent);
                        // Finishing the host activity keeps the back button from returning to the
                        // login screen.
                        AppManager.getAppManager().finishActivity(getActivity());
                    } else {
                        bNetWorkError(bean.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The user name is checked before the password, so only one toast appears, even
                // when both fields are empty.
                if (StringUtil.isEmpty(user_name.getText().toString())) {
                    ToastUtil.showShortToast(getActivity(), "用户名为空");
                } else if (StringUtil.isEmpty(user_password.getText().toString())) {
                    ToastUtil.showShortToast(getActivity(), "密码为空");
                } else {
                    login();
                }

                break;

            case R.id.loss_pass:
                ((StartActivity) getActivity()).toLossPassView();
                break;
            case R.id.register_b:
                ((StartActivity) getActivity()).toRegisterView();
                break;
            case R.id.cancel_udapter:
                // Cancelling a forced update closes every activity; a non-forced update only
                // closes the dialog.
                if (isForce) {
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    dialog.cancel();
                }
                break;
            case R.id.user_name:
                user_name.setFocusable(true);
                user_name.setFocusableInTouchMode(true);
                user_name.requestFocus();
                openInput(user_name);
                break;
            case R.id.user_password:
                // The system keyboard is closed and the custom popup is shown instead, attached to
                // the root view and bound to the password field.
                closeInput(user_password);
                user_password.setFocusable(true);
                user_password.setFocusableInTouchMode(true);
                user_password.requestFocus();
                if (mDefineKeyboardUtil == null) {
                    mDefineKeyboardUtil = new InputHintPopup(getActivity(), view, user_password);
                }
                if (!mDefineKeyboardUtil.isShowing()) {
                    mDefineKeyboardUtil.show();
                }
                break;
            case R.id.ok_udapter: {

                // A file that already exists and passes the validity check is installed without
                // downloading; an invalid one is deleted and downloaded again. The block then
                // falls through to default, which only breaks.
                File file = new File(downInfo.getSavePath());
                if (file.exists()) {
                    if (AppUtils.isApkValid(getContext(), downInfo.getSavePath())) {
                        AppUtils.installApk(getActivity(), downInfo.getSavePath(), true);
                    } else {
                        FileUtils.deleteFileOrDir(file);
                        // 设置监听
                        downInfo.setListener(httpProgressOnNextListener);
                        // 开始下载
                        DownloadManager.getInstance().enqueue(downInfo);
                    }
                } else {
                    // 设置监听
                    downInfo.setListener(httpProgressOnNextListener);
                    // 开始下载
                    DownloadManager.getInstance().enqueue(downInfo);
                }
                dialog.cancel();
            }

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment resumes, a non-null Config.register_us overwrites the name
        // restored in initView.
        if (Config.register_us != null) {
            user_name.setText(Config.register_us);
        }


    }


    /**
     * Only the custom popup is dismissed here; the system keyboard is handled by closeInput.
     */
    private void hideSoftKeyboard() {
        if (mDefineKeyboardUtil != null && mDefineKeyboardUtil.isShowing()) {
            mDefineKeyboardUtil.dismiss();
        }
    }


    /**
     * 打开键盘
     *
     * @param editText 输入框
     */
    public void openInput(View editText) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeInput(View editText) {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    public void showDownloadDialog() {
        //构建软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        //给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);

        Button button = (Button) v.findViewById(R.id.udapter_cancel);
        down_dialog = builder.create();
        // The dialog cannot be cancelled with back, so a forced update, which has no cancel
        // button, can only end through the listener.
        down_dialog.setCancelable(false);
        //显示更新对话框
        down_dialog.show();
        // For non-forced updates the button dismisses the dialog and cancels the download through
        // DownloadManager.
        if (!isForce) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    down_dialog.dismiss();
                    DownloadManager.getInstance().cancel();
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the events for downInfo's download; onStart creates down_dialog and mProgress,
     * which onProgress, onSuccess and onError then use.
     */
    DownloadListener<DownloadTask> httpProgressOnNextListener = new DownloadListener<DownloadTask>() {


        @Override
        public void onSuccess(DownloadTask info) {
            down_dialog.cancel();
            AppUtils.installApk(getActivity(), info.getSavePath(), true);
        }

        @Override
        public void onStart() {
            showDownloadDialog();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The partial file is deleted, so the next confirmation starts a fresh download rather
            // than finding a broken file.
            FileUtils.deleteFileOrDir(new File(downInfo.getSavePath()));
            ToastUtil.showShortToast(getContext(), "失败:" + e.toString());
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
            // Casting to float before dividing avoids integer division, so 512 of 2048 bytes gives
            // 0.25 × 100 = 25 rather than 0.
            int progrees = (int) ((float) readLength / countLength * 100);
            mProgress.setProgress(progrees);
        }
    };
}
