/*
 * ImageView clipped to a rounded rectangle or a circle, with an optional stroked border drawn on
 * top. On every frame draw rebuilds the clip path from the current size, draws the whole view,
 * background included, inside that clip, and then strokes the border along the same shape.
 * TYPE_CIRCLE clips to a circle and the other types to a rect rounded by mRadius. TYPE_ROUND_DASH
 * always adds a dashed border, while the other types draw a solid white one only when mShowBorder
 * is set.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：0 圆角，1 圆形，2 圆角加虚线边框（可修改的图片）
 */
public class RoundedImageView extends ImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_ROUND_DASH = 2;

    protected int mType = TYPE_ROUND;
    /**
     * Corner radius in pixels, 4dp from the density: 8px at density 2.
     */
    protected float mRadius;
    protected boolean mShowBorder;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1dp wide, and drawBorder insets the rect by half of it so the line lies
        // fully inside the view.
        mBorderPaint.setStrokeWidth(density);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Without a size there is no shape to clip to, so the view draws unclipped.
        if (width == 0 || height == 0) {
            super.draw(canvas);
            return;
        }
        mRect.set(0, 0, width, height);
        mClipPath.reset();
        if (mType == TYPE_CIRCLE) {
            // The circle uses the shorter side, so a 200x100 view shows a centred circle of radius
            // 50 and clips the rest.
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // Saving and restoring confines the clip to the view's own drawing and hands the canvas
        // back as the caller had it.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);

        if (mType == TYPE_ROUND_DASH) {
            float density = getResources().getDisplayMetrics().density;
            mBorderPaint.setColor(Color.parseColor("#1dce74"));
            mBorderPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 2 * density}, 0));
            drawBorder(canvas);
        } else if (mShowBorder) {
            mBorderPaint.setColor(Color.WHITE);
            // The path effect is cleared because the same paint may still carry a dash from an
            // earlier TYPE_ROUND_DASH draw.
            mBorderPaint.setPathEffect(null);
            drawBorder(canvas);
        }
    }

    private void drawBorder(Canvas canvas) {
        float half = mBorderPaint.getStrokeWidth() / 2;
        // mRect is shrunk in place, but draw rebuilds it each frame, so the inset never builds up.
        // With a 2px stroke, 0,0-100,100 becomes 1,1-99,99.
        mRect.inset(half, half);
        if (mType == TYPE_CIRCLE) {
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, mBorderPaint);
        } else {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        }
    }
}
