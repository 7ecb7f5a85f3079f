/* Stand-in for the Baidu map SDK (not served by any registry): the camera of a map: centre, zoom level and the screen point the centre is drawn at. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike Baidu's MapStatus, which also carries rotate, overlook and bound, this stub keeps only
 * target, zoom and targetScreen.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final Point targetScreen;

    MapStatus(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", targetScreen: " + targetScreen;
    }

    public static final class Builder {
        private LatLng mTarget;
        private float mZoom = Float.NaN;
        private Point mTargetScreen;

        public Builder() {
        }

        public Builder(MapStatus status) {
            if (status != null) {
                mTarget = status.target;
                mZoom = status.zoom;
                mTargetScreen = status.targetScreen;
            }
        }

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            mTargetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, mZoom, mTargetScreen);
        }
    }
}
