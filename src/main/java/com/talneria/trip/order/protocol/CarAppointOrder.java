/*
 * Holds one booked order whose car has not yet been picked up, as Gson parses it. It covers the
 * order id and booking end time, the car and its battery or fuel state, and price texts and links.
 * It also covers the car's own coordinates and the parking place with its location, floor,
 * features and fees, plus the pick-up tip and confirm-dialog texts. Fields are set only by parsing
 * and read through getters. Because the class is Serializable it can go into an Intent or Bundle
 * whole, but serializing it also requires the features list and its ParkingFeatures elements to be
 * serializable.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;
import com.talneria.trip.car.protocol.ParkingFeatures;

import java.io.Serializable;
import java.util.List;

/**
 * 预约中的订单：车辆、停车场与保留时间
 */
public class CarAppointOrder implements Serializable {
    @SerializedName("order_id")
    private String orderId;
    /**
     * appointEndTime is an int whose unit is not stated here. The next field, maxRetentionTime, is
     * in seconds, so a value of 900 there means 15 minutes.
     */
    @SerializedName("appoint_end_time")
    private int appointEndTime;
    /** 秒 */
    @SerializedName("max_retention_time")
    private int maxRetentionTime;
    @SerializedName("cancel_desc")
    private String cancelDesc;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("license")
    private String license;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("car_seat")
    private int carSeat;
    /**
     * Parsed as a float, so a value such as 85.5 keeps its fraction. lowPower is a separate server
     * flag and is never derived from this number here.
     */
    @SerializedName("electric_percent")
    private float electricPercent;
    @SerializedName("low_power")
    private boolean lowPower;
    @SerializedName("battery_life")
    private String batteryLife;
    /**
     * powerType is a raw int code that this class does not map. batteryLife and fuelCarDesc are
     * separate texts filled by the server.
     */
    @SerializedName("power_type")
    private int powerType;
    @SerializedName("fuel_car_desc")
    private String fuelCarDesc;
    /**
     * Price content, its link, the power price config and the service fee are all kept as server
     * text, so no amount is computed here.
     */
    @SerializedName("price_content")
    private String priceContent;
    @SerializedName("price_url")
    private String priceUrl;
    @SerializedName("power_price_config")
    private String powerPriceConfig;
    @SerializedName("service_fee")
    private String serviceFee;
    @SerializedName("return_img")
    private String returnImg;
    @SerializedName("return_img_time")
    private String returnImgTime;
    /**
     * Two coordinate pairs are kept. carLatitude and carLongitude locate the car, while latitude
     * and longitude further down come from other keys and sit with the parking place fields, so
     * the two pairs can differ.
     */
    @SerializedName("car_latitude")
    private double carLatitude;
    @SerializedName("car_longitude")
    private double carLongitude;
    /**
     * The parking place id is an int, while parkingIconId below is a string, so the two cannot be
     * compared directly.
     */
    @SerializedName("parking_place_id")
    private int parkingPlaceId;
    @SerializedName("name")
    private String name;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("parking_icon_id")
    private String parkingIconId;
    @SerializedName("park_floor")
    private String parkFloor;
    @SerializedName("park_car_info")
    private String parkCarInfo;
    @SerializedName("parking_detail_url")
    private String parkingDetailUrl;
    /**
     * Kept as text, so whatever charging-point value the server sends is shown as is rather than
     * counted.
     */
    @SerializedName("charging_points")
    private String chargingPoints;
    /**
     * Null when the key is missing. Otherwise each element must be serializable for this object to
     * serialize.
     */
    @SerializedName("features")
    private List<ParkingFeatures> features;
    @SerializedName("parking_fee_desc")
    private String parkingFeeDesc;
    @SerializedName("parking_fee_url")
    private String parkingFeeUrl;
    @SerializedName("take_amount_desc")
    private String takeAmountDesc;
    /**
     * A boolean absent from the JSON stays false, because Gson leaves primitives at their default.
     */
    @SerializedName("expense_tag")
    private boolean expenseTag;
    @SerializedName("pick_car_tip_desc")
    private String pickCarTipDesc;
    /**
     * The dialog title, content and ok-button text come as three separate strings, and any of them
     * may be null.
     */
    @SerializedName("pick_car_dialog_title")
    private String pickCarDialogTitle;
    @SerializedName("pick_car_dialog_content")
    private String pickCarDialogContent;
    @SerializedName("pick_car_dialog_ok")
    private String pickCarDialogOk;

    public String getOrderId() {
        return orderId;
    }

    public int getAppointEndTime() {
        return appointEndTime;
    }

    public int getMaxRetentionTime() {
        return maxRetentionTime;
    }

    public String getCancelDesc() {
        return cancelDesc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLicense() {
        return license;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCarSeat() {
        return carSeat;
    }

    public float getElectricPercent() {
        return electricPercent;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public String getBatteryLife() {
        return batteryLife;
    }

    public int getPowerType() {
        return powerType;
    }

    public String getFuelCarDesc() {
        return fuelCarDesc;
    }

    public String getPriceContent() {
        return priceContent;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public String getPowerPriceConfig() {
        return powerPriceConfig;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getReturnImg() {
        return returnImg;
    }

    public String getReturnImgTime() {
        return returnImgTime;
    }

    public double getCarLatitude() {
        return carLatitude;
    }

    public double getCarLongitude() {
        return carLongitude;
    }

    public int getParkingPlaceId() {
        return parkingPlaceId;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getParkingIconId() {
        return parkingIconId;
    }

    public String getParkFloor() {
        return parkFloor;
    }

    public String getParkCarInfo() {
        return parkCarInfo;
    }

    public String getParkingDetailUrl() {
        return parkingDetailUrl;
    }

    public String getChargingPoints() {
        return chargingPoints;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it also changes this order
     * object.
     */
    public List<ParkingFeatures> getFeatures() {
        return features;
    }

    public String getParkingFeeDesc() {
        return parkingFeeDesc;
    }

    public String getParkingFeeUrl() {
        return parkingFeeUrl;
    }

    public String getTakeAmountDesc() {
        return takeAmountDesc;
    }

    public boolean isExpenseTag() {
        return expenseTag;
    }

    public String getPickCarTipDesc() {
        return pickCarTipDesc;
    }

    public String getPickCarDialogTitle() {
        return pickCarDialogTitle;
    }

    public String getPickCarDialogContent() {
        return pickCarDialogContent;
    }

    public String getPickCarDialogOk() {
        return pickCarDialogOk;
    }
}
