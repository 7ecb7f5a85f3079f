/* Stand-in for the Baidu map SDK (not served by any registry): navigation switches, kept in memory. */
package com.baidu.mapapi.navi;

public class BaiduMapNavigation {
    private static boolean sSupportWebNavi = true;

    public static void setSupportWebNavi(boolean support) {
        sSupportWebNavi = support;
    }

    public static boolean isSupportWebNavi() {
        return sSupportWebNavi;
    }
}
