/* Stand-in for the Baidu map SDK demo overlay helpers (not served by any registry): draws a route line as a polyline from its start to its terminal node. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

abstract class RouteLineOverlay extends OverlayManager {
    private final int mColor;
    RouteLine mRouteLine;

    RouteLineOverlay(BaiduMap baiduMap, int color) {
        super(baiduMap);
        mColor = color;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null || mRouteLine.getStarting() == null || mRouteLine.getTerminal() == null) {
            return options;
        }
        // Only a straight line from start to end is drawn, unlike the Baidu demo overlay, which
        // draws each route step and marks both ends.
        List<LatLng> points = new ArrayList<>(2);
        points.add(mRouteLine.getStarting().getLocation());
        points.add(mRouteLine.getTerminal().getLocation());
        options.add(new PolylineOptions().points(points).width(10).color(mColor));
        return options;
    }
}
