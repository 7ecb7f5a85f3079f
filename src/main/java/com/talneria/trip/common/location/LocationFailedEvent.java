package com.talneria.trip.common.location;

/**
 * 定位失败事件
 */

public class LocationFailedEvent {
}
