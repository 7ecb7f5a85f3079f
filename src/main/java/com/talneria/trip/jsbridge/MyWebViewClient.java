/*
 * Subclass of BridgeWebViewClient that adds no behaviour; both constructors pass their arguments
 * straight to the superclass.
 */
package com.talneria.trip.jsbridge;

import android.app.Activity;
import android.content.Context;

public class MyWebViewClient extends BridgeWebViewClient {


    public MyWebViewClient(BridgeWebView webView) {
      super(webView);
    }

    public MyWebViewClient(BridgeWebView webView, Activity activty, Context context){
        super(webView,activty,context);
    }
}
