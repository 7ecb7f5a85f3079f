/* Stand-in for the Baidu map SDK (not served by any registry): gesture and control switches; nothing is drawn, so they are ignored. */
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
