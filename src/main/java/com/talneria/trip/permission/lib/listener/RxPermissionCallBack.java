/*
 * Two-way outcome of a permission request: everything granted, or the list still missing.
 */
package com.talneria.trip.permission.lib.listener;

import java.util.List;

/**
 * Result of a permission request
 */
public interface RxPermissionCallBack {

    void onGranted();

    /**
     * Receives the permissions still missing.
     */
    void onDenied(List<String> deniedPermissions);
}
