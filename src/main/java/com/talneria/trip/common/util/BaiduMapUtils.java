package com.talneria.trip.common.util;

import android.content.Context;

/**
 * Baidu map set-up, run before a layout with a MapView is inflated
 */
public class BaiduMapUtils {

    private static Context sAppContext;

    /**
     * Safe to call more than once; only the first call does the work. The map build in use needs
     * no SDK initializer, so only the application context is kept.
     */
    public static synchronized void init(Context context) {
        if (sAppContext != null || context == null) {
            return;
        }
        sAppContext = context.getApplicationContext();
        LogUtil.i("BaiduMapUtils", "map init");
    }
}
