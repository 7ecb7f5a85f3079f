/*
 * Gson model for one parking place's ID, name, address, free-space count and fee text; it only
 * stores values and renders them in toString.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class ParkingInfo {
    /**
     * 停车ID
     */
    @SerializedName("parking_place_id")
    private String parkingPlaceId;
    /**
     * 停车名称
     */
    @SerializedName("parking_name")
    private String parkingName;
    /**
     * 停车点地址
     */
    @SerializedName("parking_address")
    private String parkingAddress;
    /**
     * 停车点可用车位
     */
    @SerializedName("place_count")
    private int placeCount;
    /**
     * 费用描述
     */
    @SerializedName("fee_descrition")
    private String feeDescrition;

    public String getParkingPlaceId() {
        return parkingPlaceId;
    }

    public void setParkingPlaceId(String parkingPlaceId) {
        this.parkingPlaceId = parkingPlaceId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    /**
     * placeCount is a primitive int, so a payload without place_count leaves it at 0, which looks
     * the same as a real count of zero.
     */
    public int getPlaceCount() {
        return placeCount;
    }

    public void setPlaceCount(int placeCount) {
        this.placeCount = placeCount;
    }

    public String getFeeDescrition() {
        return feeDescrition;
    }

    public void setFeeDescrition(String feeDescrition) {
        this.feeDescrition = feeDescrition;
    }

    /**
     * String fields are wrapped in single quotes while placeCount is printed bare; a null string
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "ParkingInfo{"
                + "parkingPlaceId='"
                + parkingPlaceId
                + '\''
                + ", parkingName='"
                + parkingName
                + '\''
                + ", parkingAddress='"
                + parkingAddress
                + '\''
                + ", placeCount="
                + placeCount
                + ", feeDescrition='"
                + feeDescrition
                + '\''
                + '}';
    }
}
