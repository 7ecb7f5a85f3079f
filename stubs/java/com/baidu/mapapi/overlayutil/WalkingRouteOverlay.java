/* Stand-in for the Baidu map SDK demo overlay helpers (not served by any registry): shows a walking route. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteLineOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, 0xB088C14D);
    }

    public void setData(WalkingRouteLine routeLine) {
        mRouteLine = routeLine;
    }
}
