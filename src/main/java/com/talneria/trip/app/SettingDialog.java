/*
 * Builds non-cancelable alert dialogs that explain a missing permission and offer to open the
 * permission settings page. The show overloads chain down to one that takes a title, a message and
 * an optional cancel handler, and the plain version supplies a default title and message.
 * showDialog instead reports both buttons to a DialogClickListener, calling it before opening
 * settings.
 */
package com.talneria.trip.app;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talneria.trip.R;
import com.talneria.trip.permission.lib.LetuhuiPermission;

/**
 * 去设置权限
 */
public class SettingDialog {
    public static void show(Context context) {
        show(context, R.string.permission_fail_title, R.string.permission_fail_message);
    }

    public static void show(Context context, int titleId, int messageId) {
        show(context, titleId, messageId, null);
    }
    public static void show(Context context, int titleId, int messageId, DialogInterface.OnClickListener negativeBtnListener) {
        // A null negativeBtnListener still shows the cancel button; tapping it just closes the
        // dialog.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> LetuhuiPermission.goSettingPage(context))
                .setNegativeButton(R.string.cancel, negativeBtnListener)
                .show();
    }

    /**
     * 显示设置权限弹框
     */
    public static void showDialog(Context context, int titleId, int messageId, DialogClickListener clickListener) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    // The callback runs first and then the settings page opens; a null listener
                    // skips only the callback.
                    if (clickListener != null) {
                        clickListener.clickPositiveBtn();
                    }
                    LetuhuiPermission.goSettingPage(context);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (clickListener != null) {
                        clickListener.clickNegativeBtn();
                    }
                })
                .show();
    }

    /**
     * Tells the caller of showDialog which button was pressed; either button also closes the
     * dialog.
     */
    public interface DialogClickListener {
        void clickNegativeBtn();

        void clickPositiveBtn();
    }
}
