/* Stand-in for the Baidu map SDK (not served by any registry): builder of a Polyline; used by the route overlays. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("BDMapSDKException: points count can not less than 2");
        }
        // The points are checked but not kept, unlike the real options, so the built Polyline
        // holds no geometry.
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline();
    }
}
