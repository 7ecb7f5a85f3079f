/*
 * Confirm dialogs lead to callTel, which opens the dialer with the number filled in. The customer
 * service helpers take the number from ServerModel. An empty number or a missing activity ends
 * each path quietly, with no dialog and no dialer.
 */
package com.talneria.trip.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talneria.trip.R;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;

/**
 * Phone calls: confirm dialogs and the dialer
 */
public class DialUtils {

    /**
     * Opens the dialer with the number filled in; the user still presses call, so no permission
     * is needed.
     */
    public static void callTel(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task;
            // without this flag the call fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.w("callTel", e);
        }
    }

    public static void callServiceTel(Activity activity) {
        callTel(activity, ServerModel.getServicePhoneNumber());
    }

    public static void showServiceTellDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        showTellDialog(activity, ServerModel.getServicePhoneNumber(),
                activity.getString(R.string.common_call_service_message));
    }

    /**
     * Asks before calling: the message is the title, the number the content.
     */
    public static void showTellDialog(final Activity activity, final String phone, String message) {
        // A finishing activity is skipped, because a dialog shown on a closing window can fail.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(phone)) {
            return;
        }
        new CommonDialog.Builder(activity)
                .setTitle(message)
                .setMessage(phone)
                .setLeftButton(R.string.btn_cancel)
                .setRightButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        // The dialog is dismissed before the dialer opens, so it is not left on
                        // screen when the user comes back.
                        dialog.dismiss();
                        callTel(activity, phone);
                    }
                })
                .create()
                .show();
    }
}
