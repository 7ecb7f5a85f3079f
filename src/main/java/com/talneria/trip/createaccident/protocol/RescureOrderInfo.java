/*
 * Gson target for the rescure_order response, with snake_case JSON keys mapped to fields by
 * @SerializedName and plain accessors for each field.
 */
package com.talneria.trip.createaccident.protocol;

import com.google.gson.annotations.SerializedName;

public class RescureOrderInfo {
    @SerializedName("long_order_id")
    private String longOrderId;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("borrow_name")
    private String borrowName;
    @SerializedName("booking_time")
    private String bookingTime;
    /**
     * The start and end times are held as int, while booking_time is a String, so a missing key
     * leaves 0 here but null there; callers must not treat 0 as a real time.
     */
    @SerializedName("order_start_time")
    private int orderStartTime;
    @SerializedName("order_end_time")
    private int orderEndTime;

    public String getLongOrderId() {
        return longOrderId;
    }

    public void setLongOrderId(String longOrderId) {
        this.longOrderId = longOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public int getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(int orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public int getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(int orderEndTime) {
        this.orderEndTime = orderEndTime;
    }
}
