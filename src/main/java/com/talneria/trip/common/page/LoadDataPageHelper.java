/*
 * Shows a page's load states on one content ViewGroup: loading makes it INVISIBLE, error and empty
 * make it visible and lay a full-size error or empty view over it, and success removes the empty
 * overlay and shows it again. The overlay views are built once on first use and then reused. The
 * error view's refresh action removes that overlay and calls the InitPage's loadData, and its
 * other action opens network settings. A null content layout is tolerated: no visibility change or
 * overlay is made.
 */
package com.talneria.trip.common.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.view.CommonNoNetView;
import com.talneria.trip.common.view.CommonNoResultView;

/**
 * 一个工具类
 * 通过重叠，隐藏，显示，保持各种状态的view
 */

public class LoadDataPageHelper implements LoadDataPage {

    /**
     * Taken out of its parent by showSuccessView; the error view is removed only through its
     * refresh action.
     */
    private ViewGroup mEmptyLayout;
    /**
     * Lazily created no-network view, reused for every error state.
     */
    private View mErrorView;
    private Activity mActivity;
    private InitPage mInitPage;
    private ViewGroup mContentLayout;

    /**
     * contentLayout may be null; the overlays are added into it, so it is also their parent.
     */
    public LoadDataPageHelper(Activity activity, InitPage initPage, ViewGroup contentLayout) {
        this.mContentLayout = contentLayout;
        this.mActivity = activity;
        this.mInitPage = initPage;
    }

    private ViewGroup getContentParent() {
        return mContentLayout;
    }

    private void showContentLayout() {
        ViewGroup parentLayout = getContentParent();
        if (parentLayout == null) {
            return;
        }
        parentLayout.setVisibility(View.VISIBLE);
    }

    private void hideContentLayout() {
        ViewGroup parentLayout = getContentParent();
        if (parentLayout == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the layout's measured space while loading.
        parentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingView() {
        hideContentLayout();
    }

    @Override
    public void showSuccessView() {
        if (mEmptyLayout != null && mEmptyLayout.getParent() != null) {
            ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
        }
        showContentLayout();
    }

    @Override
    public void showErrorView() {
        ViewGroup parentLayout = getContentParent();
        if (parentLayout == null) {
            return;
        }
        // Content is made visible first because the overlay is its child and would stay hidden
        // with it.
        showContentLayout();
        View errorView = getErrorView();
        if (errorView == null) {
            return;
        }
        addChildView(parentLayout, errorView);
    }

    private void hideErrorView() {
        if (mErrorView != null && mErrorView.getParent() != null) {
            ((ViewGroup) mErrorView.getParent()).removeView(mErrorView);
        }
    }

    @Override
    public void showEmptyView() {

    }

    public void showEmptyView(String msg, int imgId) {
        ViewGroup parentLayout = getContentParent();
        if (parentLayout == null) {
            return;
        }
        showContentLayout();
        View emptyView = getEmptyLayout(msg, imgId);
        if (emptyView == null) {
            return;
        }
        addChildView(parentLayout, emptyView);
    }

    private View getErrorView() {
        if (mErrorView == null) {
            CommonNoNetView noNetView = new CommonNoNetView(mActivity);
            mErrorView = noNetView;
            noNetView.setOnClickToRefreshListener(new CommonNoNetView.OnClickToRefreshListener() {
                @Override
                public void onClickToRefresh(View v, CommonNoNetView parent) {
                    // Removing the overlay before reloading lets a later showErrorView add it
                    // again, since addChildView skips views that already have a parent.
                    hideErrorView();
                    mInitPage.loadData();
                }

                @Override
                public void onClickToOpenNet(View v) {
                    ActivityUtils.toSetNetActivity(mActivity);
                }
            });
        }
        return mErrorView;
    }

    protected ViewGroup getEmptyLayout(String msg, int imgId) {
        if (mEmptyLayout == null) {
            // Later calls return this cached view, so different msg or imgId values have no
            // effect.
            mEmptyLayout = new CommonNoResultView(mActivity, msg, imgId);
        }
        return mEmptyLayout;
    }

    protected void addChildView(ViewGroup contentLayout, View childView) {
        // Adding a view that already has a parent would throw IllegalStateException; returning
        // here also keeps repeated error or empty calls from stacking copies.
        if (childView.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int index = 0;
        //在RelativeLayout或者FrameLayout上加到最上层，覆盖原有内容；其他布局加到最前面
        if (contentLayout instanceof RelativeLayout || contentLayout instanceof FrameLayout) {
            // With three existing children the overlay goes to index 3, the last one drawn; any
            // other layout type gets index 0.
            index = contentLayout.getChildCount();
        }
        contentLayout.addView(childView, index, layoutParams);
    }
}
