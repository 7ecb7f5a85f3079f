/* Stand-in for the Baidu map SDK (not served by any registry): converts screen pixels of the MapView to coordinates around the current MapStatus. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    /** At this zoom level one pixel is one metre; each level up halves it. */
    static final float BASE_ZOOM = 18f;
    static final double METERS_PER_DEGREE = 111319.49;

    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        MapStatus status = mMap.getMapStatus();
        int centerX = status.targetScreen != null ? status.targetScreen.x : mMap.getViewWidth() / 2;
        int centerY = status.targetScreen != null ? status.targetScreen.y : mMap.getViewHeight() / 2;
        // A flat scale, where each zoom level halves the metres per pixel, replaces the real SDK's
        // Mercator projection; results match the real map only near the centre.
        double metersPerPixel = Math.pow(2, BASE_ZOOM - status.zoom);
        double latitude = status.target.latitude - (point.y - centerY) * metersPerPixel / METERS_PER_DEGREE;
        double longitude = status.target.longitude + (point.x - centerX) * metersPerPixel
                / (METERS_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(latitude, longitude);
    }
}
