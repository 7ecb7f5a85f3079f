/*
 * Stores an integer position in a view tag and reads it back, so one shared click listener can
 * tell which row was clicked.
 */
package com.talneria.trip.common.view;

import android.view.View;

import com.talneria.trip.R;

public abstract class PositionViewUtils {
    /**
     * A resource id key keeps this tag separate from the view's plain setTag value.
     */
    private static final int TAG_KEY_POSITION = R.id.view_position;

    public static void setPosition(View view, int position, int key) {
        view.setTag(key, position);
    }

    public static void setPosition(View view, int position) {
        setPosition(view, position, TAG_KEY_POSITION);
    }

    public static int getPosition(View view, int key) {
        Object obj = view.getTag(key);
        // Returns -1 when nothing is stored under the key or the stored value is not an Integer.
        if (obj != null && obj instanceof Integer) {
            return (int) obj;
        }
        return -1;
    }

    public static int getPosition(View view) {
        return getPosition(view, TAG_KEY_POSITION);
    }

    /**
     * Sets the tag before attaching the listener, so PositionOnClickListener reads the new
     * position on the next click.
     */
    public static void setPositionClickListener(View view, int position, PositionOnClickListener listener) {
        PositionViewUtils.setPosition(view, position);
        view.setOnClickListener(listener);
    }
}
