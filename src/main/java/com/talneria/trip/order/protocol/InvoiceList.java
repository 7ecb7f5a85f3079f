/*
 * Groups invoiceable orders by month as Gson decodes them: list holds InvoiceListBean entries,
 * each pairing a cur_month label with that month's Invoice rows, and invoiceAlertDesc carries one
 * alert text for the whole list.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InvoiceList {

    @SerializedName("invoice_alert_desc")
    private String invoiceAlertDesc;
    @SerializedName("list")
    private List<InvoiceListBean> list;

    public List<InvoiceListBean> getList() {
        return list;
    }

    public void setList(List<InvoiceListBean> list) {
        this.list = list;
    }

    public String getInvoiceAlertDesc() {
        return invoiceAlertDesc;
    }

    public void setInvoiceAlertDesc(String invoiceAlertDesc) {
        this.invoiceAlertDesc = invoiceAlertDesc;
    }

    public static class InvoiceListBean {
        @SerializedName("cur_month")
        private String curMonth;
        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList and callers get that
         * concrete type back; null if month_list is absent.
         */
        @SerializedName("month_list")
        private ArrayList<Invoice> monthList;

        public String getCurMonth() {
            return curMonth;
        }

        public void setCurMonth(String curMonth) {
            this.curMonth = curMonth;
        }

        public ArrayList<Invoice> getMonthList() {
            return monthList;
        }

        public void setMonthList(ArrayList<Invoice> monthList) {
            this.monthList = monthList;
        }
    }
}
