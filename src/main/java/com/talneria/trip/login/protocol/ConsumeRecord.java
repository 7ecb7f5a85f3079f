/*
 * Holds one billing record as Gson reads it from JSON, with each field tied to a snake_case key by
 * @SerializedName. Every value, including the money amounts and the time, stays a String, so any
 * arithmetic or date parsing is left to the caller.
 */
package com.talneria.trip.login.protocol;

import com.google.gson.annotations.SerializedName;

public class ConsumeRecord {

    /**交易订单号*/
    @SerializedName("order_id")
    private String orderId;

    /**交易时间*/
    @SerializedName("utime")
    private String utime;

    /**账单明细*/
    @SerializedName("trade_type_desc")
    private String tradeTypeDesc;

    /**交易金额*/
    @SerializedName("amount")
    private String amount;

    /**
     * Tied to the JSON key account_amount and kept as text like the other amounts; null when the
     * response omits the key.
     */
    @SerializedName("account_amount")
    private String accountAmount;

    /**
     * Tied to overdue_amount; Gson leaves it null if that key is absent.
     */
    @SerializedName("overdue_amount")
    private String overdueAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }

    public void setTradeTypeDesc(String tradeTypeDesc) {
        this.tradeTypeDesc = tradeTypeDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }
}
