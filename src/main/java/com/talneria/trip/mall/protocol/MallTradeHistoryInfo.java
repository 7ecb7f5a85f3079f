/*
 * Gson model of one page of the purchase history. total_page gives the number of pages and list
 * holds this page's records. Each ListBean inherits every MembershipCard field, so Gson fills the
 * card fields and the extra count, amount and info_item from the same JSON object.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购买记录，分页
 */
public class MallTradeHistoryInfo {
    /**
     * This is the page count for the whole history, not the size of this page's list.
     */
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("list")
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一笔购买：所购商品（名称、详情页等沿用 MembershipCard 的字段）、数量、金额和明细
     */
    public static class ListBean extends MembershipCard {
        @SerializedName("count")
        private int count;
        /**
         * Kept as the server's string, like the card prices.
         */
        @SerializedName("amount")
        private String amount;
        /**
         * Any number of label and value rows may arrive here, and the list is null when info_item
         * is missing.
         */
        @SerializedName("info_item")
        private List<InfoItemBean> infoItem;

        public int getCount() {
            return count;
        }

        public String getAmount() {
            return amount;
        }

        public List<InfoItemBean> getInfoItem() {
            return infoItem;
        }

        /**
         * 明细中的一行，如 "支付方式：余额"
         */
        public static class InfoItemBean {
            @SerializedName("label")
            private String label;
            @SerializedName("value")
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
