/* Stand-in for the Baidu map SDK (not served by any registry): a filled polygon on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> mPoints;
    Stroke mStroke;
    int mFillColor;

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
