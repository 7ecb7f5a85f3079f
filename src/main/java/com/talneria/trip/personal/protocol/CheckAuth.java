/*
 * Submitted identity details with the review status code and its display text, as Gson maps them
 * from JSON. Absent fields stay null, or 0 for the status.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 已提交的身份认证信息及审核状态
 */
public class CheckAuth {
    @SerializedName("name")
    private String name;
    @SerializedName("card_id")
    private String cardId;
    @SerializedName("status")
    private int status;
    @SerializedName("status_desc")
    private String statusDesc;

    public String getName() {
        return name;
    }

    public String getCardId() {
        return cardId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
