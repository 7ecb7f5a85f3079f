/* Stand-in for salvage (not served by any registry): an androidx PagerAdapter that hands destroyed page views back to getView for reuse */
package com.jakewharton.salvage;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * One scrap pool serves every position. The library keeps scrap apart by getItemViewType,
     * which this stub does not have.
     */
    private final ArrayDeque<View> mScrapViews = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mScrapViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mScrapViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
