/*
 * Shows a bottom-anchored dialog with a title, scrollable content and an OK button that cancels
 * it. The Builder stores title and content on a new instance. create inflates the layout, binds
 * the views and copies the texts in. show displays the dialog and stretches its window to full
 * width at the bottom. Title or content set after create are not shown, since the texts are copied
 * only once.
 */
package com.talneria.trip.car;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

/**
 * 规则详情对话框
 */
public class RuleDetailDialog implements View.OnClickListener {
    /**
     * These are filled by ButterKnife.bind in createDialog and must stay non-private so the binder
     * can assign them.
     */
    TextView titleTxt;
    TextView contentTxt;
    TextView okBtn;

    private Dialog dialog;
    private Context context;
    private String title;
    private String content;

    public RuleDetailDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // The window is adjusted after show: zero decor padding, full width, wrapped height and
        // bottom gravity.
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
        dialog.setContentView(createDialog());
        // The Dialog is kept in the field so that show, dismiss and cancel act on it.
        this.dialog = dialog;
        return dialog;
    }

    private View createDialog() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rule_detail_dialog, null);
        // Binding must come before the listener and texts are set, because it fills okBtn,
        // titleTxt and contentTxt.
        ButterKnife.bind(this, view);
        okBtn.setOnClickListener(this);

        titleTxt.setText(title);
        contentTxt.setText(content);
        // This lets long content scroll inside the text view.
        contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }

    public void dismiss() {
        // Any exception is printed and swallowed, so callers never see a failure.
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok_btn:{
                // OK cancels rather than dismisses, so a cancel listener on the dialog also fires.
                cancel();
                break;
            }
        }
    }

    public static class Builder {

        private RuleDetailDialog commonDialog;
        protected Context context;

        public Builder(Context context) {
            this.context = context;
            commonDialog = new RuleDetailDialog(context);
        }

        public Builder setTitle(String title) {
            this.commonDialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.commonDialog.content = content;
            return this;
        }

        public RuleDetailDialog create() {
            // This builds the inner Dialog, but it is not shown yet.
            commonDialog.create();
            return commonDialog;
        }

        public RuleDetailDialog show() {
            RuleDetailDialog commonDialog = create();
            commonDialog.show();
            return commonDialog;
        }
    }
}
