/* Stand-in for the Baidu map SDK (not served by any registry): a line through points on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> mPoints;
    int mColor;
    int mWidth;

    public List<LatLng> getPoints() {
        return mPoints;
    }
}
