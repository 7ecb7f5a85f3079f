/*
 * Gson model of one membership card. The on-sale list and the user's own cards use it directly,
 * and purchase history records extend it. Fields map to the JSON keys in their SerializedName and
 * are exposed only through getters.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 会员卡（在售的或用户已购的）
 */
public class MembershipCard {
    @SerializedName("name")
    private String name;
    @SerializedName("number")
    private String number;
    /**
     * The discount, price and original price are strings as sent, so display needs no number
     * conversion.
     */
    @SerializedName("discount")
    private String discount;
    @SerializedName("price")
    private String price;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("desc")
    private String desc;
    @SerializedName("expiry_date")
    private String expiryDate;
    /** 1：未开始 2：在售 3：已结束 4：售罄 5：新品 */
    @SerializedName("sell_status")
    private int sellStatus;
    @SerializedName("status")
    private int status;
    /** 卡面风格 */
    @SerializedName("style_id")
    private int styleId;
    /** 详情页 */
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getSellStatus() {
        return sellStatus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns 0 when style_id is absent, because that is Gson's default for an int field.
     */
    public int getStyleId() {
        return styleId;
    }

    public String getUrl() {
        return url;
    }
}
