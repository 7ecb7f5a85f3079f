/*
 * Resolves a single update directory, creates the empty package file that a download writes into,
 * and deletes it after install. The file created last is kept in the static updateFile, which the
 * next createFile replaces.
 */
package com.talneria.trip.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.talneria.trip.app.AppContext;

import java.io.File;
import java.io.IOException;

/**
 * Where the downloaded update package is kept
 */
public class FileCheckUpdateUtil {

    private static final String TAG = FileCheckUpdateUtil.class.getSimpleName();

    /**
     * The package of the download in progress, set by createFile.
     */
    public static File updateFile;

    private static File getUpdateDir() {
        Context context = AppContext.get();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is not available, so internal
            // storage is used instead.
            dir = new File(context.getFilesDir(), "update");
        }
        // A failure here is only logged. The returned directory may not exist, and a later
        // createNewFile will then throw an IOException, which createFile catches.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.w(TAG, "mkdirs failed: " + dir);
        }
        return dir;
    }

    public static File getUpdateFile(String appName) {
        return new File(getUpdateDir(), appName);
    }

    /**
     * Creates an empty package file for the download to write into.
     */
    public static void createFile(String appName) {
        if (TextUtils.isEmpty(appName)) {
            appName = "update.apk";
        }
        updateFile = getUpdateFile(appName);
        try {
            // An existing file is left as it is, old content included; only a missing file is
            // created.
            if (!updateFile.exists() && !updateFile.createNewFile()) {
                LogUtil.w(TAG, "createFile failed: " + updateFile);
            }
        } catch (IOException e) {
            LogUtil.w("createFile", e);
        }
    }

    public static void delInstallFile(String appName) {
        if (TextUtils.isEmpty(appName)) {
            return;
        }
        File file = getUpdateFile(appName);
        if (file.exists() && !file.delete()) {
            LogUtil.w(TAG, "delete failed: " + file);
        }
    }
}
