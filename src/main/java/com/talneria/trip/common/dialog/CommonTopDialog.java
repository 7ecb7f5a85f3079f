/*
 * Builds and shows a dialog from a NoticeTipsInfo, with its window filling the screen and anchored
 * to the top. The nested Builder fills the outer instance's fields, then create(info) inflates the
 * layout, wires listeners and stores the Dialog, and show() sizes the window. show() relies on
 * create() having run first, because the dialog field is null until then. Tapping the notice opens
 * the info's Intent if it has one, and a timer closes the dialog after 60 seconds in either case.
 * Window callbacks are passed on to the project's own cancel and dismiss listeners, with this
 * wrapper as the argument.
 */
package com.talneria.trip.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.getui.NoticeTipsInfo;

public class CommonTopDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener,
        DialogInterface.OnKeyListener {
    private CharSequence noticeTips;
    private Context context;
    private Dialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private CommonTopDialogInterface.OnCancelListener onCancelListener;
    private CommonTopDialogInterface.OnDismissListener onDismissListener;

    public CommonTopDialog(Context context) {
        this.context = context;
    }

    /**
     * The window attributes are changed only after dialog.show(), once the Dialog's window has
     * been created and decorated.
     */
    public void show() {
        dialog.show();
        Window win = dialog.getWindow();
        // Clearing the decor view's padding lets the content reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // -1 is the value of MATCH_PARENT, so the window fills both width and height and is
        // anchored to the top.
        lp.width = -1;
        lp.height = -1;
        lp.gravity = Gravity.TOP;
        win.setAttributes(lp);
    }

    /**
     * Empty; taps are handled by the listener that create() sets on the notice container.
     */
    @Override
    public void onClick(View v) {

    }

    private Dialog create(NoticeTipsInfo info) {
        Dialog dialog = new Dialog(context, R.style.TopDialog);
        // Drawing system bar backgrounds was added in API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_top_dialog, null);
        TextView noticeTitleTxt = view.findViewById(R.id.notice_title_txt);
        TextView noticeTipTxt = view.findViewById(R.id.notice_tip_txt);
        LinearLayout noticeLl = view.findViewById(R.id.notice_ll);
        dialog.setContentView(view);
        noticeLl.setBackgroundResource(info.getNoticeBgId());
        noticeTipTxt.setText(info.getNoticeTips());

        // A notice that carries an Intent gets dark text (c333333); one without an Intent gets
        // white text.
        if (info.getIntent() != null) {
            noticeTipTxt.setTextColor(ContextCompat.getColor(context, R.color.c333333));
            noticeTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.c333333));
        } else {
            noticeTipTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            noticeTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        noticeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is started with this object's Context, and the dialog is dismissed
                // whether or not an Intent exists.
                if (info.getIntent() != null) {
                    Intent intent = info.getIntent();
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        // auto dismiss after one minute
        HandlerUtils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after 60000 ms even if the user already closed the dialog; dismiss()
                // catches any exception from that later call.
                dismiss();
            }
        }, 60000);
        // Registering this object routes the Dialog's events to onDismiss, onCancel and onKey
        // below, which relay them to the listeners set through the Builder.
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        dialog.setOnKeyListener(this);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Stored so that show(), dismiss() and cancel() act on the most recently created Dialog.
        this.dialog = dialog;
        return dialog;
    }

    /**
     * Any exception is printed and swallowed, so neither callers nor the timer need to check the
     * dialog's state first.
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

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key, including back, to the Dialog's default handling.
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is optional; it receives this wrapper, not the underlying Dialog.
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

    @SuppressWarnings({"unused"})
    public static class Builder {
        private CommonTopDialog commonDialog;
        protected Context context;

        public Builder(Context context) {
            this.context = context;
            commonDialog = new CommonTopDialog(context);
        }

        public Builder setNoticeTips(int messageId) {
            // Resolves the string resource immediately, using the Builder's Context.
            return setNoticeTips(context.getResources().getString(messageId));
        }

        public Builder setNoticeTips(CharSequence message) {
            commonDialog.noticeTips = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            commonDialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setOnCancelListener(CommonTopDialogInterface.OnCancelListener onCancelListener) {
            commonDialog.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(CommonTopDialogInterface.OnDismissListener onDismissListener) {
            commonDialog.onDismissListener = onDismissListener;
            return this;
        }

        public CommonTopDialog create(NoticeTipsInfo info) {
            commonDialog.create(info);
            return commonDialog;
        }

        // Creates the dialog and shows it at once; the returned object can be dismissed or
        // cancelled later.
        public CommonTopDialog show(NoticeTipsInfo info) {
            CommonTopDialog commonDialog = create(info);
            commonDialog.show();
            return commonDialog;
        }

    }
}
