package com.talneria.trip.eventbus;

/**
 * 订单归还中状态
 */
public class OrderStatusReturnCarEvent {
}
