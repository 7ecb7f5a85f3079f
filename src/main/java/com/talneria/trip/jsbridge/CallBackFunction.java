/*
 * Single-method callback that hands a string result to its implementer.
 */
package com.talneria.trip.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
