/*
 * Switches the hosting window to translucent when a swipe begins; any failure is caught and
 * logged, so it never reaches the caller.
 */
package com.talneria.trip.common.swipebacklayout;

import android.app.Activity;
import android.os.Build;

import com.talneria.trip.common.util.LogUtil;

import java.lang.reflect.Method;

/**
 * Window translucency, so the screen below shows while this one slides away
 */
public class Utils {

    /**
     * Activity.setTranslucent is public from Android R; before it the hidden convertToTranslucent
     * is called by reflection. Failure only means the screen below is not drawn during the slide.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> listener = null;
            // The loop keeps the last nested class whose simple name matches, and that class is
            // the parameter type used in the lookup below.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = clazz;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<?> options = Class.forName("android.app.ActivityOptions");
                // From Lollipop on, the hidden method also takes an ActivityOptions parameter, so
                // the lookup names both types.
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener, options);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } else {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener);
                method.setAccessible(true);
                // The null is wrapped in an array because a bare null would be taken as the whole
                // varargs array, not as one null argument.
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable t) {
            // Catching Throwable keeps reflection errors of any kind from reaching the touch
            // handling that calls this.
            LogUtil.w("convertActivityToTranslucent", t);
        }
    }
}
