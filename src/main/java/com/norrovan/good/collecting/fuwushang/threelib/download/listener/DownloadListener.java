package com.norrovan.good.collecting.fuwushang.threelib.download.listener;

/**
 * Download progress; DownloadManager calls it on the main thread. onSuccess gets the finished task.
 */
public abstract class DownloadListener<T> {
    public abstract void onSuccess(T task);

    public void onStart() {
    }

    public void onProgress(long current, long total) {
    }

    public void onError(Throwable e) {
    }

    public void onPause() {
    }

    public void onCancel() {
    }

    /** After success, error or cancel. */
    public void onFinish() {
    }
}
