/*
 * Reports vertical scrolling as off, so the RecyclerView never scrolls itself and vertical drags
 * fall to the enclosing scrolling page.
 */
package com.talneria.trip.common.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView inside a scrolling page: the list does not scroll by
 * itself, the page scrolls it.
 */
public class CommonLinearLayoutManager extends LinearLayoutManager {

    public CommonLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling keeps the LinearLayoutManager default.
        return false;
    }
}
