/*
 * Gson-mapped parameters a web page passes for a deposit top-up. The amount stays the string as
 * received, and type picks the flow.
 */
package com.talneria.trip.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * H5 发起补交押金时传来的参数
 */
public class JsSupplementDeposit {
    /** 1：选择支付方式充值，其它：预授权 */
    @SerializedName("type")
    private int type;
    @SerializedName("amount")
    private String amount;

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
