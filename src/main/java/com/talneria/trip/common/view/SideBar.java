/*
 * Vertical index strip that draws its labels in equal-height slots and maps a finger position to
 * the label under it. As the finger moves, each change of slot updates mChoose, calls the letter
 * listener and shows the label in the optional TextView. Lifting or cancelling clears the choice
 * and hides that TextView. onDraw highlights slot mChoose, and -1 means nothing is highlighted.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引栏
 */
public class SideBar extends View {

    /**
     * Never null: setItems replaces a null array with an empty one, and an empty array turns off
     * both drawing and touch handling.
     */
    private String[] mItems = new String[0];
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text is 12sp via scaledDensity, so the labels follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(String[] items) {
        mItems = items == null ? new String[0] : items;
        // The choice is reset because the old index may not exist in the new array.
        mChoose = -1;
        invalidate();
    }

    /**
     * 触摸时在此TextView中显示当前字母
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
        // If the TextView is attached mid-touch, it shows the current choice at once; onTouchEvent
        // alone controls its visibility.
        if (mTextDialog != null && mChoose >= 0 && mChoose < mItems.length) {
            mTextDialog.setText(mItems[mChoose]);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mOnTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItems.length == 0) {
            return;
        }
        // Each label gets height divided by count pixels: 26 labels in 520px give 20px slots.
        float itemHeight = (float) getHeight() / mItems.length;
        for (int i = 0; i < mItems.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#1dce74") : Color.parseColor("#666666"));
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs on
            // the middle of the slot.
            float y = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mItems[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.length == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        // Same slot arithmetic as onDraw: y 105 in 520px with 26 items gives index 5. Truncation
        // toward zero maps a finger just above the top to slot 0, and indexes past either end are
        // ignored below.
        int index = (int) (event.getY() / getHeight() * mItems.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // The listener fires only when the slot changes, not on every move within the same
                // slot.
                if (index != mChoose && index >= 0 && index < mItems.length) {
                    mChoose = index;
                    if (mOnTouchingLetterChangedListener != null) {
                        mOnTouchingLetterChangedListener.onTouchingLetterChanged(mItems[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(mItems[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the following move and up events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
