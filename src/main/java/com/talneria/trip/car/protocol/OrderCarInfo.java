/*
 * Gson-decoded reply with four String fields, each bound to a snake_case JSON key. A missing key
 * leaves its field null, and no field is checked or parsed.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 获取用车成功 info
 */
public class OrderCarInfo {

    /**
     * This is separate from orderId, and nothing here ties the two, so either can be present or
     * absent on its own.
     */
    @SerializedName("no_pay_order_id")
    private String noPayOrderId;

    @SerializedName("top_notice_message")
    private String topNoticeMessage;

    @SerializedName("order_id")
    private String orderId;

    /**
     * Kept as text, so any conversion to a time or duration happens outside this class.
     */
    @SerializedName("max_retention_time")
    private String maxRetentionTime;

    public String getTopNoticeMessage() {
        return topNoticeMessage;
    }

    public void setTopNoticeMessage(String topNoticeMessage) {
        this.topNoticeMessage = topNoticeMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMaxRetentionTime() {
        return maxRetentionTime;
    }

    public void setMaxRetentionTime(String maxRetentionTime) {
        this.maxRetentionTime = maxRetentionTime;
    }

    public String getNoPayOrderId() {
        return noPayOrderId;
    }

    public void setNoPayOrderId(String noPayOrderId) {
        this.noPayOrderId = noPayOrderId;
    }
}
