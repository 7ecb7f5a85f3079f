/*
 * Gson model for one parking lot and its cars: a ParkingBean with the lot's details, fees, remind
 * and feature data, a list of CarListBean entries, and a fuel-car text. The nested types are data
 * holders with getters and setters and no validation. Every count, flag and percentage is stored
 * exactly as the JSON gives it, and absent keys are left at null, 0, 0.0f or false. The outer
 * class and all three nested types implement Serializable. FeaturesDialog is an inner class, so it
 * also carries a hidden reference to its enclosing ParkingCarListInfo.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场详情及车辆信息列表
 */
public class ParkingCarListInfo implements Serializable {

    /**
     * Null when the JSON has no parking object, so callers read nested fields only after checking
     * it.
     */
    @SerializedName("parking")
    private ParkingBean parking;

    /**
     * Null, not empty, when car_list is absent. An empty JSON array gives an empty list instead.
     */
    @SerializedName("car_list")
    private List<CarListBean> carList;

    /**
     * One text for the whole response, not per car, and null when fuel_car_desc is absent.
     */
    @SerializedName("fuel_car_desc")
    private String fuelCarDesc; // 油车文案

    public ParkingBean getParking() {
        return parking;
    }

    public void setParking(ParkingBean parking) {
        this.parking = parking;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }

    public String getFuelCarDesc() {
        return fuelCarDesc;
    }

    public void setFuelCarDesc(String fuelCarDesc) {
        this.fuelCarDesc = fuelCarDesc;
    }

    /**
     * Lot details plus remind, fee, red-packet and feature fields, all filled by Gson from the
     * parking object.
     */
    public static class ParkingBean implements Serializable {
        /**
         * Four named int codes, 0 to 3. Nothing in this class compares carRemindStatus with them,
         * so any int from the JSON is stored unchanged, and callers must handle values outside 0–3
         * themselves.
         */
        public static final int REMIND_STATUS_HIDE = 0;
        public static final int REMIND_STATUS_SHOW = 1;
        public static final int REMIND_STATUS_OPEN = 2;
        public static final int REMIND_STATUS_SLOW = 3;

        /**
         * This is an int here, while ForcePlaceInfo keeps the same parking_place_id key as a
         * String. Comparing the two needs a conversion; for example, String.valueOf(12) equals
         * "12".
         */
        @SerializedName("parking_place_id")
        private int parkingPlaceId;     // 停车场ID
        @SerializedName("parking_name")
        private String parkingName;     // 停车场名称
        @SerializedName("parking_address")
        private String parkingAddress;  // 停车场地址
        /**
         * This is a primitive int, so a missing place_count reads as 0, the same as a reported
         * count of zero.
         */
        @SerializedName("place_count")
        private int placeCount; // 空车位数
        /**
         * The key is spelled fee_descrition, and the getter and setter keep that spelling, so
         * renaming them touches every caller.
         */
        @SerializedName("fee_descrition")
        private String feeDescrition;   // 费用描述
        @SerializedName("parking_image_url")
        private String parkingImageUrl;  // 停车场图片URL
        /**
         * These are two separate counters from two_seat_count and five_seat_count. Nothing sums
         * them or checks them against placeCount.
         */
        @SerializedName("two_seat_count")
        private int twoSeatCount;
        @SerializedName("five_seat_count")
        private int fiveSeatCount;
        @SerializedName("car_remind_status")
        private int carRemindStatus; // 推送开关
        /**
         * Kept as a raw string, so no parsing or comparison with the current time happens here.
         */
        @SerializedName("car_remind_end_time")
        private String carRemindEndTime; // 推送开关失效时间
        /**
         * This is a primitive boolean, so an absent red_packet reads as false.
         */
        @SerializedName("red_packet")
        private boolean redPacket;
        /**
         * The long-term fee and serviceFee come from different keys, and neither is derived from
         * the other.
         */
        @SerializedName("service_fee_long")
        private String serviceFeeLong;  //长期停车费用详情
        @SerializedName("service_fee")
        private String serviceFee;
        /**
         * The service-fee and red-packet URLs are kept as plain strings, and nothing validates
         * their form.
         */
        @SerializedName("service_fee_url")
        private String serviceFeeUrl;
        @SerializedName("red_packet_url")
        private String redPacketUrl;
        /**
         * The red-parking description and discount are both text, so the discount is not a number
         * this class can compute with.
         */
        @SerializedName("red_parking_desc")
        private String redParkingDesc;
        @SerializedName("red_parking_discount")
        private String redParkingDiscount;
        /**
         * The icon id and the charging points are both strings, and nothing here maps them to
         * resources or numbers.
         */
        @SerializedName("icon_id")
        private String iconId;
        @SerializedName("charging_points")
        private String chargingPoints;
        /**
         * The detail page address is kept as given, and is null when the key is missing.
         */
        @SerializedName("parking_detail_url")
        private String parkingDetailUrl;
        /**
         * Null when the key is absent. Gson builds each element as a ParkingFeatures.
         */
        @SerializedName("features")
        private List<ParkingFeatures> features;
        /**
         * A single dialog object whose type is the non-static inner FeaturesDialog declared in the
         * outer class.
         */
        @SerializedName("features_dialog")
        private FeaturesDialog featuresDialog;

        public int getParkingPlaceId() {
            return parkingPlaceId;
        }

        public void setParkingPlaceId(int parkingPlaceId) {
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

        public String getParkingImageUrl() {
            return parkingImageUrl;
        }

        public void setParkingImageUrl(String parkingImageUrl) {
            this.parkingImageUrl = parkingImageUrl;
        }

        public int getTwoSeatCount() {
            return twoSeatCount;
        }

        public void setTwoSeatCount(int twoSeatCount) {
            this.twoSeatCount = twoSeatCount;
        }

        public int getFiveSeatCount() {
            return fiveSeatCount;
        }

        public void setFiveSeatCount(int fiveSeatCount) {
            this.fiveSeatCount = fiveSeatCount;
        }

        public int getCarRemindStatus() {
            return carRemindStatus;
        }

        public void setCarRemindStatus(int carRemindStatus) {
            this.carRemindStatus = carRemindStatus;
        }

        public String getCarRemindEndTime() {
            return carRemindEndTime;
        }

        public void setCarRemindEndTime(String carRemindEndTime) {
            this.carRemindEndTime = carRemindEndTime;
        }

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

        public String getRedPacketUrl() {
            return redPacketUrl;
        }

        public void setRedPacketUrl(String redPacketUrl) {
            this.redPacketUrl = redPacketUrl;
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

        public FeaturesDialog getFeaturesDialog() {
            return featuresDialog;
        }

        public void setFeaturesDialog(FeaturesDialog featuresDialog) {
            this.featuresDialog = featuresDialog;
        }
    }

    /**
     * One car entry from car_list, holding identity, display, energy, price and flag fields.
     */
    public static class CarListBean implements  Serializable{
        @SerializedName("price_content")
        private String priceContent;        //价格说明内容
        @SerializedName("price_title")
        private String priceTitle;          //价格说明标题
        @SerializedName("price_url")
        private String priceUrl;
        /**
         * The price configuration stays a single string here, and nothing in this class parses it.
         */
        @SerializedName("power_price_config")
        private String powerPriceConfig;    //油电模式下的价格配置
        /**
         * fuelPercent is text while electricPercent is a float, so the two levels need different
         * handling; for example, "80" must be parsed before it is compared with 80.0f.
         */
        @SerializedName("fuel_percent")
        private String fuelPercent;         //剩余燃料百分比
        /**
         * carId is a String, so ids are compared with equals rather than ==.
         */
        @SerializedName("car_id")
        private String carId;               // 车辆id
        /**
         * The field is discount but the JSON key is the plural discounts, and only this annotation
         * ties them together.
         */
        @SerializedName("discounts")
        private String discount;            // 折扣
        @SerializedName("display_name")
        private String displayName;         // 车型名
        @SerializedName("license")
        private String license;             // 车牌号
        @SerializedName("image_url")
        private String imageUrl;            // 车型图片url
        /**
         * A float decoded from a JSON number. A missing key gives 0.0f, which cannot be told apart
         * from a reported 0.
         */
        @SerializedName("electric_percent")
        private float electricPercent;      // 电量
        /**
         * The range text is kept as a string next to the numeric electricPercent, and the two are
         * not cross-checked.
         */
        @SerializedName("battery_life")
        private String batteryLife;         // 续航
        /**
         * The seat count is an int, so an absent car_seat reads as 0.
         */
        @SerializedName("car_seat")
        private int carSeat;                // 座位数
        /**
         * This is ready-made price-and-time text, and the class does not compose it from the price
         * fields.
         */
        @SerializedName("price_time_desc")
        private String priceTimeDesc;       // 价格描述 + 时间
        /**
         * lowPower, redPacket and charging are primitive booleans that default to false. Nothing
         * here derives lowPower from electricPercent or fuelPercent.
         */
        @SerializedName("low_power")
        private boolean lowPower;
        /**
         * The int code is stored as sent, and this class defines no named values for it.
         */
        @SerializedName("power_type")
        private int powerType;
        @SerializedName("red_packet")
        private boolean redPacket;
        @SerializedName("a2a_url")
        private String a2aUrl;
        @SerializedName("charging")
        private boolean charging;   //充电中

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

        public float getElectricPercent() {
            return electricPercent;
        }

        public void setElectricPercent(float electricPercent) {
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

        public int getCarSeat() {
            return carSeat;
        }

        public void setCarSeat(int carSeat) {
            this.carSeat = carSeat;
        }

        public String getPriceTimeDesc() {
            return priceTimeDesc;
        }

        public void setPriceTimeDesc(String priceTimeDesc) {
            this.priceTimeDesc = priceTimeDesc;
        }

        public String getPriceTitle() {
            return priceTitle;
        }

        public void setPriceTitle(String priceTitle) {
            this.priceTitle = priceTitle;
        }

        public String getPriceContent() {
            return priceContent;
        }

        public void setPriceContent(String priceContent) {
            this.priceContent = priceContent;
        }

        public String getPowerPriceConfig() {
            return powerPriceConfig;
        }

        public void setPowerPriceConfig(String powerPriceConfig) {
            this.powerPriceConfig = powerPriceConfig;
        }

        public String getPriceUrl() {
            return priceUrl;
        }

        public void setPriceUrl(String priceUrl) {
            this.priceUrl = priceUrl;
        }

        public boolean isCharging() {
            return charging;
        }

        public void setCharging(boolean charging) {
            this.charging = charging;
        }

        public int getPowerType() {
            return powerType;
        }

        public void setPowerType(int powerType) {
            this.powerType = powerType;
        }

        public boolean isRedPacket() {
            return redPacket;
        }

        public void setRedPacket(boolean redPacket) {
            this.redPacket = redPacket;
        }

        public boolean isLowPower() {
            return lowPower;
        }

        public void setLowPower(boolean lowPower) {
            this.lowPower = lowPower;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getA2aUrl() {
            return a2aUrl;
        }

        public void setA2aUrl(String a2aUrl) {
            this.a2aUrl = a2aUrl;
        }
    }
    /**
     * This is a non-static inner class, so creating one in code needs an enclosing
     * ParkingCarListInfo, e.g. outer.new FeaturesDialog(), and each instance keeps a reference to
     * that outer object.
     */
    public class FeaturesDialog implements  Serializable{
        /**
         * All four keys bind to the fields below, and absent string keys stay null.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * The style is an int code with no named values here, and an absent style_id gives 0.
         */
        @SerializedName("style_id")
        private int styleId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStyleId() {
            return styleId;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

    }
}
