/*
 * Holds one page of coupons for an order as Gson decodes it; it is the response body type of
 * CouponProtocol.getOrderCoupon, which is asked for a cur_page. totalRows and totalPage describe
 * the whole result set, while list carries only the page returned. Each entry is a ListBean with
 * the coupon's display texts, a usability flag and the id to send back when choosing it.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChooseCouponInfo {

    /**
     * total_rows : 7
     * total_page : 1
     * list : []
     */

    @SerializedName("total_rows")
    private int totalRows;
    @SerializedName("total_page")
    private int totalPage;
    /**
     * Null rather than empty when the payload has no list key, since Gson leaves absent fields at
     * their defaults; iterating it without a null check throws a NullPointerException in that
     * case.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon row; any missing key leaves its field null or, for canUse, 0.
     */
    public static class ListBean {
        @SerializedName("card_type_desc")
        private String cardTypeDesc;
        @SerializedName("expire_time")
        private String expireTime;
        @SerializedName("desc")
        private String desc;
        @SerializedName("card_type")
        private String cardType;
        /**
         * An int flag; nothing here defines its values beyond the default 0 when the key is
         * missing.
         */
        @SerializedName("can_use")
        private int canUse;
        @SerializedName("coupon_tag")
        private String couponTag;
        @SerializedName("reduce_title")
        private String reduceTitle;
        @SerializedName("reduce_tip")
        private String reduceTip;
        /**
         * A String, so the discount amount is shown as sent and never parsed here.
         */
        @SerializedName("reduce_cost")
        private String reduceCost;
        /**
         * Same key name user_coupon_id as the form field CouponProtocol.setOrderCoupon sends to
         * pick a coupon.
         */
        @SerializedName("user_coupon_id")
        private String userCouponId;

        public String getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(String userCouponId) {
            this.userCouponId = userCouponId;
        }

        public String getReduceCost() {
            return reduceCost;
        }

        public void setReduceCost(String reduceCost) {
            this.reduceCost = reduceCost;
        }

        public String getReduceTitle() {
            return reduceTitle;
        }

        public void setReduceTitle(String reduceTitle) {
            this.reduceTitle = reduceTitle;
        }

        public String getReduceTip() {
            return reduceTip;
        }

        public void setReduceTip(String reduceTip) {
            this.reduceTip = reduceTip;
        }

        public int getCanUse() {
            return canUse;
        }

        public void setCanUse(int canUse) {
            this.canUse = canUse;
        }

        public String getCouponTag() {
            return couponTag;
        }

        public void setCouponTag(String couponTag) {
            this.couponTag = couponTag;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardTypeDesc() {
            return cardTypeDesc;
        }

        public void setCardTypeDesc(String cardTypeDesc) {
            this.cardTypeDesc = cardTypeDesc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
