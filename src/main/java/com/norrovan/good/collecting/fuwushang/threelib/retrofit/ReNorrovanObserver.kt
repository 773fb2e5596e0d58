/*
 * A subscriber for CommonData requests that drives a loading dialog. When showDialog is true and
 * the context is a BaseActivity, onStart shows that activity's loading dialog. Whichever terminal
 * callback arrives, error or completion, then dismisses it. Emitted items and the error itself are
 * ignored, so callers only get the dialog handling.
 */
package com.norrovan.good.collecting.fuwushang.threelib.retrofit

import android.content.Context

import rx.Subscriber

import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData

/**
 * desc: 页面绑定监听
 */

class ReNorrovanObserver(context: Context, showDialog: Boolean = true) : Subscriber<CommonData>() {
    private val context: Context
    private var showDialog: Boolean

    init {
        this.context = context
        this.showDialog = showDialog
    }

    override fun onStart() {
        if (showDialog) {
            if (context is BaseActivity) {
                context.showLoadingDialog()
            }
        }

    }

    override fun onError(e: Throwable?) {
        if (showDialog) {
            if (context is BaseActivity) {
                context.dismissLoadingDialog()
            }
        }
    }

    override fun onCompleted() {
        if (showDialog) {
            if (context is BaseActivity) {
                context.dismissLoadingDialog()
            }
        }
    }

    override fun onNext(t: CommonData?) {
    }
}
