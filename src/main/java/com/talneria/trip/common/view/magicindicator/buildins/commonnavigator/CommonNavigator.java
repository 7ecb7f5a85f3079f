/*
 * Builds a horizontal row of title views and an optional indicator from a CommonNavigatorAdapter,
 * then updates them from pager events forwarded by MagicIndicator. Nothing is built until
 * onAttachToMagicIndicator runs; after that each setAdapter rebuilds the whole tree through init.
 * mSelectedIndex survives rebuilds, so the last selection is restored. In adjust mode the row
 * fills the width in equal shares; otherwise it sits in a HorizontalScrollView that scrolls to
 * centre the selected title.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签横排的导航栏：adjustMode 为 true 时各标签平分宽度，否则可横向滚动
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    /**
     * Read only inside init, so a change takes effect at the next rebuild; set it before the
     * adapter is attached.
     */
    private boolean mAdjustMode;
    private boolean mAttached;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private HorizontalScrollView mScrollView;
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    private void init() {
        // Clears the old tree and the references to it first, so a null adapter leaves an empty
        // navigator and later events return early.
        removeAllViews();
        mTitleContainer = null;
        mIndicator = null;
        mScrollView = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            // Titles that are not Views cannot be added, so they are skipped and the row may hold
            // fewer children than the adapter count.
            if (!(titleView instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Width 0 with weight 1 splits the row equally, e.g. four titles in 400 px get 100
                // px each.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // The indicator shares the content frame with the row at the same origin, so title
            // edges are its drawing coordinates.
            mIndicator.onTitleContainerProvide(mTitleContainer);
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A saved index past the new count falls back to the first title before the states are
        // applied to the new views.
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        onPageSelected(mSelectedIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // Only the page being left and the one to its right change; e.g. position 1 at offset
            // 0.3 gives title 1 leave 0.3 and title 2 enter 0.3.
            if (i == position) {
                titleView.onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                titleView.onEnter(i, count, positionOffset);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Stored before the null check, so a selection that arrives before the row exists is
        // applied by init.
        mSelectedIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollView != null && position >= 0 && position < count) {
            // Keeps the selected title in view, centred where the row allows.
            final View selected = mTitleContainer.getChildAt(position);
            // Posted so the title has been laid out; the inner check covers a rebuild in between
            // that left no scroll view.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (mScrollView != null) {
                        // E.g. a title at left 300, width 100, in a 360 px viewport gives 300 + 50
                        // - 180 = 170; negatives near the start become 0.
                        int x = selected.getLeft() + selected.getWidth() / 2 - mScrollView.getWidth() / 2;
                        mScrollView.smoothScrollTo(Math.max(0, x), 0);
                    }
                }
            });
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
