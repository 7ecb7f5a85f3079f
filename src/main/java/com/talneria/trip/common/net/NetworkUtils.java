/*
 * Reads the active network from the system ConnectivityManager through the app context held by
 * UIUtils, and reports whether it is connected, whether it is Wi-Fi, and its type. A missing
 * context, service or network, or a network that is not yet connected, all count as no network.
 */
package com.talneria.trip.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talneria.trip.common.util.UIUtils;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // An active network that is still connecting reports false here.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络类型，无网络返回 NetStatusEvent.STATE_NONE
     */
    public static int getNetworkState() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetStatusEvent.STATE_NONE;
        }
        return info.getType();
    }

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = UIUtils.getContext();
        // Without a context all three public methods answer as if offline instead of throwing.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
