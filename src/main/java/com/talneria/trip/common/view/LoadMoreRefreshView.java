/*
 * Wraps a ListView placed as its first child and calls OnLoadListener when a scroll brings the
 * last item into view, showing a footer while loading. The ListView is found on the first layout,
 * and the scroll listener is attached at that point. Callers call setLoading(false) when loading
 * ends, which removes the footer and clears the loading guard.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talneria.trip.R;

/**
 * 加载更多View
 */
public class LoadMoreRefreshView extends RelativeLayout {
    private ListView mListView;
    private final View mFooterView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;

    public LoadMoreRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated once without a parent and reused as the footer for each load.
        mFooterView = View.inflate(context, R.layout.view_footer, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs until a ListView is found; if the first child is not a ListView, loading never
        // triggers.
        if (mListView == null) {
            if (getChildCount() > 0 && getChildAt(0) instanceof ListView) {
                mListView = (ListView) getChildAt(0);
                setListViewOnScroll();
            }
        }
    }

    private void loadData() {
        if (mOnLoadListener != null) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    public void setLoading(boolean isLoading) {
        // Before the first layout there is no ListView, so the call is ignored and isLoading keeps
        // its old value.
        if (mFooterView == null || mListView == null)
            return;
        this.isLoading = isLoading;
        if (this.isLoading) {
            mListView.addFooterView(mFooterView);
        } else {
            mListView.removeFooterView(mFooterView);
        }
    }

    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Scroll state kept across callbacks: the last seen item count, whether the last item
            // was visible on the previous call, and whether this touch gesture already triggered a
            // load.
            private int lastTotalCount;
            private boolean mBeforeLastItemVisible = true;
            private boolean mHasTriggerUp;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A new drag re-arms the trigger, so one gesture fires at most one load.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    mHasTriggerUp = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount == 0 || mHasTriggerUp || isLoading) {
                    return;
                }
                boolean lastItemVisible = firstVisibleItem + visibleItemCount >= totalItemCount;
                // A changed count, such as after rows or the footer are added, is only recorded,
                // so a load fires only while the count is stable. Example: with 20 items, first 12
                // and 8 visible gives 20 >= 20; if the previous call saw the last item hidden, a
                // load fires.
                if (lastTotalCount != totalItemCount) {
                    lastTotalCount = totalItemCount;
                } else if (!mBeforeLastItemVisible && lastItemVisible) {
                    mHasTriggerUp = true;
                    loadData();
                }
                mBeforeLastItemVisible = lastItemVisible;
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
