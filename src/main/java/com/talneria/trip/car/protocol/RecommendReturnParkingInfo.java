/*
 * Gson result naming one recommended return parking place by its numeric parking place id.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 还车推荐网点
 */
public class RecommendReturnParkingInfo {

    @SerializedName("parking_place_id")
    private int parkingPlaceId;

    public int getParkingPlaceId() {
        return parkingPlaceId;
    }
}
