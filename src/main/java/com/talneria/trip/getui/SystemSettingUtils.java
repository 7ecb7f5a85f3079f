/*
 * Notification permission helpers: one checks whether the app's notifications are enabled, and the
 * others send the user to system settings, either the general screen, with a request code for
 * onActivityResult, or this app's details page.
 */
package com.talneria.trip.getui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.talneria.trip.app.AppContext;

public class SystemSettingUtils {
    /**
     * 判断通知是否开启
     */
    public boolean isNotificationEnabled(Context context) {

        NotificationManagerCompat manager = NotificationManagerCompat.from(AppContext.get());
        // Reflects the per-app notification toggle through the compat library, which also covers
        // older API levels.
        boolean isOpen = manager.areNotificationsEnabled();
        return isOpen;
    }

    /**
     * 通知权限引导到系统设置界面
     */
    public void goActionSettings(Activity activity, int requestCode) {
        // The result comes back to the caller's onActivityResult with this request code.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 通知权限引导到系统APP的详情设置页
     */
    public void goActionDetailsSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with the app's own package name selects its details page.
        Uri uri = Uri.fromParts("package", AppContext.get().getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
