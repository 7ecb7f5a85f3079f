/* Stand-in for the Baidu map SDK demo overlay helpers (not served by any registry): shows a driving route. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteLineOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, 0xB03A86FF);
    }

    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }
}
