/*
 * Shows a NoticeTipsInfo as a top-anchored overlay view added directly to the WindowManager
 * instead of as a Dialog. showToast() inflates the same layout that CommonTopDialog uses, colours
 * the text by whether the info carries an Intent, and adds the view as a non-focusable,
 * translucent, full-width window. Tapping it starts the Intent if one is present. Either a tap or
 * a 60-second timer calls dissToast(), which notifies the optional listener and removes the view.
 */
package com.talneria.trip.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.getui.NoticeTipsInfo;

public class NoticeToast {
    /**
     * Non-null only while the view is attached; destroyView() clears it so the view is removed at
     * most once.
     */
    private WindowManager windowManager;
    private LinearLayout view;
    private Context mContext;
    private ToastDismissListener mToastDismissListener;


    public NoticeToast(Context context) {
        mContext = context;
    }

    /**
     * 展示toast
     */
    public void showToast(NoticeTipsInfo info) {
        // initView must run first, because showWindowManager adds the view that initView creates.
        initView(info);
        showWindowManager();
    }


    /**
     * windowManager 显示
     */
    private void showWindowManager() {
        // FLAG_NOT_FOCUSABLE keeps key input with the window underneath the overlay.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST);
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 设置flag
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.windowAnimations = R.style.DialogTopAnimation;
        // 添加自定义view
        windowManager = (WindowManager) AppContext.get().getSystemService(AppContext.get().WINDOW_SERVICE);
        windowManager.addView(view, params);

    }

    /**
     * 初始化view
     */
    private void initView(final NoticeTipsInfo info) {
        view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_top_dialog, null);
        TextView noticeTitleTxt = view.findViewById(R.id.notice_title_txt);
        TextView noticeTipTxt = view.findViewById(R.id.notice_tip_txt);
        LinearLayout noticeLl = view.findViewById(R.id.notice_ll);
        noticeLl.setBackgroundResource(info.getNoticeBgId());
        noticeTipTxt.setText(info.getNoticeTips());

        if (info.getIntent() != null) {
            noticeTipTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
            noticeTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        } else {
            noticeTipTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            noticeTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        noticeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getIntent() != null) {
                    Intent intent = info.getIntent();
                    // The Intent is started with mContext, and the toast closes whether or not an
                    // Intent exists.
                    mContext.startActivity(intent);
                }
                dissToast();
            }
        });
        // The timer fires even if a tap already closed the toast; destroyView then does nothing,
        // but the listener is notified again.
        HandlerUtils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissToast();
            }
        }, 60000);
    }

    /**
     * 消失toast
     */
    private void dissToast() {
        // The listener runs before the view is removed.
        if (mToastDismissListener != null) {
            mToastDismissListener.dismiss();
        }
        destroyView();
    }

    public void setToastDismissListener(ToastDismissListener toastDismissListener) {
        mToastDismissListener = toastDismissListener;
    }

    public void destroyView() {
        // Guards against removing the view twice, for example on a tap followed by the 60-second
        // timer.
        if (windowManager != null) {
            windowManager.removeView(view);
            windowManager = null;
        }
    }

    public interface ToastDismissListener {
        void dismiss();
    }
}
