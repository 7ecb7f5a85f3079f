/*
 * Drives the app-update flow around an UpdateCheck from the server. checkVersion shows the update
 * dialog when there is a download URL, and checkApkExist decides whether a matching package is
 * already on disk. toAutoInstall and go2InstallApp hand the file to the system installer through a
 * content or file uri. For a forced update, one static loading dialog is shown on the top
 * activity, and the app can be exited at once or after a delay. The dialog is static, so any
 * caller can dismiss it without holding this instance.
 */
package com.talneria.trip.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talneria.trip.R;
import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.dialog.LoadingDialog;
import com.talneria.trip.common.util.FileCheckUpdateUtil;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.personal.protocol.UpdateCheck;

import java.io.File;

/**
 * App update: shows the update dialog, installs the downloaded package, and for a forced update
 * keeps a loading dialog up or leaves the app.
 */
public class AutoCheckUpdateUtils {

    private static final String TAG = AutoCheckUpdateUtils.class.getSimpleName();
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * Milliseconds; exitAppDelay waits two seconds before leaving.
     */
    private static final long EXIT_DELAY = 2000;

    /**
     * At most one loading dialog exists, because showLoadingDialog dismisses the previous one
     * first.
     */
    private static LoadingDialog sLoadingDialog;

    /**
     * Used to show the dialog and by toAutoInstall for installing; when it is an Activity, it is
     * checked for finishing.
     */
    private final Context mContext;

    public AutoCheckUpdateUtils(Context context) {
        mContext = context;
    }

    /**
     * A forced update cannot be dismissed; leaving it exits the app.
     */
    public void checkVersion(UpdateCheck updateCheck) {
        // No URL means nothing to download, so no dialog is shown.
        if (updateCheck == null || TextUtils.isEmpty(updateCheck.getDownloadUrl())) {
            return;
        }
        // A dialog cannot be attached to a finishing activity's window, so nothing is shown there.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // The back key dismisses the dialog only when the update is not enforced; a touch outside
        // never does.
        new CheckUpdateDialog.Builder(mContext, updateCheck)
                .setTitle(R.string.update_discover_new_version)
                .setLeftButton(R.string.update_cancel)
                .setRightButton(R.string.update_download)
                .setCancelable(!updateCheck.isEnforce())
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * A complete package of this version is already downloaded.
     */
    public static boolean checkApkExist(UpdateCheck updateCheck) {
        if (updateCheck == null || TextUtils.isEmpty(updateCheck.getAppName())) {
            return false;
        }
        File file = FileCheckUpdateUtil.getUpdateFile(updateCheck.getAppName());
        // A missing or empty file is never reported as a usable package.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        try {
            // With no size from the server, any non-empty file counts; otherwise the lengths must
            // match exactly, e.g. size "1024" and a 1000-byte file gives false.
            return TextUtils.isEmpty(updateCheck.getSize()) || file.length() == Long.parseLong(updateCheck.getSize());
        } catch (NumberFormatException e) {
            // A size that is not a number is treated as a match, so the existing file is used.
            return true;
        }
    }

    /**
     * Called when UpdateService finished the download.
     */
    public void toAutoInstall() {
        // Read from the shared FileCheckUpdateUtil state; only its name is used, and it is
        // resolved again through getUpdateFile.
        File file = FileCheckUpdateUtil.updateFile;
        if (file == null) {
            LogUtil.w(TAG, "toAutoInstall no downloaded file");
            return;
        }
        go2InstallApp(mContext, file.getName());
    }

    public void go2InstallApp(Context context, String appName) {
        File file = FileCheckUpdateUtil.getUpdateFile(appName);
        // The installer is not started for a path that is not a regular file.
        if (!file.isFile()) {
            LogUtil.w(TAG, "go2InstallApp missing " + file);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(getApkUri(context, file), APK_TYPE);
        // Lets the installer read a content uri; without it, the FileProvider file could not be
        // opened by the other app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * From Android N a file uri may not leave the app, so a FileProvider
     * ("<package>.fileprovider") is used when the manifest declares one.
     */
    private static Uri getApkUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Throws IllegalArgumentException when no provider with that authority covers the
                // file; then the code falls back to a file uri below.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                LogUtil.w("getApkUri", e);
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * Shown on the top screen while a forced update downloads.
     */
    public static void showLoadingDialog() {
        // Dismissing first keeps a single dialog when this is called twice.
        dismissLoadingDialog();
        Activity activity = ActivityStackManager.getInstance().topActivity();
        // With no usable top screen, no dialog is shown and sLoadingDialog stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sLoadingDialog = new LoadingDialog(activity);
        sLoadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (sLoadingDialog != null) {
            if (sLoadingDialog.isShowing()) {
                sLoadingDialog.dismiss();
            }
            // Nulled even when it was not showing, so the next show starts fresh.
            sLoadingDialog = null;
        }
    }

    public static void exitApp() {
        // Closes the dialog before leaving, so its window is not left attached to a dying
        // activity.
        dismissLoadingDialog();
        AppContext.get().exitApp();
    }

    public static void exitAppDelay() {
        // Posted to the main looper, so exitApp runs on the UI thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitApp();
            }
        }, EXIT_DELAY);
    }
}
