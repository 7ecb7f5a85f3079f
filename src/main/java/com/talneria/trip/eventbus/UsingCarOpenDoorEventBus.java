/*
 * Empty marker event; posting an instance is its only signal.
 */
package com.talneria.trip.eventbus;

public class UsingCarOpenDoorEventBus {
}
