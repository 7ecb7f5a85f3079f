/*
 * Pager adapter over a list of ready-made views. Each page's key object is the view itself, so
 * isViewFromObject is a plain reference check.
 */
package com.talneria.trip.common.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * PagerAdapter that shows a fixed list of views, one per page.
 */
public class CommonViewPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public CommonViewPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view may still sit in a container when its page is re-created before the old removal
        // happened. It is detached first, because addView throws for a view that already has a
        // parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only detached, not discarded, so the list keeps it for the next
        // instantiateItem.
        container.removeView((View) object);
    }
}
