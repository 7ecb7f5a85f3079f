/*
 * Converts BD-09 to GCJ-02 by removing the fixed offset, correcting the radius and angle in polar
 * form, and converting back; the latitude is z·sin(theta), because y was built from the latitude.
 */
package com.talneria.trip.common.util;

import com.baidu.mapapi.model.LatLng;

/**
 * Coordinate conversion between Baidu (BD-09) and GCJ-02 used by Gaode
 */
public class CoodinateCovertor {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * BD-09 to GCJ-02.
     */
    public static LatLng bd_decrypt(LatLng bdLatLng) {
        double x = bdLatLng.longitude - 0.0065;
        double y = bdLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
