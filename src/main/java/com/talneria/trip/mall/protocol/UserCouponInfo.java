/*
 * One page of the user's coupons, with total_page giving the page count; each item reuses
 * MallCoupon.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户的优惠券，分页
 */
public class UserCouponInfo {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("list")
    private List<MallCoupon> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MallCoupon> getList() {
        return list;
    }
}
