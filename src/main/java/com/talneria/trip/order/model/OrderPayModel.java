/*
 * Sends a payment request for one order. A new OrderProtocol proxy builds the payOrder call for
 * the given id, and the default NetClient queues it. The OrderPayInfo result or the failure
 * reaches only the listener.
 */
package com.talneria.trip.order.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.order.protocol.OrderPayInfo;
import com.talneria.trip.order.protocol.OrderProtocol;

/**
 * 确认订单费用并支付
 */
public class OrderPayModel {

    public void payOrder(String orderId, OnResponseListener<OrderPayInfo> listener) {
        OrderProtocol protocol = ProtocolUtils.create(OrderProtocol.class);
        NetClient.getDefault().enqueue(protocol.payOrder(orderId), listener);
    }
}
