/*
 * Measures elapsed wall-clock milliseconds between startTime and stopTime, keyed by the subtag
 * string, in a shared map guarded by its own lock. stopTime logs the difference and removes the
 * key. A stop without a start logs nothing, and a repeated start on the same key replaces the
 * earlier time.
 */
package com.talneria.trip.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单的测量函数运行时间的工具类
 */
public class TimeUtils {

    private static final String TAG = TimeUtils.class.getSimpleName();

    private static final Map<String, Long> timeTags = new HashMap<String, Long>();

    public static void startTime(String tag) {
        startTime(TAG, tag);
    }

    public static void startTime(String tag, String subtag) {
        long time = System.currentTimeMillis();
        synchronized (timeTags) {
            timeTags.put(subtag, time);
        }
    }

    public static void stopTime(String tag) {
        stopTime(TAG, tag);
    }

    public static void stopTime(String tag, String subtag) {
        long stopTime = System.currentTimeMillis();
        synchronized (timeTags) {
            Long startTime = timeTags.get(subtag);
            if (null != startTime) {
                timeTags.remove(subtag);
                LogUtil.i(tag, subtag + " during = " + (stopTime - startTime));
            }
        }
    }

}
