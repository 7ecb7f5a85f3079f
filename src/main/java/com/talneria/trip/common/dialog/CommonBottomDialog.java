/*
 * Bottom sheet dialog with three text lines. The nested Builder writes texts, listeners, colors
 * and cancel flags into a wrapped instance. create then inflates the layout, applies those values
 * and registers this object as the click, dismiss, cancel and key listener of a new Dialog. Events
 * from the Dialog are forwarded to the caller's listeners with this wrapper as the argument. The
 * dialog field is set only in create, so show, dismiss and cancel depend on create having run
 * first.
 */
package com.talneria.trip.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;

/**
 * 底部弹出对话框
 */
public class CommonBottomDialog implements View.OnClickListener, DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
    private Context context;
    private Dialog dialog;
    private TextView topTxt, centerTxt, bottomTxt;
    private CharSequence topTxtText, centerTxtText, bottomTxtText;
    private CommonBottomDialogInterface.OnClickListener topTxtClickListener;
    private CommonBottomDialogInterface.OnClickListener centerTxtClickListener;
    private CommonBottomDialogInterface.OnClickListener bottomTxtClickListener;
    private CommonBottomDialogInterface.OnDismissListener onDismissListener;
    private CommonBottomDialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnKeyListener onKeyListener;
    /**
     * Each default color is 0x80000000, which as an int equals Integer.MIN_VALUE, the value create
     * treats as "keep the layout color"; so no color is applied unless a builder setter changes
     * it, and a color equal to that value is never applied.
     */
    private int topTextColor = 0x80000000;
    private int centerTextColor = 0x80000000;
    private int bottomTextColor = 0x80000000;
    private View lineV;
    /**
     * Both flags default to true and are copied into the Dialog only inside create.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public CommonBottomDialog(Context context) {
        this.context = context;
    }

    /**
     * The window is adjusted after show: decor padding removed, full width, height wrapping its
     * content and gravity at the bottom. If the window is null the dialog stays visible with its
     * default window settings.
     */
    public void show() {
        dialog.show();
        Window win = dialog.getWindow();
        if (win == null) {
            return;
        }
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    private Dialog create() {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_bottom_dialog, null);
        dialog.setContentView(contentView);
        topTxt = contentView.findViewById(R.id.top_txt);
        centerTxt = contentView.findViewById(R.id.center_txt);
        bottomTxt = contentView.findViewById(R.id.bottom_txt);
        lineV = contentView.findViewById(R.id.line_v);
        // An empty or null top text hides the top line entirely.
        if (!TextUtils.isEmpty(topTxtText)) {
            topTxt.setText(topTxtText);
        } else {
            topTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(centerTxtText)) {
            centerTxt.setText(centerTxtText);
        } else {
            // The divider is hidden together with an empty center text.
            centerTxt.setVisibility(View.GONE);
            lineV.setVisibility(View.GONE);
        }

        // The bottom line is never hidden; with no text it keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(bottomTxtText)) {
            bottomTxt.setText(bottomTxtText);
        }
        if (topTextColor != Integer.MIN_VALUE) {
            topTxt.setTextColor(topTextColor);
        }
        if (centerTextColor != Integer.MIN_VALUE) {
            centerTxt.setTextColor(centerTextColor);
        }
        if (bottomTextColor != Integer.MIN_VALUE) {
            bottomTxt.setTextColor(bottomTextColor);
        }
        topTxt.setOnClickListener(this);
        centerTxt.setOnClickListener(this);
        bottomTxt.setOnClickListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        dialog.setOnKeyListener(this);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.dialog = dialog;
        return this.dialog;
    }

    public void dismiss() {
        // Any exception, including the NullPointerException when create has not run, is printed
        // and ignored.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            // Android's cancel fires the cancel listener and then dismisses, so both onCancel and
            // onDismiss reach the caller.
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The top line reports BUTTON_ONE, the center BUTTON_LEFT and the bottom BUTTON_RIGHT.
        // Only the bottom line closes the dialog itself, cancelling it before its listener runs;
        // top and center leave it open.
        if (v == topTxt) {
            if (topTxtClickListener != null) {
                topTxtClickListener.onClick(this, CommonBottomDialogInterface.BUTTON_ONE);
            }
        } else if (v == centerTxt) {
            if (centerTxtClickListener != null) {
                centerTxtClickListener.onClick(this, CommonBottomDialogInterface.BUTTON_LEFT);
            }
        } else if (v == bottomTxt) {
            cancel();
            if (bottomTxtClickListener != null) {
                bottomTxtClickListener.onClick(this, CommonBottomDialogInterface.BUTTON_RIGHT);
            }
        }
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

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // With no key listener set it returns false, so the Dialog handles the key as usual.
        if (onKeyListener != null) {
            return onKeyListener.onKey(dialog, keyCode, event);
        }
        return false;
    }

    /**
     * Every setter writes straight into the one CommonBottomDialog made in the constructor;
     * calling create again builds a fresh Dialog inside that same wrapper.
     */
    public static class Builder {
        private CommonBottomDialog commonDialog;
        protected Context context;

        public Builder(Context context) {
            this.context = context;
            this.commonDialog = new CommonBottomDialog(context);
        }

        public Builder setTopText(int btnTextId, CommonBottomDialogInterface.OnClickListener topTxtClickListener) {
            // Resolves the string resource with the builder's context and delegates to the text
            // overload; the center and bottom setters follow the same pattern.
            return setTopText(context.getResources().getString(btnTextId), topTxtClickListener);
        }

        public Builder setTopText(CharSequence btnText, CommonBottomDialogInterface.OnClickListener topTxtClickListener) {
            this.commonDialog.topTxtText = btnText;
            this.commonDialog.topTxtClickListener = topTxtClickListener;
            return this;
        }

        public Builder setCenterText(int btnTextId, CommonBottomDialogInterface.OnClickListener centerTxtClickListener) {
            return setCenterText(context.getResources().getString(btnTextId), centerTxtClickListener);
        }

        public Builder setCenterText(CharSequence btnText, CommonBottomDialogInterface.OnClickListener centerTxtClickListener) {
            this.commonDialog.centerTxtText = btnText;
            this.commonDialog.centerTxtClickListener = centerTxtClickListener;
            return this;
        }

        public Builder setBottomText(int btnTextId, CommonBottomDialogInterface.OnClickListener bottomTxtClickListener) {
            return setBottomText(context.getResources().getString(btnTextId), bottomTxtClickListener);
        }

        public Builder setBottomText(CharSequence btnText, CommonBottomDialogInterface.OnClickListener bottomTxtClickListener) {
            this.commonDialog.bottomTxtText = btnText;
            this.commonDialog.bottomTxtClickListener = bottomTxtClickListener;
            return this;
        }


        /**
         * The value is passed unchanged to setTextColor, so it is used as a color int.
         */
        public Builder setTopTextColor(int colorId) {
            this.commonDialog.topTextColor = colorId;
            return this;
        }

        public Builder setCenterTextColor(int colorId) {
            this.commonDialog.centerTextColor = colorId;
            return this;
        }

        public Builder setBottomTextColor(int colorId) {
            this.commonDialog.bottomTextColor = colorId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.commonDialog.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.commonDialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCancelListener(CommonBottomDialogInterface.OnCancelListener onCancelListener) {
            this.commonDialog.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(CommonBottomDialogInterface.OnDismissListener onDismissListener) {
            this.commonDialog.onDismissListener = onDismissListener;
            return this;
        }

        public CommonBottomDialog create() {
            this.commonDialog.create();
            return this.commonDialog;
        }

        /**
         * Builds a fresh Dialog through create, shows it at the bottom of the screen and returns
         * the wrapper.
         */
        public CommonBottomDialog show() {
            CommonBottomDialog commonDialog = this.create();
            commonDialog.show();
            return commonDialog;
        }

    }
}
