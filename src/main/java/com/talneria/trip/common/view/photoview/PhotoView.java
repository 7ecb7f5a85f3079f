/*
 * An ImageView that scales itself with a pinch: the detector's factor multiplies the running
 * scale, which is clamped and applied as the view's own scaleX and scaleY, so the whole view grows
 * around its pivot rather than the image within it.
 */
package com.talneria.trip.common.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片，缩放范围 1 到 3 倍
 */
public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector mScaleDetector;
    private float mScale = MIN_SCALE;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped at each step, e.g. 2.5 with factor 1.5 gives 3.75, held at 3.
                mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // A plain tap still reaches the click listener.
        return super.onTouchEvent(event) || mScaleDetector.isInProgress();
    }
}
