/*
 * One page of the user's vouchers as Gson maps it from JSON, with totals for paging.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券列表，分页
 */
public class Voucher {
    /**
     * total_rows and total_page cover the whole result, while list carries only this page.
     */
    @SerializedName("total_rows")
    private int totalRows;
    @SerializedName("total_page")
    private int totalPage;
    /**
     * Null when the key is missing, so check it before iterating or counting.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field is a string, including the codes in card_type and status. Compare them as
     * strings, for example "2" rather than 2.
     */
    public static class ListBean {
        @SerializedName("amount")
        private String amount;
        /** 1：现金 2：打折 */
        @SerializedName("card_type")
        private String cardType;
        @SerializedName("card_type_desc")
        private String cardTypeDesc;
        @SerializedName("coupon_source_desc")
        private String couponSourceDesc;
        @SerializedName("coupon_tag")
        private String couponTag;
        @SerializedName("description")
        private String description;
        /**
         * The expiry time is kept exactly as sent; parse it before comparing it with the current
         * time.
         */
        @SerializedName("expire_time")
        private String expireTime;
        @SerializedName("platform_type")
        private String platformType;
        /** 2：已使用 3：已过期 */
        @SerializedName("status")
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardTypeDesc() {
            return cardTypeDesc;
        }

        public String getCouponSourceDesc() {
            return couponSourceDesc;
        }

        public String getCouponTag() {
            return couponTag;
        }

        public String getDescription() {
            return description;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getPlatformType() {
            return platformType;
        }

        /**
         * Returns the raw code string, or null if the key was absent.
         */
        public String getStatus() {
            return status;
        }
    }
}
