package com.talneria.trip.personal.protocol;

/**
 * 押金返还申请结果，页面只使用返回的提示信息
 */
public class DepositRefund {
}
