/*
 * Holds one download's inputs for DownloadManager, which reads the URL, savePath and listener;
 * version and description are only carried along and are not read by DownloadManager.
 */
package com.norrovan.good.collecting.fuwushang.threelib.download.core;

import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;

/**
 * One file to download: from the URL to savePath, with the version shown to the user.
 */
public class DownloadTask {
    private String downloadUrl;
    private String savePath;
    private String version;
    private String description;
    private DownloadListener<DownloadTask> listener;

    /**
     * The URL is fixed here; there is no setter for it.
     */
    public DownloadTask(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Set this before enqueue; the path needs a parent directory, which DownloadManager creates.
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DownloadListener<DownloadTask> getListener() {
        return listener;
    }

    /**
     * Required before enqueue, which delivers every callback to this listener on the main thread.
     */
    public void setListener(DownloadListener<DownloadTask> listener) {
        this.listener = listener;
    }
}
