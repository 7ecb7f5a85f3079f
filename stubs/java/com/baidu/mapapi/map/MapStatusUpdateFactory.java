/* Stand-in for the Baidu map SDK (not served by any registry): builds MapStatusUpdate objects. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.mStatus = status;
        return update;
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.mTarget = target;
        update.mZoom = zoom;
        return update;
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.mBounds = bounds;
        update.mWidth = width;
        update.mHeight = height;
        return update;
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.mZoom = zoom;
        return update;
    }
}
