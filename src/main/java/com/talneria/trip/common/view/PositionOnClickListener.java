/*
 * Click listener that passes subclasses the position stored on the clicked view by
 * PositionViewUtils, or -1 when none is set.
 */
package com.talneria.trip.common.view;

import android.view.View;

public abstract class PositionOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        onClick(v, PositionViewUtils.getPosition(v));
    }

    public abstract void onClick(View v, int position);
}
