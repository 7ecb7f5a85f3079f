/*
 * Trips covered by one invoice, grouped by month. The outer list holds one ListBean per month, and
 * each ListBean holds the month label and that month's invoices.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张发票包含的行程，按月分组
 */
public class InvoiceSchedule {
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Being static, this nested class needs no outer instance, so Gson can create it directly.
     */
    public static class ListBean {
        @SerializedName("cur_month")
        private String curMonth;
        @SerializedName("month_list")
        private ArrayList<Invoice> monthList;

        public String getCurMonth() {
            return curMonth;
        }

        public ArrayList<Invoice> getMonthList() {
            return monthList;
        }
    }
}
