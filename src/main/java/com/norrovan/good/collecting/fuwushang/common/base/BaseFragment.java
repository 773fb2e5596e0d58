/*
 * Keeps two pieces of per-instance state: the inflated root, kept for getContentView, and one
 * loading dialog made on first use and then reused. The setup hooks run once per view creation in
 * a fixed order, while onVisible can run many times, from both resume and unhide. The toast,
 * dialog and full-screen helpers all go through getActivity(), so they need the fragment to be
 * attached.
 */
package com.norrovan.good.collecting.fuwushang.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;

import butterknife.ButterKnife;

/**
 * Template for the tab and list fragments: inflates getLayoutId(), binds the ButterKnife views,
 * then runs trackPageStart, initViews, initData and loadData. onVisible runs each time the resumed
 * fragment is shown.
 */
public class BaseFragment extends Fragment {
    /**
     * Set by onCreateView and replaced each time the view is recreated.
     */
    private View contentView;
    private LoadingDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager; attaching it here as well
        // would give the view a parent twice.
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding has to follow inflation and come before the hooks in onViewCreated, which may
        // use the bound views.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data is prepared, and loading starts last, so subclasses can
        // rely on that order.
        trackPageStart();
        initViews();
        initData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks keep onVisible from firing for a fragment that is resumed but off-screen,
        // whether hidden by a transaction or marked invisible through its user-visible hint.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Requiring isResumed means unhiding a fragment that is still starting does not call
        // onVisible ahead of onResume.
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    /**
     * Subclasses override this with the layout resource that onCreateView inflates.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void trackPageStart() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
    }

    public View getContentView() {
        return contentView;
    }

    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showToast(String msg) {
        ToastUtil.showShortToast(getActivity(), msg);
    }

    public void showLoadingDialog() {
        // The dialog ignores back presses and outside taps, so only dismissLoadingDialog closes
        // it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Repeated calls while the dialog is showing do nothing, so overlapping loads share one
        // dialog, and one dismiss closes it for all of them.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A throwable with a null message shows the prefix followed by the text null, from string
     * concatenation.
     */
    public void bNetWorkError(Throwable error) {
        ToastUtil.showShortToast(getActivity(), "网络异常：" + error.getMessage());
    }

    public void bNetWorkError(String error) {
        ToastUtil.showShortToast(getActivity(), "操作信息：" + error);
    }
}
