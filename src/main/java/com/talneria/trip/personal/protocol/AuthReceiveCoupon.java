/*
 * Wraps one coupon text string that Gson maps from the receive_coupon_desc key.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

public class AuthReceiveCoupon {

    /**
     * 后台计算的文案
     */
    @SerializedName("receive_coupon_desc")
    private String receiveCouponDesc;

    /**
     * Null when that key is absent.
     */
    public String getReceiveCouponDesc() {
        return receiveCouponDesc;
    }

    public void setReceiveCouponDesc(String receiveCouponDesc) {
        this.receiveCouponDesc = receiveCouponDesc;
    }

}
