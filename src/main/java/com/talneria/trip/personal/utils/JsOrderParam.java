/*
 * Order parameters a web page sends to start a payment, mapped by Gson from JSON.
 */
package com.talneria.trip.personal.utils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * H5 发起支付时传来的订单参数
 */
public class JsOrderParam {
    /**
     * The amount is kept as the string sent; parse it before any arithmetic.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("charge_type")
    private int chargeType;
    @SerializedName("order_id")
    private String orderId;
    /**
     * goods_extra arrives as a JSON object of string pairs. It is null when absent.
     */
    @SerializedName("goods_extra")
    private Map<String, String> goodsExtra;

    public String getAmount() {
        return amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public Map<String, String> getGoodsExtra() {
        return goodsExtra;
    }
}
