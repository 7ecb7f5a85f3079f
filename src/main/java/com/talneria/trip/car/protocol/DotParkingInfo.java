/*
 * Holds Gson-mapped parking-point details: fee strings, a fullness flag, icon and charging-point
 * text, a detail URL and a list of ParkingFeatures. Apart from plain accessors, one method derives
 * a value: isServiceFee reports whether service_fee carries any text. It does not implement
 * Serializable.
 */
package com.talneria.trip.car.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：网点返回结果
 */

public class DotParkingInfo {

    @SerializedName("move_fee")
    private String moveFee;//还车移动费用
    @SerializedName("red_parking_desc")
    private String redParkingDesc;
    @SerializedName("red_parking_discount")
    private String redParkingDiscount;
    /**
     * Bound to the key full_tag although the field is named full; a missing key yields false.
     */
    @SerializedName("full_tag")
    private boolean full;
    @SerializedName("icon_id")
    private String iconId;

    @SerializedName("charging_points")
    private String chargingPoints;
    @SerializedName("parking_detail_url")
    private String parkingDetailUrl;
    /**
     * Gson builds this as an ArrayList of ParkingFeatures. It stays null when features is absent
     * and is empty when the JSON sends [].
     */
    @SerializedName("features")
    private List<ParkingFeatures> features;


    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }


    @SerializedName("service_fee")
    private String serviceFee;//服务费
    @SerializedName("service_fee_long")
    private String serviceFeeLong;
    @SerializedName("service_fee_url")
    private String serviceFeeUrl;


    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getServiceFeeLong() {
        return serviceFeeLong;
    }

    public void setServiceFeeLong(String serviceFeeLong) {
        this.serviceFeeLong = serviceFeeLong;
    }

    public String getServiceFeeUrl() {
        return serviceFeeUrl;
    }

    public void setServiceFeeUrl(String serviceFeeUrl) {
        this.serviceFeeUrl = serviceFeeUrl;
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty, so null or "" give
     * false, while any other text, even "0" or a single space, gives true. It checks presence
     * only, not the amount. Gson binds fields directly, so this getter-style name does not affect
     * deserialization.
     */
    public boolean isServiceFee() {
        return !TextUtils.isEmpty(serviceFee);
    }

    public String getMoveFee() {
        return moveFee;
    }

    public void setMoveFee(String moveFee) {
        this.moveFee = moveFee;
    }

    public String getRedParkingDesc() {
        return redParkingDesc;
    }

    public void setRedParkingDesc(String redParkingDesc) {
        this.redParkingDesc = redParkingDesc;
    }

    public String getRedParkingDiscount() {
        return redParkingDiscount;
    }

    public void setRedParkingDiscount(String redParkingDiscount) {
        this.redParkingDiscount = redParkingDiscount;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getChargingPoints() {
        return chargingPoints;
    }

    public void setChargingPoints(String chargingPoints) {
        this.chargingPoints = chargingPoints;
    }

    public String getParkingDetailUrl() {
        return parkingDetailUrl;
    }

    public void setParkingDetailUrl(String parkingDetailUrl) {
        this.parkingDetailUrl = parkingDetailUrl;
    }

    public List<ParkingFeatures> getFeatures() {
        return features;
    }

    public void setFeatures(List<ParkingFeatures> features) {
        this.features = features;
    }
}
