package com.norrovan.good.collecting.fuwushang.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class BaseActivity extends AutoLayoutActivity {

    /**
     * Static, so these hold whichever activity last ran onCreate; each subclass instance
     * overwrites them.
     */
    protected static Context mContext;
    protected static Activity mActivity;
    protected LoadingDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
    }


    private void getDialogInstance() {
        if (progressDialog == null) {
            // Created lazily, once per activity, and bound to this activity's window.
            progressDialog = new LoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showLoadingDialog() {
        getDialogInstance();
        // Skips show() when the dialog is already visible, so repeated calls do not stack.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
 
    protected void showLoadingDialog(String str) {
        getDialogInstance();
        // A null text leaves the stored label as it was.
        if (str != null) {
            progressDialog.setStr(str);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any exception from dismiss is printed and swallowed, so callers never see it.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 网络错误，请求超时等
     *
     * @param error 错误
     */
    public void bNetWorkError(Throwable error) {
        // A throwable with no message produces a toast ending in "null".
        ToastUtil.showShortToast(this, "网络异常：" + error.getMessage());
    }


    public void bNetWorkError(String error) {
        ToastUtil.showShortToast(this, "操作信息：" + error);
    }
}
