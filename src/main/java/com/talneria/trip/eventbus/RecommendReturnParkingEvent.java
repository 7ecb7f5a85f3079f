package com.talneria.trip.eventbus;

/***
 * 推荐归还网点
 */
public class RecommendReturnParkingEvent {
}
