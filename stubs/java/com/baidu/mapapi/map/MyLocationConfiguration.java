/* Stand-in for the Baidu map SDK (not served by any registry): how the my-location layer is drawn; nothing is drawn, so it keeps nothing. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
