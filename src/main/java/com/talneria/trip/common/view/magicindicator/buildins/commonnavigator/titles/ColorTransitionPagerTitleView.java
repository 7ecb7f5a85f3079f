/*
 * A centred single-line TextView whose text colour is set outright on select and deselect and
 * blended between the two colours during a swipe. Both colours start at 0 and the setters do not
 * repaint, so new colours show at the next callback.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 文字标签，滑动时颜色在 normalColor 与 selectedColor 之间渐变
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    /**
     * ArgbEvaluator blends each ARGB channel linearly and holds no state, so one instance serves
     * all titles.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mNormalColor;
    private int mSelectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // Blends from selected toward normal: 0.25 gives a colour a quarter of the way to normal.
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
