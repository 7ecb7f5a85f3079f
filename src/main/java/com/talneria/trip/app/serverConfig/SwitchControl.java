/*
 * Carries the server's switch settings (the invoice flag and text, the service hotline and a
 * payment list), parsed by Gson from the member/switch_control response.
 * ServerModel.initSwitchControl copies the invoice values and hotline into preferences and hands
 * the whole object to the global data manager.
 */
package com.talneria.trip.app.serverConfig;

import com.google.gson.annotations.SerializedName;
import com.talneria.trip.personal.protocol.RechargePrivilege;

import java.util.ArrayList;

/**
 * 服务器配置
 */

public class SwitchControl {

    /**
     * 开票功能开关
     */
    @SerializedName("invoice_tag")
    private boolean invoiceTag;

    /**
     * 开票说明
     */
    @SerializedName("invoice_desc")
    private String invoiceDesc;

    /**
     * 服务热线电话
     */
    @SerializedName("service_tel")
    private String serviceTel;

    /**
     * 支付列表
     */
    @SerializedName("payment_list")
    private ArrayList<RechargePrivilege.PaymentBean> paymentList;


    public boolean isInvoiceTag() {
        return invoiceTag;
    }

    public void setInvoiceTag(boolean invoiceTag) {
        this.invoiceTag = invoiceTag;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * Returns the held list itself, so callers that change it change this object's data. It is
     * null when the response has no payment_list key.
     */
    public ArrayList<RechargePrivilege.PaymentBean> getPaymentList() {
        return paymentList;
    }
    public void setPaymentList(ArrayList<RechargePrivilege.PaymentBean> paymentList) {
        this.paymentList = paymentList;
    }
}
