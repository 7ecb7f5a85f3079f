package com.talneria.trip.order.protocol;

/**
 * 支付信息
 */
public class OrderPayInfo {
}
