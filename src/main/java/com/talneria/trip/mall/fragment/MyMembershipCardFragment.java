/*
 * Paged list of the user's membership cards for the status read from the fragment arguments.
 * Pull-to-refresh resets mPage to 1 and reloads, while load-more advances mPage as long as it is
 * below mTotalPages. loadData captures the requested page and drops any response whose page no
 * longer matches mPage, so a refresh started during a load-more wins. Page 1 replaces the adapter
 * data and picks the empty or success view; later pages append. Tapping a card opens its url in
 * the browser.
 */
package com.talneria.trip.mall.fragment;

import android.content.Intent;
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
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.mall.MallConstants;
import com.talneria.trip.mall.MallModel;
import com.talneria.trip.mall.activity.MallMyHistoryActivity;
import com.talneria.trip.mall.adapter.MyMembershipCardAdapter;
import com.talneria.trip.mall.protocol.MembershipCard;
import com.talneria.trip.mall.protocol.UserMembershipCardInfo;

/**
 * 用户的会员卡，分页；status 1 为可用（带历史入口），2 为历史
 */
public class MyMembershipCardFragment extends BaseFragment {
    private static final String EXTRA_STATUS = "status";

    private ListView mListView;
    private SwipeRefreshView mSwipeLy;
    private MyMembershipCardAdapter mAdapter;
    private int mStatus;
    /**
     * The 1-based page currently shown or being requested.
     */
    private int mPage = 1;
    /**
     * Total pages from the last successful response. It is 0 before any response, so a load-more
     * before the first page arrives only stops the loading indicator.
     */
    private int mTotalPages = 0;

    /**
     * Use this factory: init reads the status from the arguments it sets.
     */
    public static MyMembershipCardFragment newInstance(int status) {
        MyMembershipCardFragment fragment = new MyMembershipCardFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same list, pull-to-refresh and history link as the user's coupon tab.
        return inflater.inflate(R.layout.mall_my_coupon_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mStatus = getArguments().getInt(EXTRA_STATUS);
        mListView = (ListView) view.findViewById(R.id.voucher_lv);
        mSwipeLy = (SwipeRefreshView) view.findViewById(R.id.swipe_ly);
        View historyTxt = view.findViewById(R.id.history_txt);
        // Only status 1 shows the history link.
        historyTxt.setVisibility(mStatus == 1 ? View.VISIBLE : View.GONE);
        historyTxt.setOnClickListener(this);

        mAdapter = new MyMembershipCardAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MembershipCard card = (MembershipCard) mAdapter.getItem(position);
                ActivityUtils.toBrowser(getActivity(), card.getUrl());
            }
        });
        mSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData();
            }
        });
        mSwipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with mTotalPages 3, pulls load pages 2 and 3, and the next pull at page
                // 3 shows the no-more toast. With a single page no toast appears, because mPage
                // stays 1.
                if (mPage < mTotalPages) {
                    mPage++;
                    loadData();
                } else {
                    if (mPage != 1) {
                        ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                    }
                    mSwipeLy.setLoading(false);
                }
            }
        });
        mSwipeLy.setAutoRefresh(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.history_txt) {
            Intent intent = new Intent(getActivity(), MallMyHistoryActivity.class);
            // GOODS_TYPE_CARD opens the history on the membership card tab.
            intent.putExtra(MallConstants.EXTRA_TYPE, MallConstants.GOODS_TYPE_CARD);
            startActivity(intent);
        }
    }

    @Override
    public void loadData() {
        // Captured at request time so the response can be checked against mPage.
        final int page = mPage;
        new MallModel().userMembershipCard(mStatus, page, new OnResponseListener<UserMembershipCardInfo>() {
            @Override
            public void onResponse(Response<UserMembershipCardInfo> response) {
                // Skips responses once the fragment is detached or has no activity, and responses
                // for a page the user has moved past, such as a page 2 reply arriving after a
                // refresh set mPage back to 1.
                if (isDetached() || getActivity() == null || page != mPage) {
                    return;
                }
                mSwipeLy.setRefreshing(false);
                mSwipeLy.setLoading(false);
                if (!response.isSuccess()) {
                    // A failed load-more steps mPage back so the next pull retries the same page;
                    // a failed first page stays at 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    showToast(response.getMessage());
                    return;
                }
                UserMembershipCardInfo info = response.getData();
                // Updated from every successful page, so the load-more limit follows the latest
                // server value.
                mTotalPages = info.getTotalPage();
                // Later pages are appended in place to the adapter's existing list.
                if (mPage > 1 && mAdapter.getData() != null && info.getList() != null) {
                    mAdapter.getData().addAll(info.getList());
                } else {
                    mAdapter.setData(info.getList());
                    if (CommonUtils.isEmpty(info.getList())) {
                        // The empty text depends on the status: current cards or history.
                        showEmptyView(getString(mStatus == 1 ? R.string.mall_my_card_empty
                                : R.string.mall_my_card_history_empty), R.drawable.mall_empty);
                    } else {
                        showSuccessView();
                    }
                }
                // One notify covers both the append branch and the replace branch.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
