/*
 * Wraps android.util.Log with a default "trip" tag. Debug, info and warning output depends on the
 * build's debug flag, while errors always print.
 */
package com.talneria.trip.common.util;

import android.util.Log;

import com.talneria.trip.BuildConfig;

/**
 * Log wrapper, only prints in debug builds
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "trip";

    private static boolean sEnable = BuildConfig.IS_DEBUG;

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sEnable) {
            // String.valueOf turns a null message into "null" instead of handing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg, Throwable tr) {
        if (sEnable) {
            Log.d(DEFAULT_TAG, String.valueOf(msg), tr);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (sEnable) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    /**
     * Here the string is the message, not the tag. For example, w("createFile", e) logs
     * "createFile" and the stack trace under "trip".
     */
    public static void w(String msg, Throwable tr) {
        if (sEnable) {
            Log.w(DEFAULT_TAG, String.valueOf(msg), tr);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        // Errors are always printed.
        Log.e(tag, String.valueOf(msg));
    }
}
