/* Stand-in for the Baidu search SDK (not served by any registry): texts the stand-in searches build from a coordinate, and the city they place every point in. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public final class SearchPlace {
    private SearchPlace() {
    }

    /** The stand-in's only city: system property trip.location.city, by default 杭州市. */
    public static String city() {
        return System.getProperty("trip.location.city", "杭州市");
    }

    /** The configured current point: system properties trip.location.lat / trip.location.lng. */
    public static LatLng here() {
        return new LatLng(Double.parseDouble(System.getProperty("trip.location.lat", "30.2700")),
                Double.parseDouble(System.getProperty("trip.location.lng", "120.1390")));
    }

    public static String coordinates(LatLng point) {
        return String.format(Locale.US, "%.5f,%.5f", point.latitude, point.longitude);
    }

    public static String address(LatLng point) {
        return city() + "(" + coordinates(point) + ")";
    }
}
