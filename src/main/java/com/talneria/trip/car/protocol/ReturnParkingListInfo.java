/*
 * Maps the server's list of nearby return parking points into Java objects. Gson fills each
 * ParkingBean field named by @SerializedName from its JSON key. The fields marked @Expose with
 * both flags false hold valet-service and discount data that callers set through setters. One
 * derived rule ties the valet fee to the service flag: setServiceFee recomputes hasService, and
 * isServiceFee reads the fee text directly.
 */
package com.talneria.trip.car.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description: 车辆还车时附近还车网点列表
 */
public class ReturnParkingListInfo {

    /**
     * Filled from the JSON key "list". It stays null when the response has no such key, so callers
     * must check before iterating.
     */
    @SerializedName("list")
    private List<ParkingBean> parkingList;

    public List<ParkingBean> getParkingList() {
        return parkingList;
    }

    public void setParkingList(List<ParkingBean> parkingList) {
        this.parkingList = parkingList;
    }

    /**
     * One return point. Numeric and boolean fields are primitives, so a key missing from the JSON
     * leaves 0, 0.0 or false rather than null. Gson sets fields by reflection, so values parsed
     * from JSON bypass the setters and their side effects.
     */
    public static class ParkingBean {
        @SerializedName("parking_place_id")
        private int parkingPlaceId;
        @SerializedName("name")
        private String name;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("address")
        private String address;
        @SerializedName("park_image")
        private String parkImage;
        /**
         * Kept as text even though it names a capacity, so no number parsing happens here; carNum,
         * by contrast, is mapped as an int.
         */
        @SerializedName("capacity_num")
        private String capacityNum;//停车容量
        @SerializedName("capacity_desc")
        private String capacityDesc;//停车容量描述
        @SerializedName("parking_amount")
        private String parkingAmount;//停车费
        @SerializedName("full_tag")
        private boolean full;//是否停满
        @SerializedName("car_num")
        private int carNum;//停车数量
        @SerializedName("icon_id")
        private String iconId;//还车mark图标id

        /**
         * Also written straight from the JSON key "has_service". After parsing it keeps the server
         * value until setServiceFee or setHasService overwrites it.
         */
        @SerializedName("has_service")
        private boolean hasService;//是否使用了代客

        @Expose(serialize = false, deserialize = false)
        private String serviceFee;//代客费用

        @Expose(serialize = false, deserialize = false)
        private String serviceFeeLong;//代客费用概述

        @Expose(serialize = false, deserialize = false)
        private String moveFee;//代客移车费用

        @Expose(serialize = false, deserialize = false)
        private String serviceFeeUrl;//代客规则

        @Expose(serialize = false, deserialize = false)
        private String redParkingDesc; //小红点停车点文字描述

        @Expose(serialize = false, deserialize = false)
        private String redParkingDiscount; //小红点停车点折扣文字描述

        @Expose(serialize = false, deserialize = false)
        private DotParkingInfo dotParkingInfo; //停车点相关优惠信息

        public int getParkingPlaceId() {
            return parkingPlaceId;
        }

        public void setParkingPlaceId(int parkingPlaceId) {
            this.parkingPlaceId = parkingPlaceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getParkImage() {
            return parkImage;
        }

        public void setParkImage(String parkImage) {
            this.parkImage = parkImage;
        }

        public String getCapacityNum() {
            return capacityNum;
        }

        public void setCapacityNum(String capacityNum) {
            this.capacityNum = capacityNum;
        }

        public String getCapacityDesc() {
            return capacityDesc;
        }

        public void setCapacityDesc(String capacityDesc) {
            this.capacityDesc = capacityDesc;
        }

        public String getParkingAmount() {
            return parkingAmount;
        }

        public void setParkingAmount(String parkingAmount) {
            this.parkingAmount = parkingAmount;
        }

        public boolean isFull() {
            return full;
        }

        public void setFull(boolean full) {
            this.full = full;
        }

        public int getCarNum() {
            return carNum;
        }

        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public String getIconId() {
            return iconId;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public boolean isHasService() {
            return hasService;
        }

        public void setHasService(boolean hasService) {
            this.hasService = hasService;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
            // Overwrites hasService from the new fee. Null or "" gives false and any other text,
            // such as "5", gives true, so call setHasService afterwards if the flag must differ
            // from the fee.
            this.hasService = !TextUtils.isEmpty(serviceFee);
        }

        public String getServiceFeeLong() {
            return serviceFeeLong;
        }

        public void setServiceFeeLong(String serviceFeeLong) {
            this.serviceFeeLong = serviceFeeLong;
        }

        public String getMoveFee() {
            return moveFee;
        }

        public void setMoveFee(String moveFee) {
            this.moveFee = moveFee;
        }

        public String getServiceFeeUrl() {
            return serviceFeeUrl;
        }

        public void setServiceFeeUrl(String serviceFeeUrl) {
            this.serviceFeeUrl = serviceFeeUrl;
        }

        /**
         * Derives its answer from serviceFee alone on each call, so it can disagree with
         * isHasService when the flag came from JSON or from setHasService. For example, a parsed
         * has_service of true with no fee set still returns false here.
         */
        public boolean isServiceFee() {
            return !TextUtils.isEmpty(serviceFee);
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

        public DotParkingInfo getDotParkingInfo() {
            return dotParkingInfo;
        }

        public void setDotParkingInfo(DotParkingInfo dotParkingInfo) {
            this.dotParkingInfo = dotParkingInfo;
        }
    }
}
