package com.talneria.trip.eventbus;

/**
 * 发起事故流程
 */
public class AccidentCreateEvent {
}
