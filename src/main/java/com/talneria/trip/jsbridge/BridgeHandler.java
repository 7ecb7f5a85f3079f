/*
 * Callback contract that receives a data string plus a CallBackFunction for replying.
 */
package com.talneria.trip.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
