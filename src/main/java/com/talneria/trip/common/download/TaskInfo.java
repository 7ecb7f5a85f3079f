/*
 * Mutable state of one download: the source URL, the local file path, the total size and the bytes
 * done, all filled through setters. Being Serializable it can be saved or put into a Bundle, and
 * toString prints every field for logging.
 */
package com.talneria.trip.common.download;

import java.io.Serializable;

/**
 * 下载任务信息
 */
public class TaskInfo implements Serializable {
    private String downloadUrl;
    /**
     * 保存的文件路径
     */
    private String storageLocation;
    /**
     * Total bytes, 0 until set. Together with progress it gives the share done: 512 of 2048 bytes
     * is 25%.
     */
    private long totalSize;
    /**
     * 已下载的字节数
     */
    private long progress;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "TaskInfo{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", storageLocation='" + storageLocation + '\'' +
                ", totalSize=" + totalSize +
                ", progress=" + progress +
                '}';
    }
}
