/*
 * Shows an update prompt built from an UpdateCheck and turns the user's choice into an install, a
 * download or an app exit. The nested Builder writes texts, colors, cancel flags and listeners
 * straight into a new instance. Its create() then inflates the layout, fills in version name, size
 * and log, and registers this object as the click, dismiss, cancel and key listener; show() works
 * only after that. The right button installs an existing package or, depending on network state,
 * starts UpdateService at once or after a confirm dialog. The left button, and declining in the
 * confirm dialog, exit the app when the update is enforced.
 */
package com.talneria.trip.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.dialog.UpdateCheckDialogInterface;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.FileCheckUpdateUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.personal.protocol.UpdateCheck;

public class CheckUpdateDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
    private TextView titleTxt;
    private Button leftButton;
    private Button rightButton;
    private Button oneButton;
    private TextView messageTxt;
    private LinearLayout dialogLayout;
    private View view;
    private View rightButtonDivider;
    private CharSequence title;
    private CharSequence message;
    private CharSequence leftBtnText;
    private CharSequence rightBtnText;
    private CharSequence oneBtnText;
    /**
     * Integer.MIN_VALUE marks a color as unset, so create() leaves the layout's own text color on
     * that button.
     */
    private int leftBtnTextColor = Integer.MIN_VALUE;
    private int rightBtnTextColor = Integer.MIN_VALUE;
    private int oneBtnTextColor = Integer.MIN_VALUE;
    private ViewGroup contentLayout;
    private Context context;
    /**
     * Set by create(): true when oneBtnText is non-empty, which hides the right button and puts
     * that text on the shared left/one button.
     */
    private boolean isOneBtn;
    /**
     * Both flags default to true and are copied into the Dialog only once, in create(), so
     * changing them after create() has no effect.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private UpdateCheckDialogInterface.OnDismissListener onDismissListener;
    private UpdateCheckDialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnKeyListener onKeyListener;
    private Dialog dialog;
    private ScrollView contentSlv;
    /**
     * Supplies the log, version name, size, download URL, app name and enforce flag used by every
     * step from create() to the download.
     */
    private UpdateCheck mUpdateCheck;

    public CheckUpdateDialog(Context context, UpdateCheck curUpdateCheck) {
        this.context = context;
        mUpdateCheck = curUpdateCheck;
    }

    public void setContentView(View view) {
        this.view = view;
    }

    /**
     * The dialog field is assigned only in create(), so calling show() before create() fails with
     * a NullPointerException; DialogUtils.adjustDialogSize runs after show() so it acts on a
     * dialog that is already displayed.
     */
    public void show() {
        dialog.show();
        DialogUtils.adjustDialogSize(dialog);
    }

    /**
     * Reads every field set by the Builder at this moment, so all setters must be called before
     * this runs; it returns the Dialog and also stores it in the dialog field used by show,
     * dismiss and cancel.
     */
    private Dialog create() {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_check_update_dialog, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setContentView(contentView);
        this.titleTxt = ((TextView) contentView.findViewById(R.id.title_txt));
        this.leftButton = ((Button) contentView.findViewById(R.id.left_button));
        this.rightButton = ((Button) contentView.findViewById(R.id.right_button));
        this.contentSlv = ((ScrollView) contentView.findViewById(R.id.content_slv));
        // oneButton is the same view as leftButton, not a separate widget, so one-button mode
        // reuses the left button and hides the right button and its divider.
        this.oneButton = ((Button) leftButton);
        this.dialogLayout = ((LinearLayout) contentView.findViewById(R.id.dialog_bg_view));
        this.rightButtonDivider = contentView.findViewById(R.id.right_button_divider);
        TextView versionName = contentView.findViewById(R.id.version_name_txt);
        TextView versionSize = contentView.findViewById(R.id.size_txt);
        TextView contentTxt = contentView.findViewById(R.id.update_content_txt);
        String contentStr = mUpdateCheck.getUpdateLog();
        // A null or empty update log falls back to the generic new-version string, so the content
        // area is never blank.
        if (contentStr == null || "".equals(contentStr)) {
            contentStr = context.getString(R.string.update_discover_new_version);
        }
        contentTxt.setText(contentStr);
        versionName.setText(context.getString(R.string.update_new_version_name) + mUpdateCheck.getVersionName());
        // getSize() must hold a decimal byte count, because Long.parseLong throws on anything
        // else; CommonUtils.getDataSize formats that count for display.
        if (!TextUtils.isEmpty(mUpdateCheck.getSize())) {
            versionSize.setText(context.getString(R.string.update_new_version_size) + CommonUtils.getDataSize(Long
                    .parseLong(mUpdateCheck.getSize())));
        } else {
            // When the server sends no size, the size label shows the prefix followed by "0".
            versionSize.setText(context.getString(R.string.update_new_version_size) + "0");
        }
        if (leftBtnTextColor != Integer.MIN_VALUE) {
            leftButton.setTextColor(leftBtnTextColor);
        }
        if (rightBtnTextColor != Integer.MIN_VALUE) {
            rightButton.setTextColor(rightBtnTextColor);
        }
        if (oneBtnTextColor != Integer.MIN_VALUE) {
            oneButton.setTextColor(oneBtnTextColor);
        }
        // The title view is removed from the layout (GONE) when no title was set, so it takes no
        // space.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        } else {
            titleTxt.setVisibility(View.GONE);
        }
        // A one-button text takes priority: leftBtnText and rightBtnText are ignored whenever
        // oneBtnText is non-empty.
        if (!TextUtils.isEmpty(oneBtnText)) {
            rightButtonDivider.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            oneButton.setText(oneBtnText);
            isOneBtn = true;
        } else {
            leftButton.setText(leftBtnText);
            rightButton.setText(rightBtnText);
            isOneBtn = false;
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        dialog.setOnKeyListener(this);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.dialog = dialog;
        return dialog;
    }

    /**
     * Exceptions from Dialog.dismiss are caught and printed, so a call after the window is gone
     * does not crash the caller.
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        if (isOneBtn && v == oneButton) {
        } else if (v == leftButton) {
            dismiss();
            checkEnforce(false);
        } else if (v == rightButton) {
            // For an enforced update the prompt stays open while the install or download begins;
            // otherwise it is dismissed first.
            if (!mUpdateCheck.isEnforce()) {
                dismiss();
            }
            // When checkApkExist reports the package as present, go2InstallApp is called with the
            // app name and no download is started.
            boolean isExist = AutoCheckUpdateUtils.checkApkExist(mUpdateCheck);
            if (isExist) {
                new AutoCheckUpdateUtils(context).go2InstallApp(context, mUpdateCheck.getAppName());
            } else {
                if (NetworkUtils.isNetworkConnected()) {
                    // On Wi-Fi the download starts at once with a toast; on any other connection
                    // the user must confirm it first in showConfirmDialog.
                    if (NetworkUtils.isWifiConnected()) {
                        ToastUtils.showToast(context.getString(R.string.update_download_now));
                        dealStartDownLoad(mUpdateCheck.getDownloadUrl());
                    } else {
                        showConfirmDialog(context.getString(R.string.update_download_sure));
                    }
                } else {
                    // With no network only a toast appears, and for an enforced update the prompt
                    // is still showing.
                    ToastUtils.showToast(context.getString(R.string.common_net_error_toast));
                }
            }
        }
    }

    /**
     * 强制更新时退出应用
     */
    private void checkEnforce(boolean isCase) {
        // Does nothing for a non-enforced update; every call in this class passes false, so
        // exitApp rather than exitAppDelay is the path used.
        if (mUpdateCheck.isEnforce()) {
            if (isCase) {
                AutoCheckUpdateUtils.exitAppDelay();
            } else {
                AutoCheckUpdateUtils.exitApp();
            }
        }
    }

    /**
     * The confirm dialog cannot be cancelled by back or an outside touch, so the user must pick
     * download (mConfirmSure) or cancel (mConfirmDismiss).
     */
    private void showConfirmDialog(String message) {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setMessage(message)
                .setLeftButton(R.string.update_cancel, mConfirmDismiss)
                .setRightButton(R.string.update_download, mConfirmSure)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (onCancelListener != null) {
            onCancelListener.onCancel(this);
        }
    }

    /**
     * Returns false when no key listener is set, so the Dialog's default key handling, including
     * back-to-cancel when cancelable, still applies.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (onKeyListener != null) {
            return onKeyListener.onKey(dialog, keyCode, event);
        }
        return false;
    }

    CommonDialogInterface.OnClickListener mConfirmSure = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int which) {
            dialog.dismiss();
            // The download is started only when the URL is non-empty.
            if (!TextUtils.isEmpty(mUpdateCheck.getDownloadUrl())) {
                dealStartDownLoad(mUpdateCheck.getDownloadUrl());
            }
        }
    };

    CommonDialogInterface.OnClickListener mConfirmDismiss = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int which) {
            dialog.dismiss();
            // Declining the download on a metered network exits the app when the update is
            // enforced, the same as the left button.
            checkEnforce(false);
        }
    };

    private void dealStartDownLoad(String httpUrl) {
        // The loading dialog is shown only for enforced updates, because the prompt stays open for
        // them.
        if (mUpdateCheck.isEnforce()) {
            AutoCheckUpdateUtils.showLoadingDialog();
        }
        // The previously stored package for this app name is deleted before UpdateService writes a
        // new one.
        FileCheckUpdateUtil.delInstallFile(mUpdateCheck.getAppName());
        Intent updateIntent = new Intent(context, UpdateService.class);
        if (!TextUtils.isEmpty(httpUrl)) {
            // The file name passed to the service is the last path segment, e.g. "a/b/app.apk"
            // gives "app.apk"; because split drops trailing empty strings, "a/b/" gives "b".
            String[] names = httpUrl.split("/");
            updateIntent.putExtra("app_name", names[names.length - 1]);
        } else {
            updateIntent.putExtra("app_name", context.getResources().getString(R.string.app_name));
        }
        updateIntent.putExtra("download_url", httpUrl);
        // The service reads "download_url" and "app_name" in onStartCommand; the intent keys must
        // match there.
        context.startService(updateIntent);
    }

    public static class Builder {
        protected Context context;
        protected UpdateCheck updateCheck;
        private CheckUpdateDialog commonDialog;

        /**
         * The dialog instance is created right away and each setter writes directly into its
         * fields, so a Builder produces exactly one dialog.
         */
        public Builder(Context context, UpdateCheck curUpdateCheck) {
            this.context = context;
            this.updateCheck = curUpdateCheck;
            commonDialog = new CheckUpdateDialog(context, curUpdateCheck);
        }

        /**
         * The int overloads treat the argument as a string resource id and delegate to the
         * CharSequence overload.
         */
        public Builder setTitle(int title) {
            return setTitle(context.getResources().getString(title));
        }

        public Builder setTitle(CharSequence title) {
            commonDialog.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getResources().getString(message));
        }

        public Builder setMessage(CharSequence message) {
            commonDialog.message = message;
            return this;
        }

        public Builder setLeftButton(int leftBtnText) {
            return setLeftButton(context.getResources().getString(leftBtnText));
        }

        public Builder setLeftButton(CharSequence leftBtnText) {
            commonDialog.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightButton(int rightBtnText) {
            return setRightButton(context.getResources().getString(rightBtnText));
        }

        public Builder setRightButton(CharSequence rightBtnText) {
            commonDialog.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setOneButton(CharSequence oneBtnText) {
            commonDialog.oneBtnText = oneBtnText;
            return this;
        }

        public Builder setOneButton(int oneBtnText) {
            return setOneButton(context.getResources().getString(oneBtnText));
        }

        public Builder setLeftButtonTextColor(int leftButtonTextColor) {
            commonDialog.leftBtnTextColor = leftButtonTextColor;
            return this;
        }

        public Builder setRightButtonTextColor(int rightButtonTextColor) {
            commonDialog.rightBtnTextColor = rightButtonTextColor;
            return this;
        }

        public Builder setOneButtonTextColor(int oneButtonTextColor) {
            commonDialog.oneBtnTextColor = oneButtonTextColor;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            commonDialog.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            commonDialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCancelListener(UpdateCheckDialogInterface.OnCancelListener onCancelListener) {
            commonDialog.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(UpdateCheckDialogInterface.OnDismissListener onDismissListener) {
            commonDialog.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Runs the dialog's private create() and returns the same instance that the setters
         * filled.
         */
        public CheckUpdateDialog create() {
            commonDialog.create();
            return commonDialog;
        }

        /**
         * Runs create() and then show(), the order that show() needs.
         */
        public CheckUpdateDialog show() {
            CheckUpdateDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
