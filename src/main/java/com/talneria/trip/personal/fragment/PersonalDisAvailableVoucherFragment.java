/*
 * Shows the user's state-2 vouchers in a paged list with pull-to-refresh and load-more, switching
 * between the list and an empty notice. Each request stores its page in mLoadingPage, and only a
 * successful response copies that into mPage. A failed load-more therefore leaves mPage at the
 * last page shown, and the next load-more asks for the same page again.
 */
package com.talneria.trip.personal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.personal.adapter.DisAvailableVoucherAdapter;
import com.talneria.trip.personal.contract.PersonalVoucherContract;
import com.talneria.trip.personal.presenter.PersonalVoucherPresenter;
import com.talneria.trip.personal.protocol.Voucher;

import java.util.List;

/**
 * 不可用优惠券
 */
public class PersonalDisAvailableVoucherFragment extends BaseFragment implements PersonalVoucherContract.View {

    private PersonalVoucherPresenter mPersonalVoucherPresenter;
    private Context mContext;
    ListView voucherLv;
    SwipeRefreshView swipeLy;
    LinearLayout noVoucherLl;
    private DisAvailableVoucherAdapter mVoucherAdapter;

    /**
     * mPage is the last page shown; mLoadingPage is the page of the request in flight; mTotalPages
     * comes from the latest response.
     */
    private int mPage = 1;
    private int mLoadingPage = 1;
    private int mTotalPages = 0;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_dis_available_voucher_fragment, null);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mPersonalVoucherPresenter = new PersonalVoucherPresenter(this);
        mContext = getActivity();
        mVoucherAdapter = new DisAvailableVoucherAdapter(mContext);
        voucherLv.setAdapter(mVoucherAdapter);
        swipeLy.setOnRefreshListener(mOnRefreshListener);
        swipeLy.setAutoRefresh(true);
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            LogUtil.d("onRefresh");
            // A refresh always requests page 1, which makes the success handler replace the rows
            // rather than append.
            doDisAvailableVoucher(1);
        }
    };

    private void doDisAvailableVoucher(int page) {
        // Stored before the request so the response handler can tell a refresh from a load-more.
        mLoadingPage = page;
        mPersonalVoucherPresenter.getVoucherList(2, page);
    }

    @Override
    public void showVoucherListSuccess(Voucher data) {
        if (null == data) return;
        if (!isAdded()) return;
        if (null != swipeLy) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        // With mPage at 2, a load-more sets mLoadingPage to 3; on success mPage becomes 3 and the
        // new rows are appended.
        mPage = mLoadingPage;
        mTotalPages = data.getTotalPage();
        final boolean loadMore = mLoadingPage > 1;
        final List<Voucher.ListBean> newList = data.getList();
        if (loadMore) {
            List<Voucher.ListBean> oldData = mVoucherAdapter.getData();
            if (newList != null) {
                oldData.addAll(newList);
            }
        } else {
            // Page 1 replaces the rows and swaps visibility: a non-empty list hides the notice and
            // shows the list, while an empty or null one does the reverse.
            mVoucherAdapter.setData(newList);
            if (!CommonUtils.isEmpty(newList)) {
                if (null != noVoucherLl) {
                    noVoucherLl.setVisibility(View.GONE);
                }
                if (null != voucherLv) {
                    voucherLv.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != noVoucherLl) {
                    noVoucherLl.setVisibility(View.VISIBLE);
                }
                if (null != voucherLv) {
                    voucherLv.setVisibility(View.GONE);
                }
            }
        }
        mVoucherAdapter.notifyDataSetChanged();
        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Unlike the available-voucher list, this shows the no-more toast even when there
                // is only one page.
                if (mPage < mTotalPages) {
                    doDisAvailableVoucher(mPage + 1);
                } else {
                    ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                    swipeLy.setLoading(false);
                }
            }
        });
    }

    @Override
    public void showVoucherListError(String msg) {
        // mPage is left unchanged on failure, so retrying load-more requests the same page.
        if (!isAdded()) return;
        if (null != swipeLy) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        showToast(msg);
    }

    @Override
    public void setPresenter(PersonalVoucherContract.Presenter presenter) {

    }
}
