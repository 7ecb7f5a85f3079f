/*
 * Sending contract for a data string, optionally with a CallBackFunction that receives the reply.
 */
package com.talneria.trip.jsbridge;

public interface WebViewJavascriptBridge{

	public void send(String data);

	public void send(String data, CallBackFunction responseCallback);
}
