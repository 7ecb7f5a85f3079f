/*
 * Static shortcuts to strings, colours, dimensions and drawables. Every lookup goes through the
 * one context returned by UIUtils.getContext(), so callers need no Context of their own.
 */
package com.talneria.trip.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource access without a context at hand
 */
public class ResourceUtil {

    private static Context getContext() {
        return UIUtils.getContext();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Context.getString applies formatArgs to the resource's format string with String.format
     * rules.
     */
    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        // ContextCompat picks the theme-aware lookup or the older one, depending on the running
        // API level.
        return ContextCompat.getColor(getContext(), resId);
    }

    public static float getDimension(int resId) {
        // The value is converted to pixels and not rounded: 1.5dp at density 2 gives 3.0.
        return getResource().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }
}
