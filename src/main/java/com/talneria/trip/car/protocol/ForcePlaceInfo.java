/*
 * Holds a parking-return record that Gson reads from JSON, with each field bound to a snake_case
 * key through @SerializedName. There is no logic here: values are stored and returned as given. A
 * key that is absent from the JSON leaves its String field null and moveFeeReturn false.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class ForcePlaceInfo {

    /**
     * The fee is kept as text, so any number formatting comes from the JSON, and nothing here
     * parses it.
     */
    @SerializedName("service_fee")
    private String serviceFee;
    @SerializedName("return_car_restraint")
    private String returnCarRestraint;
    @SerializedName("parking_place_id")
    private String parkingPlaceId;  // 停车场ID
    /**
     * Coordinates are Strings, not numbers, so callers that need arithmetic must parse them and
     * handle null or malformed text themselves.
     */
    @SerializedName("longitude")
    private String longitude;       // 经度
    @SerializedName("latitude")
    private String latitude;        // 纬度
    @SerializedName("return_parking_name")
    private String returnParkingName;  // 指定的停车点
    @SerializedName("parking_full_desc")
    private String parkingFullDesc;
    /**
     * A primitive boolean cannot tell an absent key from an explicit false, so both read back as
     * false.
     */
    @SerializedName("move_fee_return")
    private boolean moveFeeReturn;  // 是否返还迁车费

    public String getReturnCarRestraint() {
        return returnCarRestraint;
    }

    public void setReturnCarRestraint(String returnCarRestraint) {
        this.returnCarRestraint = returnCarRestraint;
    }

    public String getParkingPlaceId() {
        return parkingPlaceId;
    }

    public void setParkingPlaceId(String parkingPlaceId) {
        this.parkingPlaceId = parkingPlaceId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getReturnParkingName() {
        return returnParkingName;
    }

    public void setReturnParkingName(String returnParkingName) {
        this.returnParkingName = returnParkingName;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getParkingFullDesc() {
        return parkingFullDesc;
    }

    public void setParkingFullDesc(String parkingFullDesc) {
        this.parkingFullDesc = parkingFullDesc;
    }

    public boolean isMoveFeeReturn() {
        return moveFeeReturn;
    }

    public void setMoveFeeReturn(boolean moveFeeReturn) {
        this.moveFeeReturn = moveFeeReturn;
    }
}
