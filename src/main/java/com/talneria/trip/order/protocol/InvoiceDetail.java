/*
 * Parsed invoice record holding the amount, content, title, taxpayer number, email, type mark,
 * audit status and refusal reason. Every field is a string and is read-only once Gson has filled
 * it.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 发票详情（也用于上次开票信息）
 */
public class InvoiceDetail {
    @SerializedName("invoice_amount")
    private String invoiceAmount;
    @SerializedName("invoice_content")
    private String invoiceContent;
    @SerializedName("invoice_rise")
    private String invoiceRise;
    @SerializedName("taxpayer_number")
    private String taxpayerNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("invoice_type_mark")
    private String invoiceTypeMark;
    /**
     * auditStatus is kept as the server's raw string and not interpreted here. refuseReason is a
     * separate field and stays null if the server leaves it out.
     */
    @SerializedName("audit_status")
    private String auditStatus;
    @SerializedName("refuse_reason")
    private String refuseReason;

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceRise() {
        return invoiceRise;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getInvoiceTypeMark() {
        return invoiceTypeMark;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }
}
