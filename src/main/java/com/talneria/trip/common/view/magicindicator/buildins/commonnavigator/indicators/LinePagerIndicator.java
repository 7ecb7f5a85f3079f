/*
 * Draws a filled bar along the bottom edge that slides between titles as the pager scrolls. The
 * scroll and select callbacks only record position and offset and request a redraw; onDraw then
 * reads the current and next titles' bounds from the shared title row and interpolates between
 * them. The mode decides which horizontal span of a title the bar covers.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * 标签下方的直线指示器，随ViewPager滑动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    // 直线宽度等于标签宽度
    public static final int MODE_MATCH_EDGE = 0;
    // 直线宽度等于标签内容宽度（去掉左右padding）
    public static final int MODE_WRAP_CONTENT = 1;
    // 直线宽度为 lineWidth
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private ViewGroup mTitleContainer;
    private int mPosition;
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults converted to pixels: 3 dp high, and 10 dp wide for MODE_EXACTLY; the setters
        // take pixels.
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            // Only the first colour is used; an empty or null list leaves the paint unchanged.
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onTitleContainerProvide(ViewGroup titleContainer) {
        mTitleContainer = titleContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // A settled page has zero offset, so the bar rests exactly under the selected title.
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the row is provided or while the position is outside it, e.g.
        // when there are no titles.
        if (mTitleContainer == null || mPosition < 0 || mPosition >= mTitleContainer.getChildCount()) {
            return;
        }
        View current = mTitleContainer.getChildAt(mPosition);
        // On the last title next is the same view, so the bar stays put whatever the offset.
        View next = mPosition + 1 < mTitleContainer.getChildCount() ? mTitleContainer.getChildAt(mPosition + 1) : current;
        float currentLeft = lineLeft(current);
        float currentRight = lineRight(current);
        // Linear blend of the two spans: current 0 to 100, next 100 to 260, offset 0.5 gives a bar
        // from 50 to 180.
        float left = currentLeft + (lineLeft(next) - currentLeft) * mPositionOffset;
        float right = currentRight + (lineRight(next) - currentRight) * mPositionOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRect(mLineRect, mPaint);
    }

    private float lineLeft(View title) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                // Insets by the title's padding so the bar covers only its content area.
                return title.getLeft() + title.getPaddingLeft();
            case MODE_EXACTLY:
                return title.getLeft() + (title.getWidth() - mLineWidth) / 2;
            default:
                return title.getLeft();
        }
    }

    private float lineRight(View title) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return title.getRight() - title.getPaddingRight();
            case MODE_EXACTLY:
                return title.getLeft() + (title.getWidth() + mLineWidth) / 2;
            default:
                return title.getRight();
        }
    }
}
