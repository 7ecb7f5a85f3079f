/*
 * Response body of the on-sale coupon request: one list of MallCoupon, which is null if the JSON
 * omits it.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 在售优惠券
 */
public class MallCouponInfo {
    @SerializedName("list")
    private List<MallCoupon> list;

    public List<MallCoupon> getList() {
        return list;
    }
}
