/*
 * Grid layout manager that turns off scrolling on both axes. The RecyclerView never scrolls
 * itself, and any drag goes to the enclosing page.
 */
package com.talneria.trip.common.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager that shows every row: the grid takes its full height and the page around it
 * scrolls.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Horizontal scrolling is off as well, so a horizontal grid cannot be swiped either.
        return false;
    }
}
