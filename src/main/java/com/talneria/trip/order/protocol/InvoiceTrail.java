/*
 * Holds invoice header details as Gson decodes them: a type code and its description, a title, a
 * taxpayer number and an email, all as plain Strings with getters and setters.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

public class InvoiceTrail {

    /**
     * invoice_type : 0
     * invoice_type_desc : 个人
     * taxpayer_number : 发票税号
     */

    @SerializedName("invoice_type")
    private String invoiceType;
    @SerializedName("invoice_type_desc")
    private String invoiceTypeDesc;
    @SerializedName("taxpayer_number")
    private String taxpayerNumber;
    @SerializedName("invoice_title")
    private String invoiceTitle;
    /**
     * Kept as sent; no format check is made here, and it is null if the key is absent.
     */
    @SerializedName("email")
    private String email;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeDesc() {
        return invoiceTypeDesc;
    }

    public void setInvoiceTypeDesc(String invoiceTypeDesc) {
        this.invoiceTypeDesc = invoiceTypeDesc;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        this.taxpayerNumber = taxpayerNumber;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
