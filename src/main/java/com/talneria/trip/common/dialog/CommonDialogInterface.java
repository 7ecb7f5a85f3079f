/*
 * Button codes and callback types through which CommonDialog reports clicks, dismissal and
 * cancellation, passing itself to each callback.
 */
package com.talneria.trip.common.dialog;

/**
 * 通用的监听.
 */
public interface CommonDialogInterface {
	/**
	 * CommonDialog.onClick sends one of these as which.
	 */
	int BUTTON_LEFT = -1;
	int BUTTON_RIGHT = -2;
    int BUTTON_CENTER = -3;
	int BUTTON_ONE = -4;

	void dismiss();

	void cancel();

	interface OnClickListener {
		void onClick(CommonDialog dialog, int which);
	}

	interface OnDismissListener {
		void onDismiss(CommonDialog dialog);
	}

	interface OnCancelListener{
		void onCancel(CommonDialog dialog);
	}
}
