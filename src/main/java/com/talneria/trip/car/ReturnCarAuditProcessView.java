/*
 * Draws a circular progress ring. It has a grey background circle, a gradient arc whose length
 * follows the fraction passed to setProcess, and a gradient dot at the arc's end. onSizeChanged
 * sizes the ring from the view width and builds the paints, so a layout pass must come before
 * drawing. onDraw clamps the angle, rotates the canvas so the arc starts at the top, and places
 * the dot. After setEndAnimation(true), each redraw also steps the dot's scale between 0.8 and 1.2
 * of its base radius, so the dot pulses while redraws keep coming.
 */
package com.talneria.trip.car;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;

/**
 * 审核进度显示View
 */
public class ReturnCarAuditProcessView extends androidx.appcompat.widget.AppCompatImageView {

    //进度比例
    private float mProcess;

    /**
     * The paints are rebuilt in setUpShader on every size change. The front and dot paints share
     * one sweep gradient centred on the view.
     */
    private Paint mBackPaint;
    private Paint mFrontPaint;
    private Paint mCirclePaint;

    //正好占满View的矩形
    private RectF mOutRect;

    //默认的circle的半径
    private int mCircleRadius = dp2px(5);

    //是否结束了动画效果
    private boolean endAnimation;

    //圆点的占满矩形
    private RectF mCircleRect = new RectF(0, 0, mCircleRadius * 2, mCircleRadius * 2);

    //圆点放大比例
    private float circleScale = 1.0f;

    //圆点放大标志 ,默认true
    private boolean increase = true;
    /**
     * The dot's scale changes by this step on each redraw. Starting at 1.0 it grows 1.05, 1.10,
     * 1.15, 1.20, then shrinks back to 0.80 and grows again, so the 5dp radius swings between 4dp
     * and 6dp.
     */
    private final float CIRCLE_INCREASE_SCALE = 0.05f;
    private final float CIRCLE_MAX_SCALE = 1.2f;
    private final float CIRCLE_MIN_SCALE = 0.8f;

    //前景起始角度,留点空隙,可显示方向
    private final int START_ANGLE = 5;
    //总角度 顺时针
    private final int TOTAL_ANGLE = 360;
    //允许现实的最小角度
    private final int MIN_ANGLE = 10;
    //允许显示的最大角度
    private final int MAX_ANGLE = 350;

    public ReturnCarAuditProcessView(Context context) {
        this(context, null);
    }

    public ReturnCarAuditProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset is the dot radius plus a margin, so a dot centred on the ring line still fits
        // inside the view.
        int size = mCircleRadius + 2; //+2 防止边界显示不出
        // Right and bottom both use w, so the ring is a square sized by the width and the height
        // is ignored. For example, w=200px with a 10px dot radius gives a rect from 12 to 188 on
        // both axes.
        mOutRect = new RectF(size, size, w - size, w - size);
        // The paints are rebuilt here because the gradient's centre depends on the current width.
        setUpShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The angle is clamped to 10..350 degrees, so the arc is never empty and never closes into
        // a full ring.
        int sweepAngle = getSweepAngle(mProcess);

        // 矩形的方向是从右侧正中间开始，顺时针画弧线
        canvas.save();
        // Rotating by -90 about the centre moves angle 0 from the right side to the top. Both the
        // arc and the dot angle from updateCircleCenter are then measured clockwise from 12
        // o'clock.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);

        // 画背景
        canvas.drawOval(mOutRect, mBackPaint);
        // 画前景
        canvas.drawArc(mOutRect, START_ANGLE, sweepAngle - START_ANGLE, false, mFrontPaint);

        // This must run before the dot is drawn, because it moves mCircleRect to the arc's end for
        // this frame.
        updateCircleRect(sweepAngle);

        //画圆点
        canvas.drawOval(mCircleRect, mCirclePaint);

        canvas.restore();
    }

    private void setUpShader() {
        // The gradient is centred at (width/2, width/2), matching the square ring. The arc and the
        // dot share it, so the dot takes the arc's colour at its angle.
        Shader sweepGradient = new SweepGradient(getWidth() / 2, getWidth() / 2,
                ContextCompat.getColor(getContext(), R.color.c1dce74),
                ContextCompat.getColor(getContext(), R.color.c3ee8ac));

        // 背景颜色
        Paint backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(ContextCompat.getColor(getContext(), R.color.cd1d5db));
        // The 3dp background stroke is narrower than the 5dp front stroke, so the progress arc
        // covers it where they overlap.
        backPaint.setStrokeWidth(dp2px(3));
        mBackPaint = backPaint;

        // 前景颜色
        Paint frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setShader(sweepGradient);
        frontPaint.setStrokeWidth(dp2px(5));
        mFrontPaint = frontPaint;

        // 圆点颜色
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setShader(sweepGradient);
        mCirclePaint = circlePaint;
    }

    private int getSweepAngle(float process) {
        // For example, 0.5 gives 180. 0.01 gives round(3.6)=4, which is raised to 10. 1.0 gives
        // 360, which is lowered to 350. Values outside 0..1 are clamped the same way.
        int sweepAngle = Math.round(TOTAL_ANGLE * process);
        if (sweepAngle < MIN_ANGLE) {
            sweepAngle = MIN_ANGLE;
        } else if (sweepAngle > MAX_ANGLE) {
            sweepAngle = MAX_ANGLE;
        }
        return sweepAngle;
    }

    /**
     * 更新圆点位置尺寸
     */
    private void updateCircleRect(int sweepAngle) {
        // The dot keeps its base size until the end flag is set. After that, each onDraw moves the
        // scale by one step.
        if (endAnimation) {
            updateCircleSize();
        }
        updateCircleCenter(sweepAngle);
    }

    /**
     * 更新圆点尺寸
     */
    private void updateCircleSize() {
        updateScale();
        float tempCircleRadius = mCircleRadius * circleScale;
        // The rect is rebuilt at the origin with the scaled size, so only its size matters here.
        // updateCircleCenter then moves it.
        mCircleRect.set(0, 0, tempCircleRadius * 2, tempCircleRadius * 2);
    }

    /**
     * 更新圆点中心点位
     */
    private void updateCircleCenter(int sweepAngle) {
        // This places a point on the ring's centre line. With radius r, angle 180 gives (cx - r,
        // cy), which the canvas rotation turns into the bottom of the ring.
        double hudu = Math.toRadians(sweepAngle);
        float radius = mOutRect.width() / 2.0f;
        float x1 = (float) (mOutRect.centerX() + (radius) * Math.cos(hudu));
        float y1 = (float) (mOutRect.centerY() + (radius) * Math.sin(hudu));
        CommonUtils.offsetCenterTo(mCircleRect, x1, y1);
    }

    /**
     * 更新放大比例
     */
    private void updateScale() {
        // The direction flips only once a bound has been reached, and the step is then applied in
        // the new direction, so the scale turns exactly at 1.2 and 0.8.
        if (increase) {
            if (circleScale >= CIRCLE_MAX_SCALE) {
                increase = false;
            }
        } else {
            if (circleScale <= CIRCLE_MIN_SCALE) {
                increase = true;
            }
        }
        if (increase) {
            circleScale += CIRCLE_INCREASE_SCALE;
        } else {
            circleScale -= CIRCLE_INCREASE_SCALE;
        }
        // Rounding to two decimals removes float drift from repeated 0.05 steps, keeping the scale
        // on the 0.05 grid so it hits both bounds exactly.
        circleScale = Math.round(circleScale * 100) / 100.0f;
    }

    public int dp2px(float dpVal) {
        // The cast truncates, so 5dp at density 1.5 gives 7.5, which becomes 7px.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
        return value;
    }

    public void setProcess(float process) {
        // Any fraction is accepted here and clamped at draw time. invalidate schedules the redraw.
        this.mProcess = process;
        invalidate();
    }

    public void setEndAnimation(boolean endAnimation) {
        // This does not redraw by itself; the flag takes effect on the next onDraw.
        this.endAnimation = endAnimation;
    }

}
