/*
 * Holds one record from the Rescure_info/acd_detail reply, which DutyDetailProtocol.acdBaseInfo
 * requests by rescure_id. Gson fills each field from the snake_case JSON key named in its
 * @SerializedName, and a key absent from the reply leaves that field null. Every value, including
 * booking_time and time_acd, stays as the raw string the server sent, so any date parsing or
 * formatting happens in the caller. The getters and setters only read and write the fields, with
 * no checks.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcdBaseInfo {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("booking_time")
    private String bookingTime;
    @SerializedName("borrow_name")
    private String borrowName;
    @SerializedName("time_acd")
    private String timeAcd;
    @SerializedName("pos_acd")
    private String posAcd;
    /**
     * Filled from the JSON array pic_acd; the getter returns this same list object, so a caller
     * that edits the returned list changes the bean itself.
     */
    @SerializedName("pic_acd")
    private List<String> picAcd;
    @SerializedName("type_acd_desc")
    private String typeAcdDesc;
    @SerializedName("has_dth_desc")
    private String hasDthDesc;
    @SerializedName("type_acd_mark")
    private String typeAcdMark;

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

    public String getBorrowName() {
        return borrowName;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public String getTimeAcd() {
        return timeAcd;
    }

    public void setTimeAcd(String timeAcd) {
        this.timeAcd = timeAcd;
    }

    public String getPosAcd() {
        return posAcd;
    }

    public void setPosAcd(String posAcd) {
        this.posAcd = posAcd;
    }

    public List<String> getPicAcd() {
        return picAcd;
    }

    public void setPicAcd(List<String> picAcd) {
        this.picAcd = picAcd;
    }

    public String getTypeAcdDesc() {
        return typeAcdDesc;
    }

    public void setTypeAcdDesc(String typeAcdDesc) {
        this.typeAcdDesc = typeAcdDesc;
    }

    public String getHasDthDesc() {
        return hasDthDesc;
    }

    public void setHasDthDesc(String hasDthDesc) {
        this.hasDthDesc = hasDthDesc;
    }

    public String getTypeAcdMark() {
        return typeAcdMark;
    }

    public void setTypeAcdMark(String typeAcdMark) {
        this.typeAcdMark = typeAcdMark;
    }
}
