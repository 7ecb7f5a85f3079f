/*
 * Default click handler the Builder installs when no listener is given; it dismisses the dialog.
 */
package com.talneria.trip.common.dialog;

/**
 * 通用的button(取消 or 确定)监听.
 */
public class CommonDialogClickListener implements CommonDialogInterface.OnClickListener{

    @Override
    public void onClick(CommonDialog dialog, int which) {
        dialog.dismiss();
    }
}
