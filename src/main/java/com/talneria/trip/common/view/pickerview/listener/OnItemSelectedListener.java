/*
 * Declares a callback that reports a selected item by its position index.
 */
package com.talneria.trip.common.view.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
