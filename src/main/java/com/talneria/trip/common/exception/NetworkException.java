/*
 * Checked exception carrying an optional message, with nothing else of its own.
 */
package com.talneria.trip.common.exception;

/**
 * 网络访问 服务器 异常类
 */
public class NetworkException extends Exception {

    private static final long serialVersionUID = -3109888190037382883L;

    public NetworkException() {}

    public NetworkException(String msg) {
        super(msg);
    }
}
