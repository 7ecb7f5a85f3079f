/*
 * Callbacks that pass a CommonTopDialog to listeners when it is cancelled or dismissed.
 */
package com.talneria.trip.common.dialog;

public interface CommonTopDialogInterface {

    interface OnCancelListener {
        void onCancel(CommonTopDialog dialog);
    }

    interface OnDismissListener {
        void onDismiss(CommonTopDialog dialog);
    }

}
