/*
 * Holds one car as described by server JSON, with each field bound to its snake_case key through
 * Gson's @SerializedName, so the Java names can differ from the wire names. Every field is a
 * String, including the percentages, battery life and seat count, so callers parse numbers
 * themselves, and a key missing from the JSON leaves its field null. The getters and setters only
 * read and write the fields, with no checks or conversion.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class Car {

    @SerializedName("car_id")
    private String carId;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("license")
    private String license;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Stored as text, so a value such as "80" has to be parsed before any arithmetic, and that
     * parse fails if the server sends a non-numeric string.
     */
    @SerializedName("electric_percent")
    private String electricPercent;
    @SerializedName("fuel_percent")
    private String fuelPercent;
    @SerializedName("battery_life")
    private String batteryLife;
    @SerializedName("car_seat")
    private String carSeat;
    @SerializedName("price_time_desc")
    private String priceTimeDesc;
    @SerializedName("price_config")
    private String priceConfig;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getElectricPercent() {
        return electricPercent;
    }

    public void setElectricPercent(String electricPercent) {
        this.electricPercent = electricPercent;
    }

    public String getFuelPercent() {
        return fuelPercent;
    }

    public void setFuelPercent(String fuelPercent) {
        this.fuelPercent = fuelPercent;
    }

    public String getBatteryLife() {
        return batteryLife;
    }

    public void setBatteryLife(String batteryLife) {
        this.batteryLife = batteryLife;
    }

    public String getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(String carSeat) {
        this.carSeat = carSeat;
    }

    public String getPriceTimeDesc() {
        return priceTimeDesc;
    }

    public void setPriceTimeDesc(String priceTimeDesc) {
        this.priceTimeDesc = priceTimeDesc;
    }

    public String getPriceConfig() {
        return priceConfig;
    }

    public void setPriceConfig(String priceConfig) {
        this.priceConfig = priceConfig;
    }
}
