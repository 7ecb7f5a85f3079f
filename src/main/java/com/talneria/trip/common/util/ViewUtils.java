/*
 * Layout helpers that work from a view's laid-out size: fixing its height to a width ratio,
 * widening its tap area through the parent's TouchDelegate, and dimming a window. The size-based
 * helpers defer their work with post, so it runs after the pending layout pass, when getWidth and
 * getHitRect return real values.
 */
package com.talneria.trip.common.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * View size and touch helpers
 */
public class ViewUtils {

    /**
     * Sets the height to width / whRatio once the view has been laid out.
     */
    public static void adjustViewHeight(final View view, final float whRatio) {
        // View.post holds the runnable until the view is attached and runs it after the queued
        // traversal.
        view.post(new Runnable() {
            @Override
            public void run() {
                applyHeight(view, whRatio);
            }
        });
    }

    /**
     * Like adjustViewHeight, but uses the current width at once when the view already has one.
     */
    public static void adjustViewHeightImmediately(View view, float whRatio) {
        // A width of 0 means the view is not laid out yet, so the posted path is used instead.
        if (view.getWidth() > 0) {
            applyHeight(view, whRatio);
        } else {
            adjustViewHeight(view, whRatio);
        }
    }

    private static void applyHeight(View view, float whRatio) {
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A ratio of zero or below would divide by zero or flip the sign, and a zero width leaves
        // nothing to scale, so in either case the height stays unchanged.
        if (whRatio <= 0 || width <= 0 || params == null) {
            return;
        }
        // whRatio is width over height: width 300 with ratio 1.5 gives height 200.
        int height = Math.round(width / whRatio);
        // The params are reassigned only when the height actually changes, which avoids a needless
        // relayout.
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Grows the touch area of the view by extra px on each side, through its parent.
     */
    public static void setTouchDelegate(final View view, final int extra) {
        // The delegate is set on the direct parent, so the enlarged rect only catches touches
        // inside the parent's bounds. A parent holds one TouchDelegate, so calling this for a
        // second child replaces the first one.
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // getHitRect returns bounds in parent coordinates, which is what TouchDelegate
                // expects. With extra 8, the rect 10,10-50,50 becomes 2,2-58,58.
                view.getHitRect(rect);
                rect.left -= extra;
                rect.top -= extra;
                rect.right += extra;
                rect.bottom += extra;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * Dims the window behind a popup, or undims it.
     */
    public static void setBackgroundDim(Window window, boolean dim) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha applies to the whole window: 0.5 makes its content half transparent and 1 restores
        // it.
        params.alpha = dim ? 0.5f : 1f;
        window.setAttributes(params);
    }
}
