/*
 * Button codes and listener types for the bottom dialog. Each listener receives the
 * CommonBottomDialog wrapper rather than the Android Dialog, and the codes tell listeners which
 * line was tapped.
 */
package com.talneria.trip.common.dialog;

public interface CommonBottomDialogInterface {
    int BUTTON_LEFT = -1;
    int BUTTON_RIGHT = -2;
    int BUTTON_CENTER = -3;
    int BUTTON_ONE = -4;

    void dismiss();

    void cancel();

    /**
     * 监听按钮
     */
    interface OnClickListener {
        void onClick(CommonBottomDialog dialog, int which);
    }

    /**
     * 监听对话框取消
     */
    interface OnCancelListener {
        void onCancel(CommonBottomDialog dialog);
    }

    /**
     * 监听对话框消失
     */
    interface OnDismissListener {
        void onDismiss(CommonBottomDialog dialog);
    }
}
