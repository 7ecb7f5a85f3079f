/*
 * Counts a number up from zero to a target in its text, as a whole number or with two decimals.
 * Callers set the duration and number, then call start. start cancels any running animation and
 * builds a fresh ValueAnimator whose frames format the animated value. The end listener fires only
 * when a run finishes uncancelled, and detaching from the window cancels the run.
 */
package com.talneria.trip.personal.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talneria.trip.personal.commoninterface.IRiseNumber;

import java.util.Locale;

/**
 * 数字从0滚动到目标值的TextView
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

    /**
     * Milliseconds. It takes effect at the next start call only.
     */
    private long mDuration = 1000;
    private float mNumber;
    /**
     * Set by whichever withNumber overload ran last. It chooses between whole-number and
     * two-decimal text.
     */
    private boolean mIsFloat;
    private EndListener mEndListener;
    private ValueAnimator mAnimator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public void withNumber(int number) {
        mNumber = number;
        mIsFloat = false;
    }

    @Override
    public void withNumber(float number) {
        mNumber = number;
        mIsFloat = true;
    }

    @Override
    public void start() {
        // Cancelling the old run sets that run's own flag, so its end listener stays silent.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // A negative target animates downward from 0. A target of 0 shows 0 for the whole
        // duration.
        mAnimator = ValueAnimator.ofFloat(0, mNumber);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Int mode truncates toward zero, so 99.7 mid-run shows 99. Float mode uses
                // Locale.US, so the separator is always a dot.
                setText(mIsFloat ? String.format(Locale.US, "%.2f", value) : String.valueOf((int) value));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-run flag. ValueAnimator calls onAnimationEnd after a cancel too, so without this
            // flag a cancelled run would still report finishing.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read here, so one set after start still gets the end.
                if (!mCanceled && mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        mEndListener = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window. The end listener is not called for
        // this cancel.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    public interface EndListener {
        void onEndFinish();
    }
}
