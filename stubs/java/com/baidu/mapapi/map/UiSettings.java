/* Stand-in for the Baidu map SDK (not served by any registry): gesture and control switches, kept in memory. */
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean mCompassEnabled = true;
    private boolean mOverlookingGesturesEnabled = true;
    private boolean mRotateGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlookingGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return mOverlookingGesturesEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotateGesturesEnabled;
    }
}
