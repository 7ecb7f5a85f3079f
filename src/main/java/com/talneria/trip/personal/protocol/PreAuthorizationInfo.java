/*
 * Holds the data of a preAuthorization response: Gson reads the ali_orderstring key into
 * orderString, which the getter and setter expose.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 获取余额预授权支付宝支付字符串
 */

public class PreAuthorizationInfo {
    @SerializedName("ali_orderstring")
    private String orderString;

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
