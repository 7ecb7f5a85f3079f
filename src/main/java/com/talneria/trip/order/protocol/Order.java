/*
 * Holds one rental order as decoded from server JSON: Gson maps each snake_case key named in
 * @SerializedName onto the matching field, and the getters and setters only read and write those
 * fields with no checks or conversion. OrderProtocol.getOrderStatus returns it wrapped in
 * Response, so the status endpoint fills this class. Apart from the pick-up and drop-off times,
 * the times, amounts, statuses and identifiers stay as the strings received, so any parsing or
 * formatting is left to the caller.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance pass through Java serialization as a whole; every field is a
 * String or a primitive long, so nothing else in the object graph has to be serializable.
 */
public class Order implements Serializable {

    /**
     * 返回时间
     */
    @SerializedName("return_time")
    private String returnTime;

    /**
     * 取车时间
     */
    @SerializedName("order_start_time")
    private long orderStartTime;

    /**
     * 还车时间
     */
    @SerializedName("order_end_time")
    private long orderEndTime;

    /**
     * 召唤救援单号
     */
    @SerializedName("rescure_doc")
    private String rescureDoc;

    /**
     * 处理状态的描述
     */
    @SerializedName("process_status_desc")
    private String processStatusDesc;

    /**
     * 处理状态
     */
    @SerializedName("process_status")
    private String processStatus;

    /**
     * 客服订单编号
     */
    @SerializedName("consult_order_id")
    private String consultOrderId;

    /**
     * 内部订单编号
     */
    @SerializedName("order_id")
    private String orderId;

    /**
     * 平台订单编号
     */
    @SerializedName("platform_order_id")
    private String platformOrderId;

    /**
     * 预约时间
     */
    @SerializedName("booking_time")
    private String bookingTime;

    /**
     * 订单状态
     */
    @SerializedName("order_status")
    private String orderStatus;

    /**
     * 订单状态的描述
     */
    @SerializedName("order_status_desc")
    private String orderStatusDesc;

    /**
     * 车型/车辆展示名称
     */
    @SerializedName("display_name")
    private String displayName;

    /**
     * 车牌号
     */
    @SerializedName("license")
    private String license;

    /**
     * 车辆图片URL
     */
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * 取车地点
     */
    @SerializedName("borrow_place")
    private String borrowPlace;

    /**
     * 还车地点
     */
    @SerializedName("return_place")
    private String returnPlace;

    /**
     * 逾期金额
     */
    @SerializedName("overdue_amount")
    private String overdueAmount;

    /**
     * 应付金额
     */
    @SerializedName("actually_amount")
    private String actuallyAmount;

    /**
     * Unlike the start and end times, the return time is kept as the raw String from the
     * return_time key, and it is null when the key is absent.
     */
    public String getReturnTime() {
        return returnTime;
    }

    /**
     * Gson writes order_start_time into a primitive long, so a missing key leaves 0 rather than
     * null, and callers cannot tell an absent time from a zero one.
     */
    public long getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(long orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    /**
     * The same rule applies as for the start time: a missing order_end_time reads as 0.
     */
    public long getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(long orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getRescureDoc() {
        return rescureDoc;
    }

    public void setRescureDoc(String rescureDoc) {
        this.rescureDoc = rescureDoc;
    }

    public String getProcessStatusDesc() {
        return processStatusDesc;
    }

    public void setProcessStatusDesc(String processStatusDesc) {
        this.processStatusDesc = processStatusDesc;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getConsultOrderId() {
        return consultOrderId;
    }

    public void setConsultOrderId(String consultOrderId) {
        this.consultOrderId = consultOrderId;
    }

    /**
     * Three identifiers live side by side. order_id, platform_order_id and consult_order_id are
     * filled from separate keys, and none is derived from another here.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    /**
     * orderStatus is a String, while the ORDER_STATUS_* constants in OrderProtocol are ints, so a
     * caller must convert before comparing. For example, "6" parsed to 6 equals
     * ORDER_STATUS_COMPLETE.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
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

    /**
     * Amounts are Strings, so Gson copies them exactly as the server sends them. Arithmetic needs
     * parsing by the caller, and null means the key was missing.
     */
    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public String getActuallyAmount() {
        return actuallyAmount;
    }

    public void setActuallyAmount(String actuallyAmount) {
        this.actuallyAmount = actuallyAmount;
    }
}
