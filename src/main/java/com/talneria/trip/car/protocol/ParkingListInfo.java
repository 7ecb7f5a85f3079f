/*
 * Gson model of the car home page tree: the current city id, a fuel filter flag and nested areas.
 * An AreaBean can hold child areas as well as parkings, so one class serves both the city and the
 * district level. ParkingBean is Serializable, so a chosen place can be passed in a Bundle. It has
 * setters so that counts, icon and service data can be changed on a bean already in the tree.
 */
package com.talneria.trip.car.protocol;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用车首页: 城市 -> 区域 -> 停车点
 */
public class ParkingListInfo {

    /**
     * City level areas; each holds its districts in areaList and the districts hold the parkings.
     */
    @SerializedName("area_list")
    private List<AreaBean> areaList;
    @SerializedName("current_city_id")
    private String currentCityId;
    @SerializedName("fuel_choice")
    private boolean fuelChoice;     // 是否显示油车筛选

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public boolean isFuelChoice() {
        return fuelChoice;
    }

    public static class AreaBean {
        /**
         * Numeric text: map marker titles carry it and are parsed back as a number.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;
        /**
         * Recursive: the same type nests one level down. Either list is null when the JSON leaves
         * it out.
         */
        @SerializedName("area_list")
        private List<AreaBean> areaList;
        @SerializedName("parking_list")
        private List<ParkingBean> parkingList;

        /**
         * transient, so Gson skips it in both directions; it stays 0 until setLevel is called.
         */
        private transient int level; // 城市/区域, set by the map view

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public List<AreaBean> getAreaList() {
            return areaList;
        }

        public List<ParkingBean> getParkingList() {
            return parkingList;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class ParkingBean implements Serializable {
        @SerializedName("parking_place_id")
        private int parkingPlaceId;
        @SerializedName("name")
        private String name;
        @SerializedName("address")
        private String address;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("place_count")
        private int placeCount;         // 可用车辆数
        @SerializedName("two_seat_count")
        private int twoSeatCount;
        @SerializedName("five_seat_count")
        private int fiveSeatCount;
        @SerializedName("icon_id")
        private String iconId;
        @SerializedName("is_recent")
        private boolean isRecent;       // 最近的网点
        @SerializedName("red_packet")
        private boolean redPacket;
        @SerializedName("has_service")
        private boolean hasService;     // 是否有代客服务
        @SerializedName("service_fee")
        private String serviceFee;
        @SerializedName("service_fee_url")
        private String serviceFeeUrl;

        public int getParkingPlaceId() {
            return parkingPlaceId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        /**
         * Built on each call, so the bean stays serializable.
         */
        public LatLng getLatLng() {
            // LatLng takes latitude first, the reverse of the order the fields are listed in.
            return new LatLng(latitude, longitude);
        }

        public int getPlaceCount() {
            return placeCount;
        }

        public void setPlaceCount(int placeCount) {
            this.placeCount = placeCount;
        }

        public void setTwoSeatCount(int twoSeatCount) {
            this.twoSeatCount = twoSeatCount;
        }

        public void setFiveSeatCount(int fiveSeatCount) {
            this.fiveSeatCount = fiveSeatCount;
        }

        public String getIconId() {
            return iconId;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public boolean isIsRecent() {
            return isRecent;
        }

        public void setIsRecent(boolean isRecent) {
            this.isRecent = isRecent;
        }

        public boolean isRedPacket() {
            return redPacket;
        }

        public void setRedPacket(boolean redPacket) {
            this.redPacket = redPacket;
        }

        public boolean isHasService() {
            return hasService;
        }

        /**
         * Also sets hasService, as ReturnParkingListInfo.ParkingBean does.
         */
        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
            // After this setter, hasService is true exactly when the fee is non-empty. Example:
            // setServiceFee("5") sets it true, while "" or null clears it.
            this.hasService = !TextUtils.isEmpty(serviceFee);
        }

        /**
         * The URL is kept on its own; setting it does not touch hasService.
         */
        public void setServiceFeeUrl(String serviceFeeUrl) {
            this.serviceFeeUrl = serviceFeeUrl;
        }
    }
}
