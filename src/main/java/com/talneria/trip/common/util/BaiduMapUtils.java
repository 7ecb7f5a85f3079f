/*
 * Exposes one init hook whose only effect is an info-level log line tagged BaiduMapUtils.
 */
package com.talneria.trip.common.util;

import android.content.Context;

/**
 * Baidu map set-up, run before a layout with a MapView is inflated
 */
public class BaiduMapUtils {

    /**
     * Safe to call more than once. The map build in use needs no SDK initializer, so this only
     * logs.
     */
    public static void init(Context context) {
        LogUtil.i("BaiduMapUtils", "map init");
    }
}
