/*
 * Holds the invoice history as Gson decodes it: a single list of ListBean rows, each an issued
 * invoice with its id, time, amount and audit status in both code and text form.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceHis {

    /**
     * Stays null when the payload has no list key; the wrapper adds no empty default.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a String, including invoiceId, invoiceAmount and auditStatus, whose samples
     * are numbers; Gson reads a JSON number into a String field as its text, so 0 arrives as the
     * string "0".
     */
    public static class ListBean {
        /**
         * invoice_id : 118635744
         * invoice_time : 05-31 13:05
         * audit_status_desc : 待开票
         * invoice_amount : 5.0
         * audit_status : 0
         */

        @SerializedName("invoice_id")
        private String invoiceId;
        @SerializedName("invoice_time")
        private String invoiceTime;
        @SerializedName("audit_status_desc")
        private String auditStatusDesc;
        @SerializedName("invoice_amount")
        private String invoiceAmount;
        /**
         * Compare it as a String, for example "0".equals(getAuditStatus()), since it is never an
         * int here.
         */
        @SerializedName("audit_status")
        private String auditStatus;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public void setInvoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public String getAuditStatusDesc() {
            return auditStatusDesc;
        }

        public void setAuditStatusDesc(String auditStatusDesc) {
            this.auditStatusDesc = auditStatusDesc;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }
    }
}
