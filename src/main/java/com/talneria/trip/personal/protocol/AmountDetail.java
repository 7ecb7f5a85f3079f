/*
 * One page of balance history as Gson maps it from JSON, with totals that tell the caller when
 * paging is done.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 余额明细，分页
 */
public class AmountDetail {
    /**
     * Both totals span every page, while list holds only the current page's entries.
     */
    @SerializedName("total_rows")
    private int totalRows;
    @SerializedName("total_page")
    private int totalPage;
    /**
     * Null when the JSON lacks the key, since Gson leaves absent fields unset. Check it before
     * iterating.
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

    public static class ListBean {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("trade_type")
        private String tradeType;
        @SerializedName("trade_type_desc")
        private String tradeTypeDesc;
        /**
         * Amount, account amount and time are strings exactly as sent, so any arithmetic or
         * formatting must parse them first.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("account_amount")
        private String accountAmount;
        @SerializedName("utime")
        private String utime;

        public String getOrderId() {
            return orderId;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getTradeTypeDesc() {
            return tradeTypeDesc;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccountAmount() {
            return accountAmount;
        }

        public String getUtime() {
            return utime;
        }
    }
}
