/*
 * Holds an application context and a thread id set by init, and derives screen sizes, unit
 * conversions, view inflation and a foreground check from them. getResource, the dp, px and sp
 * conversions, getSpSize, inflate and isApplicationBroughtToBackground all read the stored
 * context, so init must run before them. The methods that take a Context read that context's
 * display metrics instead.
 */
package com.talneria.trip.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

/**
 * UI display information utils
 */
public class UIUtils {

    private static final String TAG = UIUtils.class.getSimpleName();

    private static Context sContext;
    private static int SCREEN_WIDTH;  // The actual resolution
    private static int SCREEN_HEIGHT; // The actual resolution
    /**
     * Holds the kernel thread id from Process.myTid. It stays 0 until init runs, and it is the
     * main thread's id only if init is called on that thread.
     */
    private static int sMainTid;

    public static void init(Context context) {
        sContext = context;
        sMainTid = android.os.Process.myTid();
    }

    private static void initScreen(Context context) {
        LogUtil.d(TAG, "initScreen start");

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        // In landscape the width and height are swapped
        int rotation = display.getRotation(); // Get the rotation angle
        LogUtil.d(TAG, "initScreen rotation:" + rotation);
        // ROTATION_0 and ROTATION_180 keep the metrics as reported, while 90 and 270 swap them, so
        // the two fields hold the sizes of the unrotated orientation.
        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
            LogUtil.d(TAG, "portrait");
            SCREEN_WIDTH = dm.widthPixels;
            SCREEN_HEIGHT = dm.heightPixels;
        } else {
            LogUtil.d(TAG, "landscape");
            SCREEN_WIDTH = dm.heightPixels;
            SCREEN_HEIGHT = dm.widthPixels;
        }

        LogUtil.i(TAG, "initScreen SCREEN_WIDTH:SCREEN_HEIGHT=" + SCREEN_WIDTH + ":" + SCREEN_HEIGHT);
    }

    /**
     * Returns {width}*{height}
     */
    private static String getFinalResolution() {
        return SCREEN_WIDTH + "*" + SCREEN_HEIGHT;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        float scaledDensity = getResource().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest integer. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dp * scaledDensity + 0.5f);
    }

    public static int px2dp(float px) {
        float scaledDensity = getResource().getDisplayMetrics().density;
        return (int) (px / scaledDensity + 0.5f);
    }

    public static float px2sp(float pxVal) {
        // Uses densityDpi / 160, which is the plain density, so the user's font scale is not
        // applied. At 480 dpi, 48 px gives 16 sp.
        return pxVal
                / (getResource().getDisplayMetrics().densityDpi / 160f);
    }

    public static float sp2px(float spVal) {
        return spVal
                * getResource().getDisplayMetrics().densityDpi
                / 160;
    }

    /**
     * getDimension returns the resource in pixels, and px2sp converts that value back to sp.
     */
    public static float getSpSize(int idSpSize) {
        float spSize = getResource().getDimension(
                idSpSize);
        spSize = px2sp(spSize);
        return spSize;
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * Judgment the application to the background
     */
    public static boolean isApplicationBroughtToBackground() {
        Context context = getContext();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at the importance of this process; if it is not listed, it counts as foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == myPid) {
                    // Any importance other than IMPORTANCE_FOREGROUND, such as visible or service,
                    // counts as background.
                    return info.importance
                            != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }

        return false;
    }

    public static int getMainTid() {
        return sMainTid;
    }

    public static boolean isMainThread() {
        // Compares the current thread with the main Looper's thread, so the result does not depend
        // on init or sMainTid.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
