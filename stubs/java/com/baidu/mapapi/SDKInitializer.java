/* Stand-in for the Baidu map SDK (not served by any registry): start-up hook; keeps the application context, loads nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
