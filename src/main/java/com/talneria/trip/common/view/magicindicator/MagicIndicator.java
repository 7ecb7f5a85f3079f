/*
 * Hosts one CommonNavigator as its only child and passes the pager's scroll, selection and
 * scroll-state events straight through to it. setNavigator swaps the child and tells the new
 * navigator it is attached, which is what makes the navigator build its title row. Every event
 * method does nothing while no navigator is set.
 */
package com.talneria.trip.common.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * ViewPager的标签指示器，显示一个CommonNavigator并把翻页事件交给它
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so its views are not removed and
        // rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // Drops the previous navigator's view; passing null just leaves the indicator empty.
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
