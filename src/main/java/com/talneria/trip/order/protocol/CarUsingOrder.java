/*
 * Holds one in-use car order as Gson decodes it from JSON: each @SerializedName gives the wire
 * key, which may differ from the field name, and every other member is a plain getter or setter
 * with no checks or side effects. The class has no explicit constructor, so decoding starts from
 * Java defaults, and any key absent from the payload leaves its field null, 0, 0f or false.
 * Implementing Serializable lets a whole instance travel through Java serialization; every field
 * is a String, int, long, float or boolean, so nothing else needs to be serializable.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarUsingOrder implements Serializable {
    @SerializedName("order_id")
    private String orderId;//子单号

    /**
     * Stored as a float exactly as sent; nothing here scales or clamps it, so a missing key reads
     * as 0f, which cannot be told apart from a sent value of 0.
     */
    @SerializedName("electric_percent")
    private float electricPercent;//出发时剩余电量

    @SerializedName("display_name")
    private String displayName;//车辆名称
    /**
     * No unit is applied here; the long is stored as received and reads 0 when the key is missing.
     */
    @SerializedName("cost_time")
    private long costTime; //计费时间

    /**
     * This and the other price fields are Strings, so their formatting comes from the server and
     * this class does no arithmetic on them.
     */
    @SerializedName("cost_price")
    private String costPrice;//计费金额
    @SerializedName("price_content")
    private String priceContent;//计费内容
    @SerializedName("price_url")
    private String priceUrl;//计费链接
    @SerializedName("battery_life")
    private String batteryLife;//续航
    /**
     * A primitive int, so when counting_down is absent the field stays 0 and reads the same as the
     * code the existing comment lists for 0.
     */
    @SerializedName("counting_down")
    private int countingDown;//订单是否计费中, 1是计费中、0 离线、2超时
    @SerializedName("car_seat")
    private String carSeat;//座位
    @SerializedName("image_url")
    private String imageUrl;//车辆图片
    /**
     * When power_type is absent the value is 0, which matches neither listed code, so callers
     * testing for 1 or 2 see neither.
     */
    @SerializedName("power_type")
    private int powerType;//1是电车、2是油车

    @SerializedName("fuel_car_desc")
    private String fuelCarDesc; //油车描述

    @SerializedName("guide_url")
    private String guideUrl;//用车引导地址

    @SerializedName("refuel_guide_tip")
    private String refuelGuideTip;//加油提示

    @SerializedName("refuel_guide_url")
    private String refuelGuideUrl;//加油指南链接

    @SerializedName("use_refuel_guide")
    private boolean useRefuelGuide;//是否使用加油指南

    @SerializedName("super_pwd")
    private String superPwd;//超级密码

    /**
     * Kept as a long as received; no unit or time zone is applied here.
     */
    @SerializedName("pick_car_time")
    private long pickCarTime;//提车时间

    @SerializedName("short_order_id")
    private String shortOrderId;//短订单号

    @SerializedName("price_title")
    private String priceTitle;//计费规则标题

    /**
     * The Java names use large-arrears wording while the wire keys use red_alert; only the key
     * strings must match the JSON, so the field names can change without affecting decoding.
     */
    @SerializedName("red_alert")
    private boolean largeArrearsAlert;//是否展示大额欠费警示
    @SerializedName("red_alert_desc")
    private String largeArrearsAlertDesc;//大额欠费警示语
    /**
     * Decoded from first_red_alert; like the other booleans it is false when the key is missing.
     */
    @SerializedName("first_red_alert")
    private boolean firstLargeArrearsAlert;//是否第一次弹
    @Expose
    private boolean checkArrears;//大额欠费状态
    /**
     * Field name commonArrearsDesc differs from key arrears_desc; it is a separate string from
     * largeArrearsAlertDesc and is filled from its own key.
     */
    @SerializedName("arrears_desc")
    private String commonArrearsDesc;//欠费提醒
    @SerializedName("expense_tag")
    private boolean expenseTag;//报账单标识
    @SerializedName("no_expense_desc")
    private String noExpenseDesc;//无报账单显示文案
    @SerializedName("first_open_door")
    private boolean firstOpenDoor;//是否首次开门
    @SerializedName("first_open_door_msg")
    private String firstOpenDoorMsg;//首次开门提示语
    @SerializedName("package_desc")
    private String packageDesc;//套餐信息显示
    @SerializedName("no_deductible")
    private String noDeductible;//免赔信息
    @SerializedName("use_pick_img")
    private boolean usePickImg;// 提车空镜头是否必填
    @SerializedName("lock_tip_desc")
    private String lockTipDesc;//锁车提示
    @SerializedName("support_force_unlock")
    private boolean supportForceUnlock;  //是否支持强行开锁
    /**
     * isPowerLow and lowPower come from two separate keys and nothing here ties them together, so
     * each must be read on its own; because the field name already starts with is, its getter is
     * isPowerLow() and its setter setPowerLow().
     */
    @SerializedName("is_power_low")
    private boolean isPowerLow; //是否是低电量
    /**
     * A missing key yields 0, the same as the first code the existing comment lists.
     */
    @SerializedName("apply_return_car_status")
    private int applyReturnCarStatus; //是否申请还车  0: 未申请 1. 申请待定 2.申请通过
    @SerializedName("borrow_name")
    private String borrowName; //借车人
    @SerializedName("low_power")
    private boolean lowPower; //是否是缺电

    /**
     * These accessors sit above the field they use; Java resolves fields regardless of declaration
     * order, so moving either has no effect.
     */
    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * Decoded from service_phone like the fields above, even though it is declared after its
     * accessors.
     */
    @SerializedName("service_phone")
    private String servicePhone;//客服电话

    public String getSuperPwd() {
        return superPwd;
    }

    public void setSuperPwd(String superPwd) {
        this.superPwd = superPwd;
    }

    public boolean isUsePickImg() {
        return usePickImg;
    }

    public void setUsePickImg(boolean usePickImg) {
        this.usePickImg = usePickImg;
    }

    public String getRefuelGuideTip() {
        return refuelGuideTip;
    }

    public void setRefuelGuideTip(String refuelGuideTip) {
        this.refuelGuideTip = refuelGuideTip;
    }

    public boolean getUseRefuelGuide() {
        return useRefuelGuide;
    }

    public void setUseRefuelGuide(boolean useRefuelGuide) {
        this.useRefuelGuide = useRefuelGuide;
    }

    public String getShortOrderId() {
        return shortOrderId;
    }

    public void setShortOrderId(String shortOrderId) {
        this.shortOrderId = shortOrderId;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getBatteryLife() {
        return batteryLife;
    }

    public void setBatteryLife(String batteryLife) {
        this.batteryLife = batteryLife;
    }

    /**
     * Maps to the key license and stays null when the payload omits it.
     */
    @SerializedName("license")
    private String license;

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

    public String getFuelCarDesc() {
        return fuelCarDesc;
    }

    public void setFuelCarDesc(String fuelCarDesc) {
        this.fuelCarDesc = fuelCarDesc;
    }

    public int getCountingDown() {
        return countingDown;
    }

    public void setCountingDown(int countingDown) {
        this.countingDown = countingDown;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * price_config and power_price_config are kept as raw Strings; nothing in this class parses
     * them, so any structure inside them is left to whoever reads them.
     */
    @SerializedName("price_config")
    private String priceConfig;
    @SerializedName("power_price_config")
    private String powerPriceConfig;
    public String getPriceConfig() {
        return priceConfig;
    }

    public void setPriceConfig(String priceConfig) {
        this.priceConfig = priceConfig;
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

    public String getPriceUrl() {
        return priceUrl;
    }

    public void setPriceUrl(String priceUrl) {
        this.priceUrl = priceUrl;
    }

    public String getPowerPriceConfig() {
        return powerPriceConfig;
    }

    public void setPowerPriceConfig(String powerPriceConfig) {
        this.powerPriceConfig = powerPriceConfig;
    }

    public long getPickCarTime() {
        return pickCarTime;
    }

    public void setPickCarTime(long pickCarTime) {
        this.pickCarTime = pickCarTime;
    }

    public boolean isFirstOpenDoor() {
        return firstOpenDoor;
    }

    public void setFirstOpenDoor(boolean firstOpenDoor) {
        this.firstOpenDoor = firstOpenDoor;
    }

    public String getFirstOpenDoorMsg() {
        return firstOpenDoorMsg;
    }

    public void setFirstOpenDoorMsg(String firstOpenDoorMsg) {
        this.firstOpenDoorMsg = firstOpenDoorMsg;
    }

    public boolean isExpenseTag() {
        return expenseTag;
    }

    public void setExpenseTag(boolean expenseTag) {
        this.expenseTag = expenseTag;
    }

    public String getNoExpenseDesc() {
        return noExpenseDesc;
    }

    public void setNoExpenseDesc(String noExpenseDesc) {
        this.noExpenseDesc = noExpenseDesc;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getRefuelGuideUrl() {
        return refuelGuideUrl;
    }

    public void setRefuelGuideUrl(String refuelGuideUrl) {
        this.refuelGuideUrl = refuelGuideUrl;
    }

    public boolean isLargeArrearsAlert() {
        return largeArrearsAlert;
    }

    public void setLargeArrearsAlert(boolean largeArrearsAlert) {
        this.largeArrearsAlert = largeArrearsAlert;
    }

    public String getLargeArrearsAlertDesc() {
        return largeArrearsAlertDesc;
    }

    public void setLargeArrearsAlertDesc(String largeArrearsAlertDesc) {
        this.largeArrearsAlertDesc = largeArrearsAlertDesc;
    }

    public boolean isFirstLargeArrearsAlert() {
        return firstLargeArrearsAlert;
    }

    public void setFirstLargeArrearsAlert(boolean firstLargeArrearsAlert) {
        this.firstLargeArrearsAlert = firstLargeArrearsAlert;
    }

    public boolean isCheckArrears() {
        return checkArrears;
    }

    public void setCheckArrears(boolean checkArrears) {
        this.checkArrears = checkArrears;
    }

    public String getCommonArrearsDesc() {
        return commonArrearsDesc;
    }

    public void setCommonArrearsDesc(String commonArrearsDesc) {
        this.commonArrearsDesc = commonArrearsDesc;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public String getNoDeductible() {
        return noDeductible;
    }

    public void setNoDeductible(String noDeductible) {
        this.noDeductible = noDeductible;
    }

    public String getLockTipDesc() {
        return lockTipDesc;
    }

    public void setLockTipDesc(String lockTipDesc) {
        this.lockTipDesc = lockTipDesc;
    }

    public boolean isSupportForceUnlock() {
        return supportForceUnlock;
    }

    public void setSupportForceUnlock(boolean supportForceUnlock) {
        this.supportForceUnlock = supportForceUnlock;
    }

    /**
     * Returns the is_power_low flag, not lowPower.
     */
    public boolean isPowerLow() {
        return isPowerLow;
    }

    /**
     * The parameter powerLow differs from the field name isPowerLow, so there is no shadowing and
     * the assignment needs no this. qualifier.
     */
    public void setPowerLow(boolean powerLow) {
        isPowerLow = powerLow;
    }

    public int getApplyReturnCarStatus() {
        return applyReturnCarStatus;
    }

    public void setApplyReturnCarStatus(int applyReturnCarStatus) {
        this.applyReturnCarStatus = applyReturnCarStatus;
    }

    /**
     * Returns the low_power flag, independent of isPowerLow().
     */
    public boolean isLowPower() {
        return lowPower;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }
}
