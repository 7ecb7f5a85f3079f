package com.talneria.trip.common.dialog;

import com.talneria.trip.update.CheckUpdateDialog;

@SuppressWarnings("ALL")
public interface UpdateCheckDialogInterface {
    /**
     * Standard positive button constant.
     */
    int BUTTON_LEFT = -1;
    /**
     * Standard negative button constant.
     */
    int BUTTON_RIGHT = -2;
    int BUTTON_CENTER = -3;
    int BUTTON_ONE = -4;

    /**
     * @see android.app.Dialog#dismiss()
     */
    void dismiss();

    /**
     * @see android.app.Dialog#cancel()
     */
    void cancel();

    interface OnCancelListener {
        /**
         * Callback on {@link UpdateCheckDialogInterface} when the dialog is canceled.
         *
         * @param dialog The dialog being canceled.
         */
        void onCancel(CheckUpdateDialog dialog);
    }

    interface OnDismissListener {
        /**
         * Callback on {@link UpdateCheckDialogInterface} when the dialog is dismissed.
         *
         * @param dialog The dialog being dismissed.
         */
        void onDismiss(CheckUpdateDialog dialog);
    }

    /**
     * @see android.content.DialogInterface.OnClickListener
     */
    interface OnClickListener {
        /**
         * which is one of the BUTTON_* constants declared above.
         */
        void onClick(CheckUpdateDialog dialog, int which);
    }
}
