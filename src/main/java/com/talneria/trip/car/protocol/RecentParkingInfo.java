/*
 * Gson model of the nearest parking place with cars, together with the city id and area id it sits
 * under.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 立即用车: 最近的有车网点
 */
public class RecentParkingInfo {

    @SerializedName("city_id")
    private String cityId;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("parking")
    private ParkingListInfo.ParkingBean parking;

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public ParkingListInfo.ParkingBean getParking() {
        return parking;
    }
}
