/*
 * Creates the layout and clears the window background in one step, then wraps the content in a
 * later step, once the content view exists.
 */
package com.talneria.trip.common.swipebacklayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Puts a SwipeBackLayout between the activity's window and its content.
 * Call onActivityCreate from onCreate and onPostCreate from onPostCreate.
 */
public class SwipeBackActivityHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * The window turns transparent; the content gets the theme's window background instead,
     * when the layout is attached.
     */
    public void onActivityCreate() {
        // Without a transparent window and decor background, the screen below could not show
        // through while the content slides.
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackground(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        // mSwipeBackLayout is null until onActivityCreate has run, so calling this first throws a
        // NullPointerException.
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
