/* Stand-in for the Baidu map SDK (not served by any registry): thrown when the installed map app cannot navigate. */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
