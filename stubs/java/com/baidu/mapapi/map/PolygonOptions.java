/* Stand-in for the Baidu map SDK (not served by any registry): builder of a Polygon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    public PolygonOptions points(List<LatLng> points) {
        if (points == null || points.size() <= 2) {
            throw new IllegalArgumentException("BDMapSDKException: points count can not less than three");
        }
        // The points are checked but not kept, unlike the real options, so the built Polygon holds
        // no shape.
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polygon();
    }
}
