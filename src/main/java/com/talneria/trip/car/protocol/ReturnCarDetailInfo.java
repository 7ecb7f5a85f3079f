/*
 * Holds the details of one car-return order as read from JSON by Gson. Each @SerializedName
 * annotation binds a snake_case key to a field, and Gson fills the fields directly, so the getters
 * and setters play no part in parsing. Money, mileage, place and text values are kept as strings
 * exactly as received, with no parsing or arithmetic here, while flags are booleans and counts are
 * ints. Price breakdowns arrive as nested CostItem lists. The object keeps no state beyond its own
 * fields and needs no call order: once filled, callers read it through the accessors.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;
import com.talneria.trip.order.protocol.CostItem;
import com.talneria.trip.order.protocol.OrderDetail;

import java.util.List;

/**
 * There is only the implicit no-argument constructor and no field initializer. Any key missing
 * from the JSON leaves its field at the Java default: null for String, List and object fields,
 * false for booleans and 0 for int and long. Readers therefore cannot tell an absent number or
 * flag from one sent as 0 or false.
 */
public class ReturnCarDetailInfo {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("booking_time")
    private String bookingTime;
    /**
     * Parsed as an int. Gson also accepts a numeric string such as "3" here, but text that is not
     * a number makes the whole parse fail rather than only this field.
     */
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("order_status_desc")
    private String orderStatusDesc;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("license")
    private String license;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("borrow_place")
    private String borrowPlace;
    @SerializedName("return_place")
    private String returnPlace;
    /**
     * Amounts are strings, so a value such as "12.50" keeps its exact text and formatting.
     * Converting it to a number is left to whoever reads it, and an absent key gives null, not
     * zero.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("already_amount")
    private String alreadyAmount;
    /**
     * Counts are ints, so an absent reduced_num reads as 0, the same as an explicit 0.
     */
    @SerializedName("reduced_num")
    private int reducedNum;
    @SerializedName("service_num")
    private int serviceNum;
    @SerializedName("mileage_amount")
    private String mileageAmount;
    @SerializedName("time_rent_amount")
    private String timeRentAmount;
    /**
     * Mileage and rental time are plain strings too; any unit or format is whatever the JSON
     * carries.
     */
    @SerializedName("order_mileage")
    private String orderMileage;
    @SerializedName("order_time_rent")
    private String orderTimeRent;
    @SerializedName("reduced_amount")
    private String reducedAmount;
    @SerializedName("actually_amount")
    private String actuallyAmount;
    @SerializedName("service_amount")
    private String serviceAmount;
    @SerializedName("use_car_amount")
    private String useCarAmount;
    @SerializedName("peccancy_record")
    private String peccancyRecord;
    @SerializedName("overdue_amount")
    private String overdueAmount;
    @SerializedName("peccancy_status")
    private String peccancyStatus;
    @SerializedName("peccancy_status_desc")
    private String peccancyStatusDesc;
    /**
     * Boolean flags such as this one read false whenever the key is missing, exactly as if false
     * had been sent.
     */
    @SerializedName("company_tag")
    private boolean companyTag;
    @SerializedName("company_amount")
    private String companyAmount;
    @SerializedName("company_discount")
    private String companyDiscount;
    @SerializedName("company_desc")
    private String companyDesc;
    @SerializedName("daily_meal_tag")
    private boolean dailyMealTag;
    @SerializedName("daily_amount")
    private String dailyAmount;
    @SerializedName("daily_desc")
    private String dailyDesc;
    @SerializedName("return_amount")
    private String returnAmount;
    @SerializedName("return_discount")
    private String returnDiscount;
    @SerializedName("return_remark")
    private String returnRemark;
    @SerializedName("activity_img_url")
    private String activityImgUrl;
    @SerializedName("no_deductible")
    private String noDeductible;
    @SerializedName("no_deductible_amount")
    private String noDeductibleAmount;
    @SerializedName("no_deductible_desc")
    private String noDeductibleDesc;
    @SerializedName("day_cap")
    private String dayCap;
    @SerializedName("day_cap_amount")
    private String dayCapAmount;
    @SerializedName("order_mileage_tag")
    private boolean orderMileageTag;
    @SerializedName("mileage_amount_tag")
    private boolean mileageAmountTag;
    @SerializedName("order_time_tag")
    private boolean orderTimeTag;
    @SerializedName("share_link")
    private String shareLink;
    @SerializedName("share_img_url")
    private String shareImgUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_desc")
    private String shareDesc;
    /**
     * The JSON key is feedback_tip while the field and its accessors say feedBackTip. The
     * annotation string, not the Java name, decides the match, so renaming the field is harmless
     * but editing the annotation stops the value from being read.
     */
    @SerializedName("feedback_tip")
    private String feedBackTip;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("return_tag")
    private boolean returnTag;

    @SerializedName("no_deductible_tip")
    private String noDeductibleTip;

    @SerializedName("overflow_amount")
    private String overflowAmount;

    @SerializedName("overflow_tip")
    private String overflowTip;

    /**
     * An int, so an absent rest_confirm_time reads as 0.
     */
    @SerializedName("rest_confirm_time")
    private int restConfirmTime;

    @SerializedName("reduce_tip")
    private String reduceTip;
    @SerializedName("package_rule")
    private String packageRule;
    /**
     * The key package_time is stored in packageInfo and exposed as getPackageInfo/setPackageInfo.
     * Code that looks for a time accessor has to use these names.
     */
    @SerializedName("package_time")
    private String packageInfo;

    @SerializedName("reimburse_tag")
    private boolean reimburseTag;

    /**
     * The nested ext_price object is built with OrderDetail.ExtPriceBean from the order protocol
     * package, so its accepted shape follows that class. It stays null when the key is absent.
     */
    @SerializedName("ext_price")
    private OrderDetail.ExtPriceBean extPrice;


    @SerializedName("price_adjustment_type")
    private String priceAdjustmentType;

    @SerializedName("reward_type")
    private String rewardType;

    /**
     * Stays null, not empty, when cost_list is absent; an empty JSON array gives an empty list.
     * Gson chooses a concrete List for the declared interface type.
     */
    @SerializedName("cost_list")
    private List<CostItem> costList;

    /**
     * Returns the stored reference itself, so changes made through it are seen by this object.
     */
    public OrderDetail.ExtPriceBean getExtPrice() {
        return extPrice;
    }

    public void setExtPrice(OrderDetail.ExtPriceBean extPrice) {
        this.extPrice = extPrice;
    }

    public boolean isReimburseTag() {
        return reimburseTag;
    }

    public void setReimburseTag(boolean reimburseTag) {
        this.reimburseTag = reimburseTag;
    }

    /**
     * Declared between methods; a field's position in the class does not affect Gson's binding. It
     * is a long, so values above 2147483647 fit here where an int field would fail to parse.
     */
    @SerializedName("return_timestamp")
    private long returnTimeStamp;


    public long getReturnTimeStamp() {
        return returnTimeStamp;
    }

    public void setReturnTimeStamp(long returnTimeStamp) {
        this.returnTimeStamp = returnTimeStamp;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getFeedBackTip() {
        return feedBackTip;
    }

    public void setFeedBackTip(String feedBackTip) {
        this.feedBackTip = feedBackTip;
    }

    public String getOverflowAmount() {
        return overflowAmount;
    }

    public void setOverflowAmount(String overflowAmount) {
        this.overflowAmount = overflowAmount;
    }

    public String getOverflowTip() {
        return overflowTip;
    }

    public void setOverflowTip(String overflowTip) {
        this.overflowTip = overflowTip;
    }

    public int getRestConfirmTime() {
        return restConfirmTime;
    }

    public void setRestConfirmTime(int restConfirmTime) {
        this.restConfirmTime = restConfirmTime;
    }

    public String getReduceTip() {
        return reduceTip;
    }

    public void setReduceTip(String reduceTip) {
        this.reduceTip = reduceTip;
    }

    public String getPackageRule() {
        return packageRule;
    }

    public void setPackageRule(String packageRule) {
        this.packageRule = packageRule;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public boolean isMileageAmountTag() {
        return mileageAmountTag;
    }

    public void setMileageAmountTag(boolean mileageAmountTag) {
        this.mileageAmountTag = mileageAmountTag;
    }

    public boolean isOrderMileageTag() {
        return orderMileageTag;
    }

    public void setOrderMileageTag(boolean orderMileageTag) {
        this.orderMileageTag = orderMileageTag;
    }

    public boolean isOrderTimeTag() {
        return orderTimeTag;
    }

    public void setOrderTimeTag(boolean orderTimeTag) {
        this.orderTimeTag = orderTimeTag;
    }

    public String getDailyAmount() {
        return dailyAmount;
    }

    public void setDailyAmount(String dailyAmount) {
        this.dailyAmount = dailyAmount;
    }

    public String getDailyDesc() {
        return dailyDesc;
    }

    public void setDailyDesc(String dailyDesc) {
        this.dailyDesc = dailyDesc;
    }

    public String getNoDeductible() {
        return noDeductible;
    }

    public void setNoDeductible(String noDeductible) {
        this.noDeductible = noDeductible;
    }

    public String getNoDeductibleAmount() {
        return noDeductibleAmount;
    }

    public void setNoDeductibleAmount(String noDeductibleAmount) {
        this.noDeductibleAmount = noDeductibleAmount;
    }

    public String getNoDeductibleDesc() {
        return noDeductibleDesc;
    }

    public void setNoDeductibleDesc(String noDeductibleDesc) {
        this.noDeductibleDesc = noDeductibleDesc;
    }

    public String getNoDeductibleTip() {
        return noDeductibleTip;
    }

    public void setNoDeductibleTip(String noDeductibleTip) {
        this.noDeductibleTip = noDeductibleTip;
    }

    public String getDayCap() {
        return dayCap;
    }

    public void setDayCap(String dayCap) {
        this.dayCap = dayCap;
    }

    public String getDayCapAmount() {
        return dayCapAmount;
    }

    public void setDayCapAmount(String dayCapAmount) {
        this.dayCapAmount = dayCapAmount;
    }

    public boolean isCompanyTag() {
        return companyTag;
    }

    public void setCompanyTag(boolean companyTag) {
        this.companyTag = companyTag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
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

    public String getBorrowPlace() {
        return borrowPlace;
    }

    public void setBorrowPlace(String borrowPlace) {
        this.borrowPlace = borrowPlace;
    }

    public String getReturnPlace() {
        return returnPlace;
    }

    public void setReturnPlace(String returnPlace) {
        this.returnPlace = returnPlace;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAlreadyAmount() {
        return alreadyAmount;
    }

    public void setAlreadyAmount(String alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }

    public int getReducedNum() {
        return reducedNum;
    }

    public void setReducedNum(int reducedNum) {
        this.reducedNum = reducedNum;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getMileageAmount() {
        return mileageAmount;
    }

    public void setMileageAmount(String mileageAmount) {
        this.mileageAmount = mileageAmount;
    }

    public String getTimeRentAmount() {
        return timeRentAmount;
    }

    public void setTimeRentAmount(String timeRentAmount) {
        this.timeRentAmount = timeRentAmount;
    }

    public String getOrderMileage() {
        return orderMileage;
    }

    public void setOrderMileage(String orderMileage) {
        this.orderMileage = orderMileage;
    }

    public String getOrderTimeRent() {
        return orderTimeRent;
    }

    public void setOrderTimeRent(String orderTimeRent) {
        this.orderTimeRent = orderTimeRent;
    }

    public String getReducedAmount() {
        return reducedAmount;
    }

    public void setReducedAmount(String reducedAmount) {
        this.reducedAmount = reducedAmount;
    }

    public String getActuallyAmount() {
        return actuallyAmount;
    }

    public void setActuallyAmount(String actuallyAmount) {
        this.actuallyAmount = actuallyAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getUseCarAmount() {
        return useCarAmount;
    }

    public void setUseCarAmount(String useCarAmount) {
        this.useCarAmount = useCarAmount;
    }

    public String getPeccancyRecord() {
        return peccancyRecord;
    }

    public void setPeccancyRecord(String peccancyRecord) {
        this.peccancyRecord = peccancyRecord;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public String getPeccancyStatus() {
        return peccancyStatus;
    }

    public void setPeccancyStatus(String peccancyStatus) {
        this.peccancyStatus = peccancyStatus;
    }

    public String getPeccancyStatusDesc() {
        return peccancyStatusDesc;
    }

    public void setPeccancyStatusDesc(String peccancyStatusDesc) {
        this.peccancyStatusDesc = peccancyStatusDesc;
    }

    public String getCompanyAmount() {
        return companyAmount;
    }

    public void setCompanyAmount(String companyAmount) {
        this.companyAmount = companyAmount;
    }

    public String getCompanyDiscount() {
        return companyDiscount;
    }

    public void setCompanyDiscount(String companyDiscount) {
        this.companyDiscount = companyDiscount;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public boolean isDailyMealTag() {
        return dailyMealTag;
    }

    public void setDailyMealTag(boolean dailyMealTag) {
        this.dailyMealTag = dailyMealTag;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getReturnDiscount() {
        return returnDiscount;
    }

    public void setReturnDiscount(String returnDiscount) {
        this.returnDiscount = returnDiscount;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getPriceAdjustmentType() {
        return priceAdjustmentType;
    }

    public void setPriceAdjustmentType(String priceAdjustmentType) {
        this.priceAdjustmentType = priceAdjustmentType;
    }

    public boolean isReturnTag() {
        return returnTag;
    }

    public void setReturnTag(boolean returnTag) {
        this.returnTag = returnTag;
    }

    /**
     * Returns the same list instance the object holds, not a copy. Adding or removing items
     * through it changes this object's cost list.
     */
    public List<CostItem> getCostList() {
        return costList;
    }

    /**
     * Keeps the caller's list by reference, and null is accepted as is.
     */
    public void setCostList(List<CostItem> costList) {
        this.costList = costList;
    }

    /**
     * Groups three CostItem lists under the keys reduce_prices, other_prices and out_prices, and
     * each stays null when its key is missing. Being static, it can be created without an
     * enclosing ReturnCarDetailInfo instance.
     */
    public static class ExtPriceBean {
        @SerializedName("reduce_prices")
        private List<CostItem> reducePrices;
        @SerializedName("other_prices")
        private List<CostItem> otherPrices;
        @SerializedName("out_prices")
        private List<CostItem> outPrices;

        public List<CostItem> getReducePrices() {
            return reducePrices;
        }

        public void setReducePrices(List<CostItem> reducePrices) {
            this.reducePrices = reducePrices;
        }

        public List<CostItem> getOtherPrices() {
            return otherPrices;
        }

        public void setOtherPrices(List<CostItem> otherPrices) {
            this.otherPrices = otherPrices;
        }

        /**
         * Like the other list getters here, it hands back the held reference unchanged.
         */
        public List<CostItem> getOutPrices() {
            return outPrices;
        }

        public void setOutPrices(List<CostItem> outPrices) {
            this.outPrices = outPrices;
        }

    }

}
