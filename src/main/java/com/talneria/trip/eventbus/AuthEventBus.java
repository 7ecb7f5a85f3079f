/*
 * Event object carrying an authentication status flag, set once in the constructor and read
 * through getAuthStatus.
 */
package com.talneria.trip.eventbus;

public class AuthEventBus {
    private boolean isAuthStatus;

    public boolean getAuthStatus() {
        return isAuthStatus;
    }

    public AuthEventBus(boolean curAuthStatus) {
        isAuthStatus = curAuthStatus;
    }

}
