/*
 * No-op base for GestureDetector.OnGestureListener, so a subclass overrides only the gestures it
 * handles.
 */
package com.talneria.trip.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Empty GestureDetector.OnGestureListener; override only the gestures needed.
 */
public class OnGestureListenerAdapter implements GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // When onTouchEvent returns the detector's result, false here leaves ACTION_DOWN
        // unconsumed and the view gets no further events of that gesture. Subclasses that handle
        // scroll or fling generally return true here.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
