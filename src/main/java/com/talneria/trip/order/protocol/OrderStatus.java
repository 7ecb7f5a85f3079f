/*
 * Models a reduced order record that Gson fills from JSON. Its seven fields reuse the same
 * @SerializedName keys as the matching fields of Order, so one order payload decodes into either
 * class with these values equal. All values are Strings and stay null when a key is missing, and
 * the accessors do no checks or conversion.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

public class OrderStatus {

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
     * 内部订单编号
     */
    @SerializedName("order_id")
    private String orderId;

    /**
     * 预约时间
     */
    @SerializedName("booking_time")
    private String bookingTime;

    /**
     * 逾期金额
     */
    @SerializedName("overdue_amount")
    private String overdueAmount;
    /**
     *应付金额
     */
    @SerializedName("actually_amount")
    private String actuallyAmount;
    /**
     * 订单状态
     */
    @SerializedName("order_status")
    private String orderStatus;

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

    /**
     * Both amounts stay as text from the server; parse them before doing any arithmetic.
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

    /**
     * The ORDER_STATUS_* constants in OrderProtocol are ints, but the status here is a String, so
     * compare only after converting it, for example "9" to 9.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

}
