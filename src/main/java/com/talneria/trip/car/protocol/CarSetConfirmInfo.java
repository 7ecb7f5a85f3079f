/*
 * Holds a server response about a car and its order options, filled by Gson. Each @SerializedName
 * binds a field to a snake_case JSON key, and the nested static classes model the sub-objects: the
 * disregard-abatement block, package rules with their festival coupon lists, supplementary auth
 * text and day package rules. Data flows one way, from JSON through the fields to the getters. No
 * method computes or checks anything, so each value is what the response held, or the Java default
 * when a key is absent. The outer class and each nested class declared here implement
 * Serializable, so the graph can also go through Java serialization when its runtime values allow
 * it.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Primitive fields (boolean, int, float) keep false or 0 when the JSON lacks their key, while
 * object fields stay null, so callers must null-check strings, lists and nested beans before use.
 */
public class CarSetConfirmInfo implements Serializable {

    /**
     * Time values here, such as car_clean_time and return_img_time, are kept as the raw strings
     * sent; this class parses no format and enforces none.
     */
    @SerializedName("car_clean_time")
    private String carCleanTime;
    @SerializedName("car_seat")
    private String carSeat;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("return_img_time")
    private String returnImgTime;
    @SerializedName("no_pay_order_id")
    private String noPayOrderId;
    /**
     * Stays null when the response has no supplementary_auth_info object, so check it before
     * reading its content or end time.
     */
    @SerializedName("supplementary_auth_info")
    private SupplementaryAuthInfo supplementaryAuthInfo;
    /**
     * An absent low_power key reads as false, the same as a response that sends false.
     */
    @SerializedName("low_power")
    private boolean lowPower;// 低电量
    @SerializedName("display_name")
    private String displayName;
    /**
     * With the key absent, Gson leaves 0, which the field's own note gives as the electric value,
     * so a missing power_type cannot be told apart from an electric car.
     */
    @SerializedName("power_type")
    private int powerType; //订单能源类型(0:电车; 1:油车)
    /**
     * Amounts such as power_amount, power_discount and account_amount arrive as text; any
     * arithmetic needs the caller to parse them first, and a blank or malformed value is kept as
     * is.
     */
    @SerializedName("power_amount")
    private String powerAmount;
    @SerializedName("power_tag")
    private boolean powerTag;
    /**
     * Gson fills this List as an ArrayList in response order, and getReturnImg hands out that same
     * instance, so edits a caller makes to it change this object.
     */
    @SerializedName("return_img")
    private List<String> returnImg;
    /**
     * No range is checked on electric_percent, battery_life or full_battery_life; each float holds
     * whatever number the server sent.
     */
    @SerializedName("electric_percent")
    private float electricPercent;
    @SerializedName("battery_life")
    private float batteryLife;//当前电量可行驶里程
    @SerializedName("full_battery_life")
    private float fullBatteryLife;//满电可行驶里程
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string stays a String,
     * any number becomes a Double, an object becomes a Map and an array a List. Callers must test
     * the type with instanceof before casting, or a ClassCastException follows.
     */
    @SerializedName("car_type")
    private Object carType;

    @SerializedName("license")
    private String license;
    @SerializedName("power_desc")
    private String powerDesc;
    /**
     * URL fields such as power_guide_url, supplement_deposit_url, price_url and image_url are
     * plain strings; none is validated or resolved here.
     */
    @SerializedName("power_guide_url")
    private String powerGuideUrl;
    @SerializedName("power_discount")
    private String powerDiscount;
    @SerializedName("supplement_deposit_url")
    private String supplementDepositUrl;

    public String getFestivalPackageDesc() {
        return festivalPackageDesc;
    }

    public void setFestivalPackageDesc(String festivalPackageDesc) {
        this.festivalPackageDesc = festivalPackageDesc;
    }

    public String getUseFestivalCouponDesc() {
        return useFestivalCouponDesc;
    }

    public void setUseFestivalCouponDesc(String useFestivalCouponDesc) {
        this.useFestivalCouponDesc = useFestivalCouponDesc;
    }

    /**
     * These fields sit below their accessors. Java allows this inside a class body, and Gson binds
     * by annotation, so their position has no effect on mapping.
     */
    @SerializedName("festival_package_desc")
    private String festivalPackageDesc;//春节套餐
    @SerializedName("use_festival_coupon_desc")
    private String useFestivalCouponDesc;//使用春节券的文案
    @SerializedName("hour_package_desc")
    private String hourPackageDesc;
    @SerializedName("appoint_time_desc")
    private String appointTimeDesc;

    @SerializedName("day_package_tag")
    private String dayPackageTag;// N 0 推荐选项的tag
    @SerializedName("account_amount")
    private String accountAmount;//实付账户余额
    @SerializedName("package_desc")
    private String packageDesc;//行程套餐
    /**
     * Each rule's checked flag is separate local state; see DayPackageRule for how it is set.
     */
    @SerializedName("day_package_rule")
    private List<DayPackageRule> dayPackageRule;
    @SerializedName("disregard_abatement")
    private DisregardAbatementBean disregardAbatement;
    /**
     * Declared as the concrete ArrayList, unlike the List-typed fields. Gson therefore
     * instantiates an ArrayList directly, and setPackageRule accepts only an ArrayList.
     */
    @SerializedName("package_rule")
    private ArrayList<PackageRuleBean> packageRule;
    @SerializedName("price_url")
    private String priceUrl;//订单资费入参
    @SerializedName("fuel_car_desc")
    private String fuelCarDesc;

    public String getMembershipCardDesc() {
        return membershipCardDesc;
    }

    public void setMembershipCardDesc(String membershipCardDesc) {
        this.membershipCardDesc = membershipCardDesc;
    }

    @SerializedName("membership_card_desc")
    private String membershipCardDesc;


    public String getFuelCarDesc() {
        return fuelCarDesc;
    }

    public void setFuelCarDesc(String fuelCarDesc) {
        this.fuelCarDesc = fuelCarDesc;
    }

    public String getAppointTimeDesc() {
        return appointTimeDesc;
    }

    public void setAppointTimeDesc(String appointTimeDesc) {
        this.appointTimeDesc = appointTimeDesc;
    }

    public String getDayPackageTag() {
        return dayPackageTag;
    }

    public void setDayPackageTag(String dayPackageTag) {
        this.dayPackageTag = dayPackageTag;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public DisregardAbatementBean getDisregardAbatement() {
        return disregardAbatement;
    }

    public void setDisregardAbatement(DisregardAbatementBean disregardAbatement) {
        this.disregardAbatement = disregardAbatement;
    }

    public ArrayList<PackageRuleBean> getPackageRule() {
        return packageRule;
    }

    public void setPackageRule(ArrayList<PackageRuleBean> packageRule) {
        this.packageRule = packageRule;
    }

    public String getCarCleanTime() {
        return carCleanTime;
    }

    public void setCarCleanTime(String carCleanTime) {
        this.carCleanTime = carCleanTime;
    }


    public SupplementaryAuthInfo getSupplementaryAuthInfo() {
        return supplementaryAuthInfo;
    }

    public void setSupplementaryAuthInfo(SupplementaryAuthInfo supplementaryAuthInfo) {
        this.supplementaryAuthInfo = supplementaryAuthInfo;
    }

    public String getNoPayOrderId() {
        return noPayOrderId;
    }

    public void setNoPayOrderId(String noPayOrderId) {
        this.noPayOrderId = noPayOrderId;
    }

    public String getReturnImgTime() {
        return returnImgTime;
    }

    public void setReturnImgTime(String returnImgTime) {
        this.returnImgTime = returnImgTime;
    }


    public List<String> getReturnImg() {
        return returnImg;
    }

    /**
     * Stores the caller's list as given, without a copy, so later changes the caller makes to it
     * show here too.
     */
    public void setReturnImg(List<String> returnImg) {
        this.returnImg = returnImg;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public String getSupplementDepositUrl() {
        return supplementDepositUrl;
    }

    public void setSupplementDepositUrl(String supplementDepositUrl) {
        this.supplementDepositUrl = supplementDepositUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so setChecked calls on its elements change the
     * state that every holder of this object sees.
     */
    public List<DayPackageRule> getDayPackageRule() {
        return dayPackageRule;
    }

    public void setDayPackageRule(List<DayPackageRule> dayPackageRule) {
        this.dayPackageRule = dayPackageRule;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public void setPriceUrl(String priceUrl) {
        this.priceUrl = priceUrl;
    }

    /**
     * Groups the disregard-abatement text fields with two flags. The amount stays a string, and
     * both booleans read false when their keys are missing, so an absent
     * can_cancel_disregard_abatement means not cancellable.
     */
    public static class DisregardAbatementBean implements Serializable {

        @SerializedName("disregard_abatement_title")
        private String disregardAbatementTitle;
        @SerializedName("disregard_abatement_subtitle")
        private String disregardAbatementSubtitle;
        @SerializedName("disregard_abatement_amount")
        private String disregardAbatementAmount;
        @SerializedName("un_disregard_abatement_desc")
        private String unDisregardAbatementDesc;
        @SerializedName("disregard_abatement_mark")
        private String disregardAbatementMark;
        /**
         * This flag and canCancelDisregardAbatement are independent booleans; this class keeps no
         * rule linking them.
         */
        @SerializedName("disregard_abatement_tag")
        private boolean disregardAbatementTag;//是否勾选免赔
        @SerializedName("can_cancel_disregard_abatement")
        private boolean canCancelDisregardAbatement;//是否可取消免赔

        public String getDisregardAbatementTitle() {
            return disregardAbatementTitle;
        }

        public void setDisregardAbatementTitle(String disregardAbatementTitle) {
            this.disregardAbatementTitle = disregardAbatementTitle;
        }

        public String getDisregardAbatementSubtitle() {
            return disregardAbatementSubtitle;
        }

        public void setDisregardAbatementSubtitle(String disregardAbatementSubtitle) {
            this.disregardAbatementSubtitle = disregardAbatementSubtitle;
        }

        public String getDisregardAbatementAmount() {
            return disregardAbatementAmount;
        }

        public void setDisregardAbatementAmount(String disregardAbatementAmount) {
            this.disregardAbatementAmount = disregardAbatementAmount;
        }

        public String getUnDisregardAbatementDesc() {
            return unDisregardAbatementDesc;
        }

        public void setUnDisregardAbatementDesc(String unDisregardAbatementDesc) {
            this.unDisregardAbatementDesc = unDisregardAbatementDesc;
        }

        public String getDisregardAbatementMark() {
            return disregardAbatementMark;
        }

        public void setDisregardAbatementMark(String disregardAbatementMark) {
            this.disregardAbatementMark = disregardAbatementMark;
        }

        public boolean isDisregardAbatementTag() {
            return disregardAbatementTag;
        }

        public void setDisregardAbatementTag(boolean disregardAbatementTag) {
            this.disregardAbatementTag = disregardAbatementTag;
        }

        public boolean isCanCancelDisregardAbatement() {
            return canCancelDisregardAbatement;
        }

        public void setCanCancelDisregardAbatement(boolean canCancelDisregardAbatement) {
            this.canCancelDisregardAbatement = canCancelDisregardAbatement;
        }
    }

    /**
     * One package entry from package_rule. packageType is a plain int with no constants defined
     * here, so its meaning comes only from the values the server sends.
     */
    public static class PackageRuleBean implements Serializable {

        @SerializedName("package_type")
        private int packageType;
        @SerializedName("package_desc")
        private String packageDesc;
        @SerializedName("rule")
        private String rule;
        @SerializedName("other_rule")
        private OtherRuleBean otherRule;
        @SerializedName("red_packet")
        private boolean redPacket;
        @SerializedName("discounts")
        private String discounts;
        @SerializedName("charge_desc")
        private String chargeDesc;
        private String coupon_rule;
        @SerializedName("ext_config")
        private HourlyPackageInfo extConfig;

        public HourlyPackageInfo getExtConfig() {
            return extConfig;
        }

        public void setExtConfig(HourlyPackageInfo extConfig) {
            this.extConfig = extConfig;
        }

        public String getCoupon_rule() {
            return coupon_rule;
        }

        public void setCoupon_rule(String coupon_rule) {
            this.coupon_rule = coupon_rule;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public void setPackageDesc(String packageDesc) {
            this.packageDesc = packageDesc;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public OtherRuleBean getOtherRule() {
            return otherRule;
        }

        public void setOtherRule(OtherRuleBean otherRule) {
            this.otherRule = otherRule;
        }

        public boolean isRedPacket() {
            return redPacket;
        }

        public void setRedPacket(boolean redPacket) {
            this.redPacket = redPacket;
        }

        public String getDiscounts() {
            return discounts;
        }

        public void setDiscounts(String discounts) {
            this.discounts = discounts;
        }

        public String getChargeDesc() {
            return chargeDesc;
        }

        public void setChargeDesc(String chargeDesc) {
            this.chargeDesc = chargeDesc;
        }

        /**
         * Only wraps the spring_festival_coupon array. It stays null when that key is absent and
         * becomes an empty list when the JSON sends [].
         */
        public static class OtherRuleBean implements Serializable {

            @SerializedName("spring_festival_coupon")
            private List<SpringFestivalCouponBean> springFestivalCoupon;

            public List<SpringFestivalCouponBean> getSpringFestivalCoupon() {
                return springFestivalCoupon;
            }

            public void setSpringFestivalCoupon(List<SpringFestivalCouponBean> springFestivalCoupon) {
                this.springFestivalCoupon = springFestivalCoupon;
            }

            /**
             * start_time and end_time stay raw strings; this class neither parses them nor checks
             * that the start comes before the end.
             */
            public static class SpringFestivalCouponBean implements Serializable {

                @SerializedName("record_id")
                private String recordId;
                @SerializedName("coupon_name")
                private String couponName;
                @SerializedName("start_time")
                private String startTime;
                @SerializedName("end_time")
                private String endTime;
                @SerializedName("festival_coupon_id")
                private String festivalCouponId;

                public String getRecordId() {
                    return recordId;
                }

                public void setRecordId(String recordId) {
                    this.recordId = recordId;
                }

                public String getCouponName() {
                    return couponName;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getFestivalCouponId() {
                    return festivalCouponId;
                }

                public void setFestivalCouponId(String festivalCouponId) {
                    this.festivalCouponId = festivalCouponId;
                }
            }
        }
    }

    /**
     * Both values are text as sent. end_time is not parsed, so any comparison with the current
     * time needs the caller to parse it.
     */
    public static class SupplementaryAuthInfo implements Serializable {
        @SerializedName("content")
        private String content;//补充五花信息的文案
        @SerializedName("end_time")
        private String endTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }


    /**
     * Gson fills type and desc from each day_package_rule element, while checked holds the
     * client's selection for that element.
     */
    public static class DayPackageRule implements Serializable {
        @SerializedName("type")
        private int type; //套餐类型(1:两百公里;2:6;3:8; 5:20分钟;7:40分钟)
        @SerializedName("desc")
        private String desc; //套餐描述
        @Expose(serialize = false, deserialize = false)
        private boolean checked;//是否选择日套餐

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Sets only this element. Nothing in the class clears the other entries, so a caller that
         * allows a single selection must unset the rest itself.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public String getPowerDesc() {
        return powerDesc;
    }

    public void setPowerDesc(String powerDesc) {
        this.powerDesc = powerDesc;
    }

    public String getPowerDiscount() {
        return powerDiscount;
    }

    public void setPowerDiscount(String powerDiscount) {
        this.powerDiscount = powerDiscount;
    }

    public boolean isPowerTag() {
        return powerTag;
    }

    public void setPowerTag(boolean powerTag) {
        this.powerTag = powerTag;
    }

    public String getPowerAmount() {
        return powerAmount;
    }

    public void setPowerAmount(String powerAmount) {
        this.powerAmount = powerAmount;
    }

    public String getHourPackageDesc() {
        return hourPackageDesc;
    }

    public void setHourPackageDesc(String hourPackageDesc) {
        this.hourPackageDesc = hourPackageDesc;
    }

    public String getPowerGuideUrl() {
        return powerGuideUrl;
    }

    public void setPowerGuideUrl(String powerGuideUrl) {
        this.powerGuideUrl = powerGuideUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public float getElectricPercent() {
        return electricPercent;
    }

    public void setElectricPercent(float electricPercent) {
        this.electricPercent = electricPercent;
    }

    public float getBatteryLife() {
        return batteryLife;
    }

    public void setBatteryLife(float batteryLife) {
        this.batteryLife = batteryLife;
    }

    public float getFullBatteryLife() {
        return fullBatteryLife;
    }

    public void setFullBatteryLife(float fullBatteryLife) {
        this.fullBatteryLife = fullBatteryLife;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(String carSeat) {
        this.carSeat = carSeat;
    }

    public Object getCarType() {
        return carType;
    }

    public void setCarType(Object carType) {
        this.carType = carType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }
}
