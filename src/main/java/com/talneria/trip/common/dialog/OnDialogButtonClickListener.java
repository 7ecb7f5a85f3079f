package com.talneria.trip.common.dialog;

/**
 * 插件Dialog 点击
 */
public interface OnDialogButtonClickListener {
    /**
     * @param data 编号
     */
    void onLeftButtonClick(Object data);

    /**
     * @param data 编号
     */
    void onRightButtonClick(Object data);

    /**
     * @param data 编号
     */
    void onDialogDismiss(Object data);

}
