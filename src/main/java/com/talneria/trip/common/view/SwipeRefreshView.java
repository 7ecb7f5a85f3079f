/*
 * Pull-to-refresh layout that also pages a ListView nested anywhere inside it. When the user
 * scrolls to the end, it shows a footer and calls OnLoadListener. The list is found on the first
 * layout pass, so setLoading before that only resets the flag. isLoading is shared by setLoading,
 * loadMore and the scroll listener, and the caller must call setLoading(false) when a page
 * finishes or no further page is requested. No page is requested while a refresh is running.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;

/**
 * 下拉刷新、上拉加载更多的View；内部的ListView滑到底部时回调OnLoadListener
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    /**
     * Null until the first onLayout that finds a ListView among the descendants.
     */
    private ListView mListView;
    private final View mFooterView;
    /**
     * Kept here because SwipeRefreshLayout offers no getter; setAutoRefresh and
     * getOnRefreshListener read it.
     */
    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated once without a parent and reused as the footer for every page load.
        mFooterView = View.inflate(context, R.layout.view_footer, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs only while no list has been found, so later layouts skip the tree walk,
        // and a ListView added after the first match is never picked up.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                setListViewOnScroll();
            }
        }
    }

    /**
     * Depth-first in child order: the first ListView found wins, including one nested in a deeper
     * group.
     */
    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mOnRefreshListener = listener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * true：显示刷新中并回调刷新监听（进入页面时自动加载第一页）；false：只停止刷新
     */
    public void setAutoRefresh(boolean autoRefresh) {
        if (!autoRefresh) {
            setRefreshing(false);
            return;
        }
        // setRefreshing(true) only shows the spinner and does not call the listener, which is why
        // onRefresh is called explicitly below.
        setRefreshing(true);
        // Posted so that the caller finishes its own setup (adapters, fields) before the load starts.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * 显示或隐藏底部加载中的footer；列表尚未布局时忽略
     */
    public void setLoading(boolean loading) {
        // Before the list is found there is nothing to attach the footer to, so the flag stays
        // false and paging is not blocked.
        if (mListView == null) {
            isLoading = false;
            return;
        }
        // A repeated value is ignored, so the footer is never added twice or removed when it is
        // absent.
        if (isLoading == loading) {
            return;
        }
        isLoading = loading;
        if (loading) {
            // Added as a non-selectable footer with no data; it counts toward the totalItemCount
            // that onScroll sees.
            mListView.addFooterView(mFooterView, null, false);
        } else {
            mListView.removeFooterView(mFooterView);
        }
    }

    private void loadMore() {
        if (mOnLoadListener != null) {
            // The flag is set before onLoad, so a listener that finishes synchronously and calls
            // setLoading(false) leaves the state at false.
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Only the user's scroll asks for a page, at most one per gesture; a new scroll allows the next one.
            private boolean mHasTriggered = true;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any touch scroll or fling rearms the trigger. The initial true stops the
                // onScroll calls made on attach or on data changes from loading a page.
                if (scrollState != SCROLL_STATE_IDLE) {
                    mHasTriggered = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Nothing is requested for an empty list, after this gesture has already asked,
                // while a page is loading, or during a refresh.
                if (totalItemCount == 0 || mHasTriggered || isLoading || isRefreshing()) {
                    return;
                }
                // Fires once the last item is at least partly visible: first 40 with 10 visible
                // and 50 total gives 50 >= 50.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    mHasTriggered = true;
                    loadMore();
                }
            }
        });
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
