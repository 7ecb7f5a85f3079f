/*
 * Shows one unpaged list of mall coupons that refreshes by swipe. init connects the binder-filled
 * views to a MallCouponAdapter and a refresh listener. Each refresh calls loadData, which asks
 * MallModel.goodsCoupon for the list. In the callback it stops the refresh and load indicators,
 * then either replaces the adapter's data or passes the response message to showToast. Tapping a
 * row passes that coupon's URL to ActivityUtils.toBrowser. The adapter exists only after init, so
 * the callbacks depend on init having run first.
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
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.mall.MallModel;
import com.talneria.trip.mall.adapter.MallCouponAdapter;
import com.talneria.trip.mall.protocol.MallCoupon;
import com.talneria.trip.mall.protocol.MallCouponInfo;

import java.util.concurrent.ExecutionException;

public class MallCouponFragment extends BaseFragment {
    /**
     * Filled by MallCouponFragment$$ViewBinder from R.id.voucher_lv and R.id.swipe_ly and set back
     * to null on unbind; package-private so the binder can assign them.
     */
    ListView voucherLv;
    SwipeRefreshView swipeLy;

    private MallCouponAdapter mAdapter;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mall_coupon_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // mOnRefreshListener is a field initializer, so it is already built when init runs even
        // though it is declared further down.
        swipeLy.setOnRefreshListener(mOnRefreshListener);
        swipeLy.setAutoRefresh(true);
        mAdapter = new MallCouponAdapter(getActivity());
        voucherLv.setAdapter(mAdapter);
        voucherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                MallCoupon card = (MallCoupon) mAdapter.getItem(position);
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
        model.goodsCoupon(new OnResponseListener<MallCouponInfo>() {

            @Override
            public void onResponse(Response<MallCouponInfo> response)
                    throws ExecutionException, InterruptedException {
                // A response may arrive after the fragment has been removed. Returning early
                // avoids touching views or resources that are gone.
                if (!isAdded()) {
                    return;
                }
                // The binder's unbind sets swipeLy to null, so it is checked before use; both
                // indicators are cleared on success and on failure alike.
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    swipeLy.setLoading(false);
                }

                if (response.isSuccess()) {
                    MallCouponInfo info = response.getData();
                    mAdapter.setData(info.getList());
                    mAdapter.notifyDataSetChanged();
                    // The list is set on the adapter before this check, so an empty result both
                    // clears the old rows and shows the empty view.
                    if (CommonUtils.isEmpty(info.getList())) {
                        showEmptyView(getString(R.string.mall_card_empty), R.drawable
                                .mall_empty);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }
}
