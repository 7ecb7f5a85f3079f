/*
 * Wraps runtime permission requests behind a small builder. with() captures the activity,
 * permission() sets the names, and onGranted and onDenied store callbacks. start() then passes the
 * host and names to RxPermissionUtil, whose callback runs the stored action. hasPermissions only
 * checks status and never asks the user. goSettingPage opens this app's system settings page,
 * falling back to the general settings screen.
 */
package com.talneria.trip.permission.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.talneria.trip.permission.Action;
import com.talneria.trip.permission.lib.listener.RxPermissionCallBack;

import java.util.Arrays;
import java.util.List;

/**
 * Entry for permission requests:
 * with(activity).permission(perms).onGranted(action).onDenied(action).start()
 */
public class LetuhuiPermission {

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return RxPermissionUtil.hasPermissions(context, permissions);
    }

    /**
     * Opens this app's page in the system settings, where permissions can be switched on.
     */
    public static void goSettingPage(Context context) {
        // A package: URI built from this app's package name selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Used when no activity handles the app-details intent. It opens the general settings
            // screen with the same flag.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static class Builder {
        private final Object mHost;
        /**
         * Starts as an empty array, so calling start() without permission() passes an empty array,
         * not null.
         */
        private String[] mPermissions = new String[0];
        private Action mGranted;
        private Action mDenied;

        private Builder(Object host) {
            mHost = host;
        }

        public Builder permission(String... permissions) {
            // Stores the varargs array as given. A second call replaces the earlier names instead
            // of adding to them.
            mPermissions = permissions;
            return this;
        }

        /**
         * Receives all requested permissions.
         */
        public Builder onGranted(Action granted) {
            mGranted = granted;
            return this;
        }

        /**
         * Receives the permissions still missing.
         */
        public Builder onDenied(Action denied) {
            mDenied = denied;
            return this;
        }

        public void start() {
            // The anonymous callback reads mGranted and mDenied when a result arrives, not when
            // start() runs. An action set after start() but before the result is therefore still
            // used.
            RxPermissionUtil.requestPermission(mHost, mPermissions, new RxPermissionCallBack() {
                @Override
                public void onGranted() {
                    if (mGranted != null) {
                        // Arrays.asList gives a fixed-size view of mPermissions. Writes to it
                        // reach the array, and add or remove throws UnsupportedOperationException.
                        mGranted.onAction(Arrays.asList(mPermissions));
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // With no onDenied action set, a denial is simply dropped and the caller is
                    // not notified.
                    if (mDenied != null) {
                        mDenied.onAction(deniedPermissions);
                    }
                }
            });
        }
    }
}
