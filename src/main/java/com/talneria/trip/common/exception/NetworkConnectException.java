/*
 * Checked exception carrying an optional message, with nothing else of its own.
 */
package com.talneria.trip.common.exception;

public class NetworkConnectException extends Exception {

    private static final long serialVersionUID = -362175350233689466L;

    public NetworkConnectException() {}

    public NetworkConnectException(String msg) {
        super(msg);
    }
}
