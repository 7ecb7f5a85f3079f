/*
 * Hands out cache folders: a root that prefers external storage, plus "data" and "video"
 * subfolders created on first request.
 */
package com.talneria.trip.common.storage.file;

import android.content.Context;

import com.talneria.trip.common.util.UIUtils;

import java.io.File;

/**
 * 应用缓存目录
 */
public class UserDirHelper {
    private static final String DIR_DATA = "data";
    private static final String DIR_VIDEO = "video";

    /**
     * 缓存根目录：优先外部缓存目录，不可用时用内部缓存目录
     */
    public static File getCacheDir() {
        Context context = UIUtils.getContext();
        File dir = context.getExternalCacheDir();
        // Internal storage is used when external storage gives no folder or the folder cannot be
        // created.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public static String getCachePath() {
        return getCacheDir().getAbsolutePath();
    }

    /**
     * 数据缓存目录（内部存储）
     */
    public static File getDataCacheDir() {
        // Built on the internal cache even when external storage works, unlike getVideoCacheDir.
        return getSubDir(UIUtils.getContext().getCacheDir(), DIR_DATA);
    }

    public static File getVideoCacheDir() {
        return getSubDir(getCacheDir(), DIR_VIDEO);
    }

    private static File getSubDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            // The folder is returned even if mkdirs fails, so a caller may get a path that does
            // not exist.
            dir.mkdirs();
        }
        return dir;
    }
}
