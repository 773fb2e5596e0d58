/*
 * Receives a failure either as a Throwable or as a ready message string.
 */
package com.norrovan.good.collecting.fuwushang.common.callback;

/**
 * 错误回调接口
 */

public interface ErrorCallback {
    void onError(Throwable e);
    void showMessage(String message);
}
