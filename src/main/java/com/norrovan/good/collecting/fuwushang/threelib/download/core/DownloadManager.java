/*
 * Runs one HTTP download at a time: enqueue cancels any running call, starts an OkHttp request for
 * the task's URL, streams the body into savePath, and posts every listener callback through a
 * main-looper Handler. The field current holds the running call so cancel can stop it. A cancelled
 * call ends in onCancel rather than onError, and every end path closes with onFinish.
 */
package com.norrovan.good.collecting.fuwushang.threelib.download.core;

import android.os.Handler;
import android.os.Looper;

import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a task's URL to its savePath with OkHttp, one task at a time, and reports to the
 * task's listener on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call current;

    public static DownloadManager getInstance() {
        return instance;
    }

    public void enqueue(final DownloadTask task) {
        // Starting a download stops the previous one, whose listener then gets onCancel and
        // onFinish.
        cancel();
        final DownloadListener<DownloadTask> listener = task.getListener();
        final Call call = client.newCall(new Request.Builder().url(task.getDownloadUrl()).build());
        current = call;
        // The task needs a listener: this method reference throws NullPointerException when it is
        // null.
        handler.post(listener::onStart);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(call, listener, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(task.getSavePath());
                    // savePath needs a directory part, since getParentFile() is null for a bare
                    // file name.
                    file.getParentFile().mkdirs();
                    // This is -1 when the server gives no length, and onProgress then reports
                    // total as -1.
                    long total = response.body().contentLength();
                    long read = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            read += n;
                            // A final copy per chunk, so each posted callback reports the count at
                            // that moment, e.g. 8192 and then 16384.
                            final long done = read;
                            handler.post(() -> listener.onProgress(done, total));
                        }
                    }
                    handler.post(() -> {
                        listener.onSuccess(task);
                        listener.onFinish();
                    });
                } catch (IOException e) {
                    finish(call, listener, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void finish(Call call, DownloadListener<DownloadTask> listener, IOException e) {
        handler.post(() -> {
            // Checks this task's own call, not current, so a replaced download is still reported
            // as cancelled.
            if (call.isCanceled()) {
                listener.onCancel();
            } else {
                listener.onError(e);
            }
            listener.onFinish();
        });
    }

    /** Stops the running download, if any. */
    public void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
