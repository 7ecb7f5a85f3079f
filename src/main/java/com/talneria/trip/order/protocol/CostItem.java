/*
 * One labelled row in a fee breakdown, with a note, an amount, a description and a link to more
 * detail. OrderDetail and PaymentItem both hold lists of these rows.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 费用明细中的一行
 */
public class CostItem implements Serializable {
    @SerializedName("label")
    private String label;
    @SerializedName("note")
    private String note;
    /**
     * The amount is text, so it is displayed exactly as sent and never summed here.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("desc")
    private String desc;
    @SerializedName("desc_url")
    private String descUrl;

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescUrl() {
        return descUrl;
    }
}
