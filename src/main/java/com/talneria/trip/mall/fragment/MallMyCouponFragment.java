/*
 * Shows the user's coupons for one status as a paged list with swipe-to-refresh and load-more.
 * newInstance stores the status in the arguments and init reads it back, so the fragment must be
 * created through newInstance. Refresh resets mPage to 1, and load-more advances it while it is
 * below mTotalPages. Both go through loadData, which tags each request with its page; the callback
 * replaces the list for page 1 or appends for later pages. Status 1 also shows a link to the
 * coupon history screen.
 */
package com.talneria.trip.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.mall.MallConstants;
import com.talneria.trip.mall.MallModel;
import com.talneria.trip.mall.activity.MallMyHistoryActivity;
import com.talneria.trip.mall.adapter.MallMyCouponAdapter;
import com.talneria.trip.mall.protocol.MallCoupon;
import com.talneria.trip.mall.protocol.UserCouponInfo;

import java.util.concurrent.ExecutionException;

public class MallMyCouponFragment extends BaseFragment {
    ListView voucherLv;
    SwipeRefreshView swipeLy;
    TextView historyTxt;
    private static final String EXTRA_STATUS = "status";

    private MallMyCouponAdapter mAdapter;
    /**
     * Sent to MallModel.userCoupon; the value 1 also makes historyTxt visible and selects the
     * mall_my_card_empty message.
     */
    private int status;
    /**
     * mPage is the last page requested, starting at 1. mTotalPages comes from each successful
     * response and stays 0 until the first one, which keeps load-more from paging before any data
     * arrives.
     */
    private int mPage = 1;
    private int mTotalPages = 0;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mall_my_coupon_fragment, container, false);
    }

    public static MallMyCouponFragment newInstance(int status) {
        MallMyCouponFragment fragment = new MallMyCouponFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        status = getArguments().getInt(EXTRA_STATUS);

        swipeLy.setOnRefreshListener(mOnRefreshListener);
        swipeLy.setOnLoadListener(mOnLoadListener);
        swipeLy.setAutoRefresh(true);
        mAdapter = new MallMyCouponAdapter((BaseActivity) getActivity());
        voucherLv.setAdapter(mAdapter);
        voucherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                MallCoupon card = (MallCoupon) mAdapter.getItem(position);
                ActivityUtils.toBrowser(getActivity(), card.getUrl());
            }

        });

        if (status == 1) {
            historyTxt.setVisibility(View.VISIBLE);
        } else {
            historyTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reached through the binder's click listener on history_txt; other ids are left to the
        // base class.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.history_txt:
                toHistory();
                break;
        }
    }

    private void toHistory() {
        Intent intent = new Intent(getActivity(), MallMyHistoryActivity.class);
        // GOODS_TYPE_COUPON is passed as EXTRA_TYPE to MallMyHistoryActivity.
        intent.putExtra(MallConstants.EXTRA_TYPE, MallConstants.GOODS_TYPE_COUPON);
        startActivity(intent);
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    LogUtil.d("onRefresh");
                    mPage = 1;
                    loadData();
                }
            };

    private SwipeRefreshView.OnLoadListener mOnLoadListener =
            new SwipeRefreshView.OnLoadListener() {
                @Override
                public void onLoad() {
                    // Example: with mPage 2 and mTotalPages 3, a pull loads page 3. A further pull
                    // finds 3 < 3 false, shows the no-more toast and stops the indicator. Before
                    // any response mTotalPages is 0, so mPage 1 falls through without the toast.
                    if (mPage < mTotalPages) {
                        mPage++;
                        loadData();
                    } else {
                        if (mPage != 1) {
                            ToastUtils.showToast(getString(R.string
                                    .common_refresh_toast_no_more));
                        }
                        // No request is made on this branch, so no callback would clear the load
                        // indicator; it is stopped here instead.
                        swipeLy.setLoading(false);
                    }
                }
            };

    @Override
    public void loadData() {
        MallModel model = new MallModel();

        // The page is captured so the callback can tell whether mPage has moved on since this
        // request was sent.
        final int page = mPage;
        model.userCoupon(status, page, new OnResponseListener<UserCouponInfo>() {
            @Override
            public void onResponse(Response<UserCouponInfo> response)
                    throws ExecutionException, InterruptedException {
                // Example: while page 3 is loading, a pull to refresh sets mPage to 1. The page-3
                // reply then has page 3 != 1 and is dropped, so it cannot append stale rows to the
                // fresh list.
                if (!isAdded() || page != mPage) {
                    return;
                }
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    swipeLy.setLoading(false);
                }

                if (response.isSuccess()) {
                    UserCouponInfo info = response.getData();
                    mTotalPages = info.getTotalPage();
                    if (mPage > 1) {
                        if (info.getList() != null) {
                            mAdapter.getData().addAll(info.getList());
                        }
                    } else {
                        // Only page 1 checks for an empty list, since an empty later page still
                        // leaves the earlier rows showing.
                        mAdapter.setData(info.getList());
                        handleEmptyData(info);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed later page rolls mPage back, so the next load-more asks for the
                    // same page again: if page 2 fails, mPage becomes 1 and the next pull
                    // increments it to 2.
                    if (page > 1) {
                        mPage = page - 1;
                    }
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void handleEmptyData(UserCouponInfo info) {
        // Only called for page-1 results. Status 1 and every other status use different
        // empty-state messages.
        if (CommonUtils.isEmpty(info.getList())) {
            String msg = "";
            if (status == 1) {
                msg = getString(R.string.mall_my_card_empty);
            } else {
                msg = getString(R.string.mall_my_card_history_empty);
            }
            showEmptyView(msg, R.drawable.mall_empty);
        }
    }
}
