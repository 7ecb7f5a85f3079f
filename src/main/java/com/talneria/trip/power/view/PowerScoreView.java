/*
 * Draws a score gauge as a circle opened at the bottom. The span from START_ANGLE covering the
 * score's share of TOTAL_ANGLE is filled with the front image and the rest with the back image,
 * inside a full back-image ring and under a round-capped indicator arc. setProcess clamps the
 * share to 0..1, and startAnimation snaps it to whole ticks through getSweepAngle. It then
 * animates mCurrentSweepAngle up from 0, invalidating on each frame. onDraw builds the paints once
 * and hands the current angle to drawDrawable.
 */
package com.talneria.trip.power.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;

public class PowerScoreView extends AppCompatImageView {
    /**
     * With 33 degrees left out on each side, the gauge spans 294 degrees. Starting at 125 in
     * Canvas angles (0 at three o'clock, clockwise), it ends at 419, that is 59, which leaves a 66
     * degree gap around the bottom.
     */
    private final int BEVEL_ANGLE = 33;//底部留出角度大小
    private final int TOTAL_ANGLE = 360 - BEVEL_ANGLE * 2;// 切成PowerScoreView.TOTAL_ANGLE角的扇形裁剪bitmap显示
    private final int START_ANGLE = 125;//扇形起始角

    private final int UNIT_ANGLE = 7;//每个刻度7度
    /**
     * 294 / 7 gives 42 ticks, so MIN_UNIT / TOTAL_UNIT is 2 / 42, about 0.0476 of the gauge.
     */
    private final int TOTAL_UNIT = TOTAL_ANGLE / UNIT_ANGLE;//刻度数
    private final float MIN_UNIT = 2.0f;

    public PowerScoreView(Context context) {
        this(context, null);
    }

    public PowerScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RectF mOutRect;
    private RectF mInnerRect;
    private RectF mStrokeRect;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is used, so each rectangle is a square of side w minus twice its inset,
        // and the view height does not affect the gauge.
        RectF boundCircleRect = new RectF(0, 0, w, w);

        int offsetLength = dp2px(14);
        mStrokeRect = new RectF(0, 0, boundCircleRect.width() - offsetLength * 2,
                boundCircleRect.height() - offsetLength * 2);
        mStrokeRect.offset(offsetLength, offsetLength);

        // The ring is stroked 20 dp wide on this 10 dp inset, so it covers from the edge to 20 dp
        // in, which is where mInnerRect starts. The 10 dp indicator on the 14 dp inset lies 9 to
        // 19 dp in, inside that ring.
        offsetLength = dp2px(10);
        mOutRect = new RectF(0, 0, boundCircleRect.width() - offsetLength * 2,
                boundCircleRect.height() - offsetLength * 2);
        mOutRect.offset(offsetLength, offsetLength);

        offsetLength = dp2px(20);
        mInnerRect = new RectF(0, 0, boundCircleRect.width() - offsetLength * 2,
                boundCircleRect.height() - offsetLength * 2);
        mInnerRect.offset(offsetLength, offsetLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints are built lazily on the first draw. super.onDraw is never called, so an image set
        // on this ImageView is not shown, only the arcs.
        if (mFrontBitmapPaint == null) {
            setUpShader();
        }
        drawDrawable(canvas, mCurrentSweepAngle);
    }

    private Paint mBackBitmapPaint;
    private Paint mFrontBitmapPaint;
    private Paint mStokePaint;

    private void setUpShader() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.power_center_score_front_bg);
        Drawable backDrawable = ContextCompat.getDrawable(getContext(), R.drawable.power_center_score_back_bg);

        // BitmapShader gets no local matrix, so each image is drawn at its own pixel size from the
        // view's top-left corner, and CLAMP repeats its edge pixels beyond it; the images line up
        // with the arcs only when their size matches the view.
        Bitmap bitmap = drawableToBitmap(drawable);
        BitmapShader frontBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        Bitmap backBitmap = drawableToBitmap(backDrawable);
        BitmapShader backBitmapShader = new BitmapShader(backBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);

        Paint paint =new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(frontBitmapShader);
        mFrontBitmapPaint = paint;

        paint =new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(backBitmapShader);
        mBackBitmapPaint = paint;

        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        int strokeWidth = dp2px(10);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(frontBitmapShader);
        mStokePaint = paint;
    }

    private float mProcess;
    private int mCurrentSweepAngle;
    private ValueAnimator mAnimator;

    private int getSweepAngle(float process) {
        //留出点余量，避免切边问题，前后保留2个最小单位刻度（包括绘制时最小宽度）
        if (process < MIN_UNIT / TOTAL_UNIT && !CommonUtils.isEqual(process, 0)) {
            process = MIN_UNIT / TOTAL_UNIT;
        } else if (process >= 1 - MIN_UNIT / TOTAL_UNIT && !CommonUtils.isEqual(process, 1)) {
            process = 1 - MIN_UNIT / TOTAL_UNIT;
        }

        // 通过四舍五入与UNIT_ANGLE对齐
        int sweepAngle = Math.round(TOTAL_ANGLE * process / UNIT_ANGLE) * UNIT_ANGLE;
        return sweepAngle;
    }

    /**
     * 绘制圆形图片
     */
    private void drawDrawable(Canvas canvas, int sweepAngle) {
        int endAngle = START_ANGLE + sweepAngle;
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿

        // The back paint switches to STROKE for the ring and back to FILL for the wedge on every
        // draw, so these calls must stay in this order.
        mBackBitmapPaint.setStyle(Paint.Style.STROKE);
        mBackBitmapPaint.setStrokeWidth(dp2px(20));
        canvas.drawArc(mOutRect, 0, 360, true, mBackBitmapPaint);

        mBackBitmapPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(mInnerRect, endAngle, TOTAL_ANGLE - sweepAngle, true, mBackBitmapPaint);
        canvas.drawArc(mInnerRect, START_ANGLE, sweepAngle, true, mFrontBitmapPaint);

        /**
         * 指示线
         */
        int yellowCircleAngle = sweepAngle - 10 - 5;//该角度减去圆弧占了的角度
        if (yellowCircleAngle < 5) {//最小角度
            yellowCircleAngle = 5;
        }

        if (yellowCircleAngle > 269) {
            yellowCircleAngle = 269;
        }

        canvas.drawArc(mStrokeRect, START_ANGLE + 10, yellowCircleAngle, false, mStokePaint);
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }

        // A drawable without an intrinsic size reports -1 here, and Bitmap.createBitmap rejects
        // sizes below 1, so non-bitmap drawables need a positive intrinsic size.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    public float getProcess() {
        return mProcess;
    }

    public void setProcess(float process) {
        if (process < 0) {
            process = 0;
        } else if (process > 1) {
            process = 1;
        }

        this.mProcess = process;

        // Any positive value restarts the animation from 0, while zero clears the arc without
        // animating.
        if (process > 0) {
            startAnimation();
        } else {
            mCurrentSweepAngle = 0;
            invalidate();
        }
    }

    private void startAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // The target is computed once here, so later frames only move mCurrentSweepAngle toward it
        // over 1000 ms.
        int sweepAngle = getSweepAngle(mProcess);

        ValueAnimator animator = ValueAnimator.ofInt(0, sweepAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentSweepAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(1000);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
        mAnimator = animator;
    }

}
