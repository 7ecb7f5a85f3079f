/*
 * Wraps the order endpoints of OrderProtocol so callers can fetch a page of orders, the order list
 * used when choosing an order in the accident flow, one order's detail and one order's status.
 * Each method builds a fresh protocol proxy through ProtocolUtils and turns its arguments into a
 * call. It then queues that call on the shared default NetClient with the caller's listener.
 * Results therefore come back only through the listener, and the class keeps no state between
 * calls.
 */
package com.talneria.trip.order.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.order.protocol.AllOrder;
import com.talneria.trip.order.protocol.Order;
import com.talneria.trip.order.protocol.OrderDetail;
import com.talneria.trip.order.protocol.OrderProtocol;

/**
 * 订单列表、详情、状态
 */
public class OrderListModel {

    /**
     * The page, order type and consult type are passed to the protocol as strings, unchanged and
     * unchecked. The reply is parsed into an AllOrder page.
     */
    public void getOrderList(String page, String orderType, String consultType, OnResponseListener<AllOrder> listener) {
        OrderProtocol protocol = ProtocolUtils.create(OrderProtocol.class);
        NetClient.getDefault().enqueue(protocol.getOrderList(page, orderType, consultType), listener);
    }

    /**
     * 事故流程选择订单
     */
    public void getAccidentOrderlist(String page, String orderType, String consultType, String rescureType,
                                     OnResponseListener<AllOrder> listener) {
        OrderProtocol protocol = ProtocolUtils.create(OrderProtocol.class);
        // Takes the same filters as getOrderList plus rescureType, but calls a different endpoint.
        // Its AllOrder reply is the one that can carry rescure_doc.
        NetClient.getDefault().enqueue(protocol.getAccidentChooseOrderList(page, orderType, consultType, rescureType), listener);
    }

    public void getOrderDetail(String orderId, OnResponseListener<OrderDetail> listener) {
        OrderProtocol protocol = ProtocolUtils.create(OrderProtocol.class);
        NetClient.getDefault().enqueue(protocol.getOrderDetail(orderId), listener);
    }

    public void getOrderStatus(String orderId, OnResponseListener<Order> listener) {
        OrderProtocol protocol = ProtocolUtils.create(OrderProtocol.class);
        NetClient.getDefault().enqueue(protocol.getOrderStatus(orderId), listener);
    }
}
