/*
 * Contract for screens hosting a SwipeBackLayout, letting callers reach the layout, switch the
 * gesture on or off and close with a slide.
 */
package com.talneria.trip.common.swipebacklayout;

/**
 * A screen that can be closed by swiping from its left edge
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the screen out to the right, then finishes it.
     */
    void scrollToFinishActivity();
}
