/*
 * Base RxJava subscriber that ties a request's lifecycle to the screen. When showDialog is true
 * and the Context implements Refreshable, onStart calls refresh(), and onCompleted or onError call
 * reset(). A SmartRefreshLayout, if given, has its refresh and load-more indicators finished on
 * either terminal event. On error, a supplied OnError callback takes the message; otherwise a
 * Context that is an ErrorCallback gets the fixed error text if one was set, or the Throwable
 * itself. Subclasses supply onNext.
 */
package com.norrovan.good.collecting.fuwushang.threelib.retrofit;

import android.content.Context;

import rx.Subscriber;

import com.norrovan.good.collecting.fuwushang.common.callback.ErrorCallback;
import com.norrovan.good.collecting.fuwushang.common.callback.Refreshable;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommonObserver<T> extends Subscriber<T> {

    protected Context context;
    /**
     * Defaults to true; only the constructors taking a boolean or a SmartRefreshLayout change it.
     */
    private boolean showDialog = true;
    private String error;

    private CommonObserver.OnError onError;
    private SmartRefreshLayout layout;

    public CommonObserver(Context context) {
        this.context = context;
    }

    public CommonObserver(Context context, OnError onError) {
        this.context = context;
        this.onError = onError;
    }

    public CommonObserver(Context context, boolean showDialog) {
        this(context);
        this.showDialog = showDialog;
    }

    public CommonObserver(Context context, boolean showDialog, String error) {
        this(context, showDialog);
        this.error = error;
    }

    public CommonObserver(Context context, SmartRefreshLayout layout) {
        this(context);
        showDialog = false;//下拉刷新不用开启对话框
        this.layout = layout;
    }

    /**
     * Unlike the layout-only constructor, this one lets the caller keep the Refreshable calls
     * while also finishing the layout.
     */
    public CommonObserver(Context context, boolean showDialog, SmartRefreshLayout layout) {
        this(context);
        this.showDialog = showDialog;
        this.layout = layout;
    }

    @Override
    public void onStart() {
        if (showDialog && context instanceof Refreshable) {
            ((Refreshable) context).refresh();
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog && context instanceof Refreshable) {
            ((Refreshable) context).reset();
        }
        setRefresh();
    }

    @Override
    public void onError(Throwable e) {
        if (showDialog && context instanceof Refreshable) {
            ((Refreshable) context).reset();
        }
        setRefresh();

        // The callback gets only e.getMessage(), which may be null; the return stops the
        // ErrorCallback path from also running.
        if (onError != null) {
            onError.onError(e.getMessage());
            return;
        }
        if (context instanceof ErrorCallback) {
            if (!StringUtil.isEmpty(error)) {
                ((ErrorCallback) context).showMessage(error);
            } else {
                ((ErrorCallback) context).onError(e);
            }
        }
    }

    public interface OnError {
        void onError(String error);
    }

    private void setRefresh() {
        if (layout != null) {
            // Both indicators are finished with false on every terminal event, onCompleted
            // included.
            layout.finishRefresh(false);
            layout.finishLoadmore(false);
        }
    }
}
