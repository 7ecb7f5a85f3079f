/*
 * attachToActivity moves the window content into this FrameLayout, and ViewDragHelper then drags
 * that one view. DragCallback keeps it between 0 and the width, and each move updates mContentLeft
 * and mScrollPercent. onLayout and drawChild use those two values to place the content and darken
 * the uncovered strip. On release the content settles back to 0 or out to the full width;
 * computeScroll runs that animation, and reaching 100% finishes the activity.
 */
package com.talneria.trip.common.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content; dragging from the left edge slides the content to the right and
 * finishes the activity once it is dragged past a third of the width or flung.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width past which a release closes the screen; at a width of 1080 that is 324
     * px.
     */
    private static final float FINISH_THRESHOLD = 0.3f;
    /**
     * Black with alpha 0x99, that is 153; drawChild fades this alpha toward zero as the drag goes
     * on.
     */
    private static final int SCRIM_COLOR = 0x99000000;
    private static final int MIN_FLING_VELOCITY = 400; // dp per second

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Left edge of the content in pixels, kept so a relayout during the drag does not snap it back
     * to 0.
     */
    private int mContentLeft;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Converted to pixels per second; at density 3, flings slower than 1200 px/s are reported
        // to onViewReleased as zero velocity.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Moves the decor view's child into this layout and this layout into the decor view.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Returns early when there is no content to wrap or this layout already has a parent, so a
        // second call does not wrap twice; mActivity is set either way.
        if (decor.getChildCount() == 0 || getParent() != null) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            // The window background that the helper cleared is painted on the content instead, so
            // the content stays opaque over the screen below.
            decorChild.setBackgroundResource(background);
        }
        // A view can have only one parent, so it leaves the decor before being added here.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void scrollToFinishActivity() {
        if (mContentView == null) {
            finishActivity();
            return;
        }
        // The slide runs through computeScroll; reaching the full width makes
        // onViewPositionChanged call finishActivity.
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        invalidate();
    }

    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // No exit animation is played, since the content has already slid away; the
            // isFinishing check stops a second finish when another path reaches here.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // pointer index out of range with several fingers
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mScrollPercent > 0 && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // At 50% the alpha is 153 * 0.5 = 76, and only the strip left of the content, which
            // the drag has uncovered, is darkened.
            int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * (1 - mScrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24 | (SCRIM_COLOR & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            // Asks for one more frame at a time until the settle started by settleCapturedViewAt
            // or smoothSlideViewTo is done.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only a touch that began at the left edge on the content view is captured, and the
            // window is made translucent at that moment.
            boolean edge = mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (edge && child == mContentView) {
                Utils.convertActivityToTranslucent(mActivity);
            }
            return edge && child == mContentView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Any positive range lets ViewDragHelper count horizontal movement past the touch slop
            // as a drag; 0 would stop it from intercepting.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between 0 and the layout width, so it can only move right.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // A width of 0 gives 0 instead of a division by zero; at width 1080 and left 540 the
            // result is 0.5.
            mScrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            invalidate();
            if (mScrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any rightward fling above the minimum velocity, or a drag past 30%, settles at the
            // full width, and anything else returns to 0; a release at left 400 of 1080 gives 0.37
            // and closes.
            int left = xvel > 0 || mScrollPercent > FINISH_THRESHOLD ? getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
