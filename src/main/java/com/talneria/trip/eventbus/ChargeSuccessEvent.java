package com.talneria.trip.eventbus;

/**
 * 充值成功事件
 */
public class ChargeSuccessEvent {
}
