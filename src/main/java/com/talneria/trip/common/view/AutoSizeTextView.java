/*
 * Shrinks the text size so the current text fits on one line within the view's width minus its
 * horizontal padding. It steps down one pixel at a time from a maximum size to a minimum size.
 * Both bounds come from styled attributes at construction, with fallbacks when they are absent. A
 * separate Paint copy measures each candidate size, so the view's own paint is not changed during
 * the search. Refitting runs whenever the text changes and whenever the width changes.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.talneria.trip.R;

/**
 * 自适应宽高的TextView
 */
public class AutoSizeTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * In sp; sp2px converts it to pixels when no minimum attribute is set.
     */
    private static final int MIN_TEXT_SIZE_SP = 12;

    // Minimum text size for this text view
    private int minTextSize;

    // Maximum text size
    private int maxTextSize;

    // Off screen paint used to recalculate text sizes
    private Paint mTestPaint;

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public AutoSizeTextView(Context context) {
        super(context);
        initialise(context, null);
    }

    private void initialise(Context context, AttributeSet attrs) {
        // Create new off screen paint
        mTestPaint = new Paint();
        // Copies the view's paint, including typeface and flags, so measurements match what will
        // be drawn.
        mTestPaint.set(this.getPaint());

        // Obtain min/max values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView);
        // Indices 1 and 0 of the AutoSizeTextView styleable; an absent attribute yields 0, which
        // the checks below replace with defaults.
        minTextSize = typedArray.getDimensionPixelSize(1, 0);
        maxTextSize = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();

        if (minTextSize == 0)
            minTextSize = sp2px(MIN_TEXT_SIZE_SP);

        // Falls back to the size from XML or the theme, so by default the text never grows past
        // its declared size.
        if (maxTextSize == 0)
            maxTextSize = (int) getTextSize();
    }

    private void refitText(String text, int textWidth) {
        // Before the first layout getWidth() is 0, so text set early is fitted only once
        // onSizeChanged supplies a real width.
        if (textWidth <= 0) {
            return;
        } else if (minTextSize >= maxTextSize) { // 最小与最大字体之但有冲突，则不进行调整字体
            return;
        }

        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        float hi = maxTextSize;
        float lo = minTextSize;
        final float threshold = 1; // Step by which the size is shrunk
        float currentSize = hi;
        mTestPaint.setTextSize(currentSize);
        // Example: max 40px, min 24px, and a 250px target for text that measures 300px at 40px.
        // The size drops to 39, 38 and so on until the text fits. If it reaches 24 first, it is
        // clamped to 24 even when the text is still too wide.
        while (mTestPaint.measureText(text) > targetWidth) {

            currentSize -= threshold;
            if (currentSize <= lo) {
                currentSize = lo;
                break;
            }
            mTestPaint.setTextSize(currentSize);

        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, int before, int after) {
        // Passes the full view width; refitText subtracts the padding itself.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A change in height alone skips the refit, because only width affects the fit.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    public int sp2px(float spValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel.
        final float fontScale = getContext().getResources().getDisplayMetrics().density;
        return (int) (spValue * fontScale + 0.5f);
    }
}
