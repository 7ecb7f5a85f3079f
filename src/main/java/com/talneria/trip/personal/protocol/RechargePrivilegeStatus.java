/*
 * Single status code for a recharge promotion as mapped by Gson, 0 when absent.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 充值优惠状态
 */
public class RechargePrivilegeStatus {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
