/*
 * Base screen that registers itself with AppManager, sets and binds its layout, then runs a fixed
 * chain of empty hooks that subclasses override. One LoadingDialog is built on first use and
 * reused after that. refresh and reset show and hide it, and the many show and hide alias methods
 * all reach the same two calls. Errors passed to onError become a short toast. The static mContext
 * and mActivity fields track the most recently created screen, and only that same screen's
 * onDestroy clears them.
 */
package com.norrovan.good.collecting.fuwushang.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norrovan.good.collecting.fuwushang.common.callback.ErrorCallback;
import com.norrovan.good.collecting.fuwushang.common.callback.Refreshable;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import butterknife.ButterKnife;

public class BaseActivity extends AutoLayoutActivity implements Refreshable, ErrorCallback {

    /**
     * Static, so these hold whichever activity last ran onCreate until it is destroyed; each
     * subclass instance overwrites them.
     */
    protected static Context mContext;
    protected static Activity mActivity;
    /** Read by screens written for an older template that wrapped the content in an empty layout. */
    protected boolean showEmptyLayout = true;
    /**
     * Null until the dialog is first shown; getDialogInstance builds it once, and later calls
     * reuse it.
     */
    protected LoadingDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mActivity = this;
        // A layout id of 0 leaves setContentView to the subclass; the hooks still run in this order.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // Hooks run in this fixed order, so a subclass can rely on what initView built when
        // initData runs, and onPostInit sees all earlier setup.
        initStatusBar();
        initTitle();
        init();
        initView();
        updateTitle();
        initData();
        initListener();
        initEvents();
        checkNfcAvailable();
        setupWebView();
        showResult();
        loadModelList();
        onPostInit();
    }

    @Override
    protected void onDestroy() {
        // The statics are cleared only if they still point here; a newer screen may have replaced
        // them in its own onCreate, and clearing them without this check would null that live
        // reference.
        if (mContext == this) {
            mContext = null;
        }
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Overriding either method supplies the layout; both default to 0, which makes onCreate skip
     * setContentView and binding.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initStatusBar() {
    }

    protected void initTitle() {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void updateTitle() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initEvents() {
    }

    protected void checkNfcAvailable() {
    }

    protected void setupWebView() {
    }

    protected void showResult() {
    }

    protected void loadModelList() {
    }

    protected void onPostInit() {
    }

    public void showToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    /** A request of this screen starts (CommonObserver): the loading dialog shows. */
    @Override
    public void refresh() {
        showLoadingDialog();
    }

    /** A request of this screen ends or fails. */
    @Override
    public void reset() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        bNetWorkError(e);
    }

    public void handleException(Exception e) {
        e.printStackTrace();
        showToast(e.getMessage());
    }


    /**
     * Because the dialog is kept, text set by showLoadingDialog(String) stays for later plain
     * shows.
     */
    private void getDialogInstance() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showLoadingDialog() {
        getDialogInstance();
        // A call while the dialog is already showing does nothing, so repeated calls never show it
        // twice.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
 
    /**
     * The label is updated before the showing check, so a visible dialog changes its text in
     * place; a null str keeps the previous label.
     */
    protected void showLoadingDialog(String str) {
        getDialogInstance();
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

    public void showLoading() {
        showLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void showLoadingText(String str) {
        showLoadingDialog(str);
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never built or is hidden; a dismiss that throws is
        // printed, not rethrown.
        if (progressDialog != null && progressDialog.isShowing()) {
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
        // A null message is concatenated as the text null, so the toast then reads the label
        // followed by null.
        ToastUtil.showShortToast(this, "网络异常：" + error.getMessage());
    }


    public void bNetWorkError(String error) {
        ToastUtil.showShortToast(this, "操作信息：" + error);
    }
}
