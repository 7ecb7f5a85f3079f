package com.talneria.trip.wxapi;

/**
 * 微信改绑结果，页面只判断是否成功
 */
public class WXRechangeBind {
}
