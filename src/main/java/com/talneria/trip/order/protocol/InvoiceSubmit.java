/*
 * Result of an invoice application, holding only the id the server gave the new invoice.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 开票申请结果
 */
public class InvoiceSubmit {
    @SerializedName("invoice_id")
    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }
}
