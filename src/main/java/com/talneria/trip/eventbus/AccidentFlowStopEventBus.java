package com.talneria.trip.eventbus;

/**
 * 停止事故流程
 */
public class AccidentFlowStopEventBus {
}
