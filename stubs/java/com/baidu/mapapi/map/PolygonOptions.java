/* Stand-in for the Baidu map SDK (not served by any registry): builder of a Polygon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> mPoints;
    private Stroke mStroke = new Stroke(5, 0xFF000000);
    private int mFillColor = 0xFF000000;

    public PolygonOptions points(List<LatLng> points) {
        if (points == null || points.size() <= 2) {
            throw new IllegalArgumentException("BDMapSDKException: points count can not less than three");
        }
        mPoints = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        mStroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polygon polygon = new Polygon();
        polygon.mPoints = mPoints;
        polygon.mStroke = mStroke;
        polygon.mFillColor = mFillColor;
        polygon.mZIndex = mZIndex;
        return polygon;
    }
}
