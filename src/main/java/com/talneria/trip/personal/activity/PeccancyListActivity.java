/*
 * Shows a paged list of peccancy records with a notice banner, pull-to-refresh and load-more.
 * loadData and onRefresh both lead to doPeccancyList, which asks PeccancyListModel for page mPage.
 * A successful callback passes the data to dealList, which merges pages into mListData and hands
 * them to the adapter; a failed one rolls the page back and toasts the message. mPage, mTotalPages
 * and isNoData are shared by the refresh, load-more and response paths. Tapping a row opens its
 * detail URL in a browser, or OrderDetailActivity when there is no URL.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.view.AlwaysMarqueeTextView;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.adapter.PeccancyAdapter;
import com.talneria.trip.personal.model.PeccancyListModel;
import com.talneria.trip.personal.protocol.PeccancyListInfo;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class PeccancyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which the row's order id reaches OrderDetailActivity.
     */
    private static final String ORDER_ID = "order_id";
    /**
     * These four views are filled by PeccancyListActivity$$ViewBinder, so they are null until
     * binding runs and again after unbind.
     */
    AlwaysMarqueeTextView peccancyNoticeTxt;
    ListView peccancyList;
    SwipeRefreshView swipeLy;
    FrameLayout commonContentLayout;
    private Context mContext;
    private PeccancyAdapter mPeccancyAdapter;
    private ArrayList<PeccancyListInfo.ListBean> mListData = new ArrayList<>();
    private PeccancyListModel mPeccancyListModel = new PeccancyListModel();
    /**
     * Reset to 1 by onRefresh, raised by load-more, and lowered again when a later page fails.
     */
    private int mPage = 1; // 当前页码
    /**
     * Taken from the last response that had data; load-more asks for another page only while mPage
     * is below it.
     */
    private int mTotalPages = 0;
    /**
     * Stays true until the first successful response and decides whether full-screen loading and
     * error views are used.
     */
    private boolean isNoData = true;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_peccancy_list);
    }

    @Override
    public void init(Bundle savedInstanceState, View mRootView) {
        super.init(savedInstanceState, mRootView);
        mContext = this;
        mPeccancyAdapter = new PeccancyAdapter(mContext);
        // The header makes adapter position 0 a non-data row, which is why the click handler
        // subtracts one.
        peccancyList.addHeaderView(new ViewStub(mContext));
        peccancyList.addFooterView(new ViewStub(mContext));
        peccancyList.setAdapter(mPeccancyAdapter);
        peccancyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CommonUtils.isEmpty(mListData)) {
                    return;
                }
                // Example: the first data row arrives as position 1 and maps to mListData index 0.
                int curPosition = position - 1;
                PeccancyListInfo.ListBean listBean = mListData.get(curPosition);
                // A detail URL takes priority; the native order screen is used only when the URL
                // is empty.
                if (!TextUtils.isEmpty(listBean.getOrderDetailUrl())) {
                    ActivityUtils.toBrowser(PeccancyListActivity.this, listBean.getOrderDetailUrl());
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra(ORDER_ID, listBean.getOrderId());
                    startActivity(intent);
                }
            }
        });


        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
            swipeLy.setAutoRefresh(true);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        doPeccancyList();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes dealList clear the old rows before adding the new ones.
        mPage = 1;
        doPeccancyList();
    }

    private void doPeccancyList() {
        // After the first success, reloads rely on the swipe indicators instead of the loading
        // dialog and view.
        if (isNoData) {
            showLoadingDialog();
            showLoadingView();
        }
        mPeccancyListModel.peccancyListData(mPage, new OnResponseListener<PeccancyListInfo>() {
            @Override
            public void onResponse(Response<PeccancyListInfo> response) throws ExecutionException, InterruptedException {
                // The response can arrive after the screen is finishing, so no views are touched
                // then.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // Both the refresh spinner and the load-more indicator are stopped, whatever the
                // outcome.
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    swipeLy.setLoading(false);
                }
                if (response.isSuccess()) {
                    // Only the first success switches from the loading view to the content.
                    if (isNoData) {
                        showSuccessView();
                        isNoData = false;
                    }
                    PeccancyListInfo data = response.getData();
                    dealList(data);
                } else {
                    // Once data has been shown, later failures toast and keep the current list;
                    // a failed load-more page is stepped back so it can be requested again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (isNoData) {
                        showErrorView();
                    }
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void dealList(PeccancyListInfo peccancyListInfo) {
        if (peccancyListInfo != null) {
            mTotalPages = peccancyListInfo.getTotalPage();
            if (!TextUtils.isEmpty(peccancyListInfo.getPeccancyNoticeInfo())) {
                peccancyNoticeTxt.setText(peccancyListInfo.getPeccancyNoticeInfo());
                peccancyNoticeTxt.setVisibility(View.VISIBLE);
            } else {
                peccancyNoticeTxt.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(peccancyListInfo.getList())) {
                // Example: page 1 with 10 rows, then page 2 with 5, leaves 15 rows in mListData.
                if (mPage == 1) {
                    mListData.clear();
                }
                mListData.addAll(peccancyListInfo.getList());
                mPeccancyAdapter.setPeccancyAdapter(mListData);
                // The listener is set again on each qualifying response and replaces the previous
                // one.
                if (mListData.size() >= 10 && swipeLy != null) { // 小于10条时不设置加载更多
                    swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                            // Example: with mTotalPages 3 and mPage 3, no request is sent; the
                            // no-more toast shows and the indicator stops.
                            if (mPage < mTotalPages) {
                                mPage++;
                                doPeccancyList();
                            } else {
                                showToast(getString(R.string.common_refresh_toast_no_more));
                                swipeLy.setLoading(false);
                            }
                        }
                    });
                }
            } else {
                // A response whose list is empty shows the peccancy-empty text and icon.
                showEmptyView(getString(R.string.my_peccancy_empty), R.drawable.common_empty_invoice);
            }
        } else {
            // A response with no data shows the same empty view.
            showEmptyView(getString(R.string.my_peccancy_empty), R.drawable.common_empty_invoice);
        }
    }

}
