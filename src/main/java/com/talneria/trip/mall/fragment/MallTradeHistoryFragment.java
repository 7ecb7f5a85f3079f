/*
 * Shows a paged trade history for one type, with swipe-to-refresh and load-more. newInstance
 * stores the type under MallConstants.EXTRA_TYPE and init reads it back, so instances need those
 * arguments. Refresh restarts at page 1, and load-more advances mPage while pages remain.
 * loadData's callback replaces the list for page 1 or appends for later pages, and it ignores
 * replies whose page no longer matches mPage. Tapping a row casts the item to MembershipCard and
 * passes its URL to ActivityUtils.toBrowser.
 */
package com.talneria.trip.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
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
import com.talneria.trip.mall.adapter.TradeHistoryAdapter;
import com.talneria.trip.mall.protocol.MallTradeHistoryInfo;
import com.talneria.trip.mall.protocol.MembershipCard;

import java.util.concurrent.ExecutionException;

public class MallTradeHistoryFragment extends BaseFragment {
    ListView voucherLv;
    SwipeRefreshView swipeLy;

    private TradeHistoryAdapter mAdapter;
    /**
     * Sent to MallModel.tradeHistory with every page request.
     */
    private int type;
    private int mPage = 1;
    /**
     * Zero until the first successful reply, so before then load-more does nothing but stop its
     * indicator.
     */
    private int mTotalPages = 0;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mall_trade_history_fragment, container, false);
    }

    public static MallTradeHistoryFragment newInstance(int type) {
        MallTradeHistoryFragment fragment = new MallTradeHistoryFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(MallConstants.EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        type = getArguments().getInt(MallConstants.EXTRA_TYPE);

        swipeLy.setOnRefreshListener(mOnRefreshListener);
        swipeLy.setOnLoadListener(mOnLoadListener);
        swipeLy.setAutoRefresh(true);
        mAdapter = new TradeHistoryAdapter(getActivity());
        voucherLv.setAdapter(mAdapter);
        voucherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                MembershipCard card = (MembershipCard) mAdapter.getItem(position);
                ActivityUtils.toBrowser(getActivity(), card.getUrl());
            }
        });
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
                    // Example: mPage 1 with mTotalPages 1 means there is only one page. The pull
                    // stops silently without the no-more toast, which is shown only for lists that
                    // actually paged.
                    if (mPage < mTotalPages) {
                        mPage++;
                        loadData();
                    } else {
                        if (mPage != 1) {
                            ToastUtils.showToast(getString(R.string
                                    .common_refresh_toast_no_more));
                        }
                        swipeLy.setLoading(false);
                    }
                }
            };

    @Override
    public void loadData() {
        MallModel model = new MallModel();
        // Captured so a reply can be matched to the page that was current when it was sent.
        final int page = mPage;
        model.tradeHistory(type, page, new OnResponseListener<MallTradeHistoryInfo>() {
            @Override
            public void onResponse(Response<MallTradeHistoryInfo> response)
                    throws ExecutionException, InterruptedException {
                // A refresh while a later page is in flight resets mPage to 1, so the stale reply
                // fails this test and is discarded.
                if (!isAdded() || page != mPage) {
                    return;
                }
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    swipeLy.setLoading(false);
                }

                if (response.isSuccess()) {
                    MallTradeHistoryInfo info = response.getData();
                    mTotalPages = info.getTotalPage();
                    if (mPage > 1) {
                        if (info.getList() != null) {
                            // Appends to the adapter's existing list; a null list on a later page
                            // leaves the rows unchanged.
                            mAdapter.getData().addAll(info.getList());
                        }
                    } else {
                        mAdapter.setData(info.getList());
                        if (CommonUtils.isEmpty(info.getList())) {
                            showEmptyView(getString(R.string.mall_trade_history_empty),
                                    R.drawable.mall_empty);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment made by load-more so the same page is requested next
                    // time; page 1 stays at 1.
                    if (page > 1) {
                        mPage = page - 1;
                    }
                    showToast(response.getMessage());
                }
            }
        });
    }
}
