/*
 * Wraps the invoice requests of OrderProtocol so callers pass only arguments and a listener. Every
 * method builds its Call through protocol() and enqueues it on the default NetClient, which
 * delivers the parsed body to the listener. The model keeps no state, so its methods can be called
 * in any order and from several screens.
 */
package com.talneria.trip.order.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.order.protocol.InvoiceDetail;
import com.talneria.trip.order.protocol.InvoiceHis;
import com.talneria.trip.order.protocol.InvoiceList;
import com.talneria.trip.order.protocol.InvoiceSchedule;
import com.talneria.trip.order.protocol.InvoiceSubmit;
import com.talneria.trip.order.protocol.OrderProtocol;

/**
 * 发票相关请求
 */
public class InvoiceModel {

    /**
     * Creates a new OrderProtocol for each request; no instance is cached here.
     */
    private OrderProtocol protocol() {
        return ProtocolUtils.create(OrderProtocol.class);
    }

    /**
     * 开票历史
     */
    public void getInvoiceHislist(OnResponseListener<InvoiceHis> listener) {
        // The method returns at once, and the result arrives only through the listener.
        NetClient.getDefault().enqueue(protocol().getInvoiceHisList(), listener);
    }

    public void getInvoiceDetail(String invoiceId, OnResponseListener<InvoiceDetail> listener) {
        NetClient.getDefault().enqueue(protocol().getInvoiceDetail(invoiceId), listener);
    }

    /**
     * 上次开票填写的抬头等信息
     */
    public void getInvoiceTrail(OnResponseListener<InvoiceDetail> listener) {
        NetClient.getDefault().enqueue(protocol().getInvoiceTrail(), listener);
    }

    /**
     * 可开票的订单
     */
    public void getInvoicelist(OnResponseListener<InvoiceList> listener) {
        NetClient.getDefault().enqueue(protocol().getInvoiceOrderList(), listener);
    }

    /**
     * 一张发票包含的行程
     */
    public void getInvoiceSchedule(String invoiceId, OnResponseListener<InvoiceSchedule> listener) {
        NetClient.getDefault().enqueue(protocol().getInvoiceSchedule(invoiceId), listener);
    }

    /**
     * The arguments go to drawInvoice in this same order, so swapping two of the String parameters
     * still compiles but sends the values under the wrong fields.
     */
    public void submitInvoice(String invoiceId, String invoiceAmount, String orderId, String invoiceType,
                              String invoiceRise, String taxpayerNumber, String email, String invoiceContent,
                              OnResponseListener<InvoiceSubmit> listener) {
        NetClient.getDefault().enqueue(protocol().drawInvoice(invoiceId, invoiceAmount, orderId, invoiceType,
                invoiceRise, taxpayerNumber, email, invoiceContent), listener);
    }
}
