/* Stand-in for the Baidu map SDK (not served by any registry): a change of the camera, applied to the current MapStatus. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    MapStatus mStatus;
    LatLng mTarget;
    float mZoom = Float.NaN;
    LatLngBounds mBounds;
    int mWidth;
    int mHeight;

    MapStatusUpdate() {
    }

    /**
     * Fields left unset in the update (null target, NaN zoom) keep their current value.
     */
    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        LatLng target = current.target;
        float zoom = current.zoom;
        if (mStatus != null) {
            if (mStatus.target != null) {
                target = mStatus.target;
            }
            if (!Float.isNaN(mStatus.zoom)) {
                zoom = mStatus.zoom;
            }
            return new MapStatus(target, clamp(zoom), mStatus.targetScreen != null ? mStatus.targetScreen : current.targetScreen);
        }
        if (mBounds != null) {
            target = mBounds.getCenter();
            zoom = fitZoom(mBounds, mWidth > 0 ? mWidth : viewWidth, mHeight > 0 ? mHeight : viewHeight);
        }
        if (mTarget != null) {
            target = mTarget;
        }
        if (!Float.isNaN(mZoom)) {
            zoom = mZoom;
        }
        return new MapStatus(target, clamp(zoom), current.targetScreen);
    }

    private static float fitZoom(LatLngBounds bounds, int width, int height) {
        double latMeters = (bounds.northeast.latitude - bounds.southwest.latitude) * Projection.METERS_PER_DEGREE;
        double lngMeters = (bounds.northeast.longitude - bounds.southwest.longitude) * Projection.METERS_PER_DEGREE
                * Math.cos(Math.toRadians(bounds.getCenter().latitude));
        double metersPerPixel = Math.max(latMeters / Math.max(1, height), lngMeters / Math.max(1, width));
        if (metersPerPixel <= 0) {
            return MAX_ZOOM;
        }
        return (float) (Projection.BASE_ZOOM - Math.log(metersPerPixel) / Math.log(2));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
