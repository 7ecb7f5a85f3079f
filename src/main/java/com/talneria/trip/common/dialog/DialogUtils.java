/*
 * Static helpers for common dialogs: a one-button acknowledgement dialog built through
 * CommonDialog.Builder, a loading dialog that the user cannot close, and helpers that size a
 * dialog window's width. The sizing helpers change only the width attribute of an existing
 * Dialog's window.
 */
package com.talneria.trip.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;

public class DialogUtils {
    private static final String TAG = DialogUtils.class.getSimpleName();

    public static void showIKnowDialog(final Activity activity, final String msg) {
        showIKnowDialog(activity, msg, null, false);
    }

    public static void showIKnowMessageCenterDialog(final Activity activity, final String msg) {
        showIKnowDialog(activity, msg, null, true);
    }

    /**
     * A null title is passed straight to the builder, and isMessageCenter is forwarded to
     * setMessageCenter.
     */
    public static void showIKnowDialog(final Activity activity, final String msg, final String title, boolean isMessageCenter) {
        CommonDialog commonDialog = new CommonDialog.Builder(activity).setMessage(msg).setTitle(title).setOneButton(R.string.i_know).setMessageCenter(isMessageCenter).create();
        commonDialog.show();
    }

    public static void showIKnowDialogInMainThread(final Activity activity, final String msg) {
        // Posting to the UI thread lets background threads call this method; when it is called on
        // the UI thread, runOnUiThread runs the task immediately.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showIKnowDialog(activity, msg);
            }
        });
    }

    public static Dialog getProgressDialog(Activity activity, String msg, boolean hasIcon) {
        return null;
    }

    public static Dialog getLoadingDialog(Activity activity, String msg) {
        View view = activity.getLayoutInflater().inflate(R.layout.progress_dialog_layout, null);
        TextView msgView = (TextView) view.findViewById(R.id.msg_tv);
        msgView.setText(msg);
        final Dialog loadingDialog = new AlertDialog.Builder(activity).setView(view).create();
        // Touching outside does nothing and the back key is consumed in onKey, so the dialog
        // closes only when code dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes both the down and the up events of the back key.
                    return true;
                }
                return false;
            }
        });
        return loadingDialog;
    }

    public static void adjustDialogSize(Dialog dialog) {
        float widthRatio = 0.8f;
        // The width is 80% of the screen width, capped at 80% of 360 dp. For example, on a 1080 px
        // screen 1080 * 0.8 = 864, and if 288 dp converts to 792 px, the result is 792.
        int width = (int) (UIUtils.getScreenWidth(dialog.getContext()) * widthRatio);
        int maxWidth = UIUtils.dp2px((int) (360 * widthRatio));
        width = Math.min(width, maxWidth);
        adjustDialogSize(dialog, width);
        LogUtil.d("adjustDialogSize width:" + width + ",maxWidth:" + maxWidth);
    }

    public static void adjustDialogSize(Dialog dialog, int width) {
        Window dialogWindow = dialog.getWindow();
        // getWindow() can return null, in which case nothing is changed.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = width;
        dialogWindow.setAttributes(p);

    }
}
