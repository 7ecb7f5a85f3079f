/* Stand-in for the Baidu map SDK (not served by any registry): builder of a Marker. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private String mTitle;
    private boolean mPerspective = true;
    private MarkerAnimateType mAnimateType = MarkerAnimateType.none;

    public enum MarkerAnimateType {
        none, grow
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        mPosition = position;
        return this;
    }

    /**
     * The icon is dropped here, and the built marker has no image; the real options keep it for
     * the SDK to draw.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        mPerspective = perspective;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        mAnimateType = type == null ? MarkerAnimateType.none : type;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPosition == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        Marker marker = new Marker();
        marker.mPosition = mPosition;
        marker.mTitle = mTitle;
        return marker;
    }
}
