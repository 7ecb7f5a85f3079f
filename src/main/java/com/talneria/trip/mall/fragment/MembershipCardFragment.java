/*
 * Shows one unpaged list of membership cards with swipe-to-refresh. init keeps the activity as
 * mContext for the MembershipCardAdapter and connects the refresh listener. Each refresh calls
 * loadData, which asks MallModel.goodsMembershipCard for the list. The callback stops both
 * indicators, then either replaces the adapter's data, showing the empty view when the list is
 * empty, or passes the response message to showToast. Tapping a row passes that card's URL to
 * ActivityUtils.toBrowser.
 */
package com.talneria.trip.mall.fragment;

import android.content.Context;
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
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.mall.MallModel;
import com.talneria.trip.mall.adapter.MembershipCardAdapter;
import com.talneria.trip.mall.protocol.MallMembershipCardInfo;
import com.talneria.trip.mall.protocol.MembershipCard;

import java.util.concurrent.ExecutionException;

public class MembershipCardFragment extends BaseFragment {
    ListView voucherLv;
    SwipeRefreshView swipeLy;

    private MembershipCardAdapter mAdapter;
    /**
     * Set in init from getActivity() and used only to build the adapter.
     */
    private Context mContext;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.membership_card_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = getActivity();
        // mOnRefreshListener is built during construction as a field initializer, so it is ready
        // here.
        swipeLy.setOnRefreshListener(mOnRefreshListener);
        swipeLy.setAutoRefresh(true);
        mAdapter = new MembershipCardAdapter(mContext);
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
                    loadData();
                }
            };

    @Override
    public void loadData() {
        MallModel model = new MallModel();
        model.goodsMembershipCard(new OnResponseListener<MallMembershipCardInfo>() {

            @Override
            public void onResponse(Response<MallMembershipCardInfo> response)
                    throws ExecutionException, InterruptedException {
                // Late responses for a removed fragment are ignored.
                if (!isAdded()) {
                    return;
                }
                // swipeLy becomes null after the binder's unbind, hence the check; both indicators
                // are cleared whatever the outcome.
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    swipeLy.setLoading(false);
                }

                if (response.isSuccess()) {
                    MallMembershipCardInfo info = response.getData();
                    // Each refresh fetches the whole list, so the data is replaced rather than
                    // appended.
                    mAdapter.setData(info.getList());
                    mAdapter.notifyDataSetChanged();
                    if (CommonUtils.isEmpty(info.getList())) {
                        showEmptyView(getString(R.string.mall_card_empty), R.drawable
                                .mall_empty);
                    }
                } else {
                    // On failure the previous rows stay in the adapter and only the message is
                    // shown.
                    showToast(response.getMessage());
                }
            }
        });
    }
}
