/*
 * One invoiceable order row as Gson decodes it, and the element type of
 * InvoiceList.InvoiceListBean.monthList for its month. Amounts and times are kept as Strings, and
 * isChoose is a local selection flag kept beside the decoded data.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

public class Invoice {


    /**
     * actually_amount : 2.0
     * order_id : 98
     * invoice_amount : 2.0
     * cur_month : 2018-06
     * return_time : 1532348566000
     * order_status_desc : 已完成
     */


    @SerializedName("actually_amount")
    private String actuallyAmount;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("invoice_amount")
    private String invoiceAmount;
    @SerializedName("return_place")
    private String returnPlace;
    @SerializedName("cur_month")
    private String curMonth;
    @SerializedName("borrow_place")
    private String borrowPlace;
    /**
     * Although the sample shows a number, the field is a String; Gson's String adapter accepts a
     * JSON number and keeps its text.
     */
    @SerializedName("return_time")
    private String returnTime;
    @SerializedName("order_status_desc")
    private String orderStatusDesc;
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The parameter choose differs from the field name, so the assignment needs no this.
     * qualifier.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCurMonth() {
        return curMonth;
    }

    public void setCurMonth(String curMonth) {
        this.curMonth = curMonth;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getBorrowPlace() {
        return borrowPlace;
    }

    public void setBorrowPlace(String borrowPlace) {
        this.borrowPlace = borrowPlace;
    }

    public String getReturnPlace() {
        return returnPlace;
    }

    public void setReturnPlace(String returnPlace) {
        this.returnPlace = returnPlace;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getActuallyAmount() {
        return actuallyAmount;
    }

    public void setActuallyAmount(String actuallyAmount) {
        this.actuallyAmount = actuallyAmount;
    }
}
