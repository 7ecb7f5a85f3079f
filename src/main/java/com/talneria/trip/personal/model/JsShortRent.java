/*
 * Gson-mapped parameter naming the parking lot a web page wants selected on the map.
 */
package com.talneria.trip.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * H5 跳转到地图选中某停车场
 */
public class JsShortRent {
    @SerializedName("parking_id")
    private String parkingId;

    public String getParkingId() {
        return parkingId;
    }
}
