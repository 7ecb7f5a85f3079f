/* Stand-in for the Baidu map SDK (not served by any registry): description of an overlay to add to a BaiduMap. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
