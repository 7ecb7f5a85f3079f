package com.talneria.trip.message.protocol;

/**
 * desc: 消息/公告/广告显示上报
 */
public class MsgReport {
}
