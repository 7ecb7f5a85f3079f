package com.talneria.trip.eventbus;

/**
 * 订单详情页发生改变
 */
public class OrderDetailChangeEvent {
}
