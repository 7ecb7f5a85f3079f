/*
 * Gson model of one mall coupon, used both for coupons on sale and for coupons the user already
 * owns. Each field is filled from the JSON key in its SerializedName and is read only through a
 * getter.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 商城优惠券（在售的或用户已购的）
 */
public class MallCoupon {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * The price and the original price stay as the server's strings, so the caller does any
     * formatting or arithmetic.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("expiry_date")
    private String expiryDate;
    @SerializedName("desc")
    private String desc;
    /** 1：未开始 2：在售 3：已结束 4：售罄 5：新品 */
    @SerializedName("sell_status")
    private int sellStatus;
    @SerializedName("status")
    private int status;
    /** 详情页 */
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns 0 when sell_status is missing from the JSON, because Gson leaves an int field at its
     * default.
     */
    public int getSellStatus() {
        return sellStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
