package com.talneria.trip.eventbus;

/**
 * 订单支付成功
 */
public class OrderPaySuccessEventBus {
}
