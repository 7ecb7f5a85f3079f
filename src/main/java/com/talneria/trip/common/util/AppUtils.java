/*
 * Checks whether a package is installed by asking the PackageManager for its info and treating a
 * missing package as false.
 */
package com.talneria.trip.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Information about other installed apps
 */
public class AppUtils {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 ask for basic info only; a NameNotFoundException from this lookup is the
            // not-installed answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
