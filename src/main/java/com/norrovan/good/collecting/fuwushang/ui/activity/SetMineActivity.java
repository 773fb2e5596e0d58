package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersionBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryServerProviderPayPwdStatusBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileSizeUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SystemToolUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.downfile.downlaod.DownInfo;
import com.norrovan.good.collecting.fuwushang.threelib.downfile.downlaod.HttpDownManager;
import com.norrovan.good.collecting.fuwushang.threelib.downfile.listener.HttpProgressOnNextListener;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class SetMineActivity extends AutoLayoutActivity implements View.OnClickListener {
    protected Dialog dialog = null;
    protected Dialog down_dialog = null;
    private DownInfo downInfo;
    private ProgressBar mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_set_mine);
        initView();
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
        QueryServerProviderPayPwdStatus();
    }
    public void QueryServerProviderPayPwdStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", Config.userInfo.getSessionId());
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
                    if (queryServerProviderPayPwdStatusBean.getData().getPayPwdStatus() == 1) {//1:已设置
                        ResetPayPasswordActivity.title = "找回支付密码";
                        ResetPayPasswordActivity.type = "7";
                        repass.setText("找回支付密码");
                        findViewById(R.id.pay_pass).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.pay_pass).setVisibility(View.GONE);
                        ResetPayPasswordActivity.title = "设置支付密码";
                        repass.setText("设置支付密码");
                        ResetPayPasswordActivity.type = "6";
                    }
                } else {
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
                File file = new File(downInfo.getSavePath());
                if (file.exists()) {
                    boolean result = SystemToolUtils.getUninatllApkInfo(this, downInfo.getSavePath());
                    if (result) {
                        SystemToolUtils.installApk(this, downInfo.getSavePath());
                    } else {
                        FileSizeUtil.deleteDirWihtFile(file);
                        downInfo.setListener(httpProgressOnNextListener);
                        HttpDownManager.getInstance().startDown(downInfo);
                    }
                } else {
                    downInfo.setListener(httpProgressOnNextListener);
                    HttpDownManager.getInstance().startDown(downInfo);
                }

                dialog.cancel();
                break;
            case R.id.user_exit:
                dialog = new Dialog(this, R.style.CustomDialog);
                dialog.setContentView(getExitUserView());
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.pay_pass:
                startActivitys(ModifyPayPasswordActivity.class);
                break;
            case R.id.rpay_pass:
                startActivitys(ResetPayPasswordActivity.class);
                break;
            case R.id.fix_lpass:
                startActivitys(ModifyPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    private View getExitUserView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View rootView = mInflater.inflate(R.layout.dialog_exit_user, null);
        rootView.findViewById(R.id.ok_exit).setOnClickListener(this);
        rootView.findViewById(R.id.no_exit).setOnClickListener(this);
        return rootView;
    }

    HttpProgressOnNextListener<DownInfo> httpProgressOnNextListener = new HttpProgressOnNextListener<DownInfo>() {
        @Override
        public void onNext(DownInfo downInfo) {
            down_dialog.cancel();
            SystemToolUtils.installApk(SetMineActivity.this, downInfo.getSavePath());
        }

        @Override
        public void onStart() {
            showDownloadDialog();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            FileSizeUtil.deleteDirWihtFile(new File(downInfo.getSavePath()));
            ToastUtil.showShortToast(SetMineActivity.this, "失败:" + e.toString());
            down_dialog.cancel();
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onPuase() {
            super.onPuase();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            mProgress.setProgress((int) ((float) readLength / countLength * 100));
        }
    };

    private void startActivitys(Class<?> cls) {
        startActivity(new Intent(SetMineActivity.this, cls));
    }

    @Override
    public void onBackPressed() {
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 检查版本更新
     * needUpgrade 0:无需更新；1、2:需要更新
     */

    private void checkVersion() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", SystemToolUtils.getAppVersionName(this.getApplicationContext()));
        params.put("fileType", "10");
        params.put("fileVersionType", "1");
        params.put("appApplyVersionType", "4");
        params.put("sign", EncryptUtil.md5Encrypt(SystemToolUtils.getAppVersionName(this.getApplicationContext()) + "101"));
        NetWorks.FindNewestVersion(params, new Observer<FindNewestVersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FindNewestVersionBean findNewestVersionBean) {
                FindNewestVersion findNewestVersion = findNewestVersionBean.getData();
                if (findNewestVersion.getNeedUpgrade() == 0) {
                    ToastUtil.showShortToast(SetMineActivity.this, "当前是最新版本");
                } else if (findNewestVersion.getNeedUpgrade() == 1 || findNewestVersion.getNeedUpgrade() == 2) {
                    downInfo = new DownInfo(findNewestVersion.getFilePath());
                    downInfo.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/" + findNewestVersion.getFileName() + ".apk");
                    downInfo.setVersion_desc(findNewestVersion.getUpgradeDescription());
                    if (SystemToolUtils.isWifi(SetMineActivity.this)) {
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
        String versionDescription = downInfo.getVersion_desc();
        TextView reminder = (TextView) rootView.findViewById(R.id.title);
        if (bol) {
            reminder.setText("检测到新版本:");
        }
        TextView versionDescription_textview = (TextView) rootView.findViewById(R.id.update_content1);
        if (SystemToolUtils.isWifi(this)) {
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
        down_dialog.setCancelable(false);
        down_dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                down_dialog.dismiss();
                HttpDownManager.getInstance().stopAllDown();
            }
        });
    }

}
