/*
 * A FrameLayout that holds one inner title view and forwards every selection and swipe callback to
 * it, so other children such as badges can sit beside or above it. CommonNavigator adds this frame
 * to the row, so an indicator measures the frame's bounds rather than the inner view's.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 可带徽章的标签：包住一个标签View，把选中状态转给它
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // The same instance returns early, so the view is not removed and re-added.
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            // Index 0 puts the title beneath every other child, so badges draw above it.
            addView((View) innerPagerTitleView, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // With no inner view, every callback is ignored.
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent);
        }
    }
}
