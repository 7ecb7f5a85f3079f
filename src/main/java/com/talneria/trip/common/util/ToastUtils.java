/*
 * Shows short or long text toasts with a custom layout, at the screen center or bottom, from any
 * thread. Each public show method forwards to showToast, which runs showToastInternal directly on
 * the main thread or posts it there through HandlerUtils. init must be called first, because the
 * public methods pass the stored context.
 */
package com.talneria.trip.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talneria.trip.R;
import com.talneria.trip.common.thread.HandlerUtils;

/**
 * Show pop-up window
 */
public class ToastUtils {

    private static Toast toast;
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void showToast(String text) {
        // Only this method drops null or empty text; showToastLong and showToastBottom pass it
        // through unchanged.
        if (!TextUtils.isEmpty(text)){
            showToast(sContext, text, Gravity.CENTER, Toast.LENGTH_SHORT);
        }
    }

    public static void showToastLong(String text) {
        showToast(sContext, text, Gravity.CENTER, Toast.LENGTH_LONG);
    }

    /**
     * Displayed at the bottom
     */
    public static void showToastBottom(String text) {
        showToast(sContext, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT);
    }

    private static void showToastInternal(final Context context,final String text, final int gravity,final int duration) {
        try {
            // Cancelling the previous toast keeps only the newest message on screen instead of
            // queueing them one after another.
            if(toast != null)
            {
                toast.cancel();
            }

            toast = new Toast(context);

            // Customized pop window
            View view = LayoutInflater.from(context).inflate(R.layout.common_toast_layout, null);
            TextView tips = (TextView) view.findViewById(R.id.tips_text);
            tips.setText(text);
            toast.setView(view);

            toast.setDuration(duration);
            // Set the position
            toast.setGravity(gravity, 0, 0);

            toast.show();
        } catch (Exception e) {
            // Any failure, such as a missing context or layout, is printed and the toast is
            // skipped instead of being thrown to the caller.
            e.printStackTrace();
        }
    }

    private static void showToast(final Context context, final String text, final int gravity, final int duration) {
        if(UIUtils.isMainThread()){
            showToastInternal(context, text, gravity, duration);
        } else {
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(context, text, gravity, duration);
                }
            });
        }
    }
}
