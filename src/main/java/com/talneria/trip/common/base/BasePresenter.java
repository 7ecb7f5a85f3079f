/*
 * Marker interface for presenters; it declares no methods.
 */
package com.talneria.trip.common.base;

public interface BasePresenter {
}
