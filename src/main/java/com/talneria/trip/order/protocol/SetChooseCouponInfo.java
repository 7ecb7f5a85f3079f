package com.talneria.trip.order.protocol;

//选择优惠券问题弹层
public class SetChooseCouponInfo {
}
