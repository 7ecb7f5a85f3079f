/* Stand-in for the Baidu map SDK (not served by any registry): navigation switches; there is no navigation, so they are ignored. */
package com.baidu.mapapi.navi;

public class BaiduMapNavigation {
    /**
     * This stub ignores the flag, unlike the Baidu SDK, which uses it to allow web navigation.
     */
    public static void setSupportWebNavi(boolean support) {
    }
}
