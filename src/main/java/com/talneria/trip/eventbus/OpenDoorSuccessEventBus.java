package com.talneria.trip.eventbus;

/**
 * 开门成功
 */
public class OpenDoorSuccessEventBus {
}
