/*
 * Writes screen lifecycle and event calls to the debug log through one eagerly created shared
 * instance; screens are logged by their simple class name, events by an int id and an optional
 * label.
 */
package com.talneria.trip.common.stat;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.talneria.trip.common.util.LogUtil;

/**
 * 统计：第三方统计 SDK 不在本工程中，这里只记录日志
 */
public class StatManager {
    private static final String TAG = "StatManager";
    private static final StatManager sInstance = new StatManager();

    private StatManager() {
    }

    public static StatManager get() {
        return sInstance;
    }

    public void onResume(Activity activity) {
        LogUtil.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public void onPause(Activity activity) {
        LogUtil.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public void onResume(Fragment fragment) {
        LogUtil.d(TAG, "onResume " + fragment.getClass().getSimpleName());
    }

    public void onPause(Fragment fragment) {
        LogUtil.d(TAG, "onPause " + fragment.getClass().getSimpleName());
    }

    /**
     * @param eventId 事件名的字符串资源 id
     */
    public void onEvent(int eventId) {
        // Passes a null label, so the logged line gets no trailing comma.
        onEvent(eventId, null);
    }

    public void onEvent(int eventId, String label) {
        // onEvent(5, "share") logs "onEvent 5,share", while a null label logs just "onEvent 5".
        LogUtil.d(TAG, "onEvent " + eventId + (label == null ? "" : "," + label));
    }
}
