/* Stand-in for the Baidu map SDK (not served by any registry): builder of a Polyline; used by the route overlays. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;
    private int mColor = 0xFF000000;
    private int mWidth = 5;

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("BDMapSDKException: points count can not less than 2");
        }
        mPoints = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline polyline = new Polyline();
        polyline.mPoints = mPoints;
        polyline.mColor = mColor;
        polyline.mWidth = mWidth;
        polyline.mZIndex = mZIndex;
        return polyline;
    }
}
