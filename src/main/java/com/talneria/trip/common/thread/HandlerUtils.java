/*
 * Lazily builds one main-looper Handler under a lock and uses it to post work to the main thread,
 * at once or after a delay.
 */
package com.talneria.trip.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 工具
 */
public class HandlerUtils {

    private static Handler sMainHandler;

    public static synchronized Handler getMainThreadHandler() {
        // A new handler is also built when the cached one is bound to any looper other than the
        // main one.
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static void toMainThread(Runnable runnable) {
        getMainThreadHandler().post(runnable);
    }

    public static void toMainThread(Runnable runnable, long delayMillis) {
        getMainThreadHandler().postDelayed(runnable, delayMillis);
    }
}
