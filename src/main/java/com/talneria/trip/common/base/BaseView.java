/*
 * Contract for views that are handed their presenter of type T.
 */
package com.talneria.trip.common.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
