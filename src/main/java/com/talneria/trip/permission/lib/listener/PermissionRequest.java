/*
 * Contract through which a caller receives the permission names to ask for.
 */
package com.talneria.trip.permission.lib.listener;

/**
 * Starts a request for the given permissions
 */
public interface PermissionRequest {

    void request(String[] permissions);
}
