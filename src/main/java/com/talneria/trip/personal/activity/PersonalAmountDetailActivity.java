/*
 * Shows the balance transaction history as a paged list with pull-to-refresh and load-more. init
 * creates PersonalAmountDetailPresenter with this view and calls loadData, which asks it for page
 * mPage. Results come back through showAmountDetailSuccess or showAmountDetailError. mPage,
 * mTotalPages and mListData are shared by refresh, load-more and both callbacks. Tapping a row of
 * certain trade types that has an order id opens OrderDetailActivity.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.adapter.AmountDetailAdapter;
import com.talneria.trip.personal.contract.PersonalAmountDetailContract;
import com.talneria.trip.personal.presenter.PersonalAmountDetailPresenter;
import com.talneria.trip.personal.protocol.AmountDetail;

import java.util.ArrayList;

public class PersonalAmountDetailActivity extends BaseActivity implements PersonalAmountDetailContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Trade type codes compared with each row's getTradeType; only these four let a row open its
     * order.
     */
    private static String TRADE_TYPE_USE_CAR = "5";
    private static String TRADE_TYPE_CHARGEBACK = "6";//退款
    private static String TRADE_TYPE_PARKING_FEE = "10";//停车费
    private static String TRADE_TYPE_RETURN_BALANCE = "14";//退余额
    ListView amountDetailLv;
    LinearLayout noAmountDetailLl;
    SwipeRefreshView amountDetailSwipe;
    private Context mContext;
    private PersonalAmountDetailPresenter mPersonalAmountDetailPresenter;
    private AmountDetailAdapter mAmountDetailAdapter;
    private int mPage = 1; // 当前页码
    private int mTotalPages = 0;
    private ArrayList<AmountDetail.ListBean> mListData = new ArrayList<>();

    @Override
    public void setPresenter(PersonalAmountDetailContract.Presenter presenter) {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_amount_detail_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View mRootView) {
        super.init(savedInstanceState, mRootView);
        // The presenter has to exist before loadData below, because doAmountDetailData calls it
        // directly.
        mPersonalAmountDetailPresenter = new PersonalAmountDetailPresenter(this);
        mContext = this;
        mAmountDetailAdapter = new AmountDetailAdapter(PersonalAmountDetailActivity.this);
        amountDetailLv.setAdapter(mAmountDetailAdapter);
        loadData();

    }

    @Override
    public void loadData() {
        super.loadData();
        // The refresh listener is registered here, so it is set again on each loadData call.
        if (amountDetailSwipe != null) {
            amountDetailSwipe.setOnRefreshListener(this);
            amountDetailSwipe.setColorSchemeResources(R.color.c1dce74);
        }
        doAmountDetailData(mPage);
    }

    private void doAmountDetailData(int page) {
        mPersonalAmountDetailPresenter.getAmountDetailData(page);
    }

    @Override
    public void showAmountDetailSuccess(AmountDetail amountDetailData) {
        dismissLoadingDialog();
        if (amountDetailSwipe != null) {
            amountDetailSwipe.setRefreshing(false);
            amountDetailSwipe.setLoading(false);
        }
        // 展示余额详情列表数据
        if (amountDetailData == null) {
            // A null result shows the no-data layout and hides the list, leaving mListData as it
            // was.
            setAmountDetailView(View.VISIBLE);
            setAmountSwipe();
            return;
        }
        if (amountDetailData.getList() != null && amountDetailData.getList().size() > 0) {
            mTotalPages = amountDetailData.getTotalPage();
            // Page 1 replaces the list and later pages append. Example: 10 rows plus a page of 4
            // gives 14 rows.
            if (mPage == 1) {
                mListData.clear();
            }
            mListData.addAll(amountDetailData.getList());
            mAmountDetailAdapter.setAmountDetailAdapter(mListData);
            // Load-more is wired only once at least 10 rows are held.
            if (mListData.size() >= 10 && amountDetailSwipe != null) { // 小于10条时不设置加载更多
                setMore();
            }
            setAmountDetailView(View.GONE);
            if (amountDetailSwipe != null) {
                amountDetailSwipe.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty list on any page switches to the no-data layout.
            setAmountDetailView(View.VISIBLE);
            setAmountSwipe();
        }
        if (amountDetailLv != null) {
            // The click listener is set again on every success callback and replaces the earlier
            // one.
            amountDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListData != null && mListData.size() > 0) {
                        // No header is added here, so position indexes mListData directly.
                        String curOrderId = mListData.get(position).getOrderId();
                        String tradeType = mListData.get(position).getTradeType();
                        // Rows with other trade types, or with an empty order id, do nothing when
                        // tapped.
                        if ((TRADE_TYPE_USE_CAR.equals(tradeType)
                                || TRADE_TYPE_CHARGEBACK.equals(tradeType)
                                || TRADE_TYPE_PARKING_FEE.equals(tradeType)
                                || TRADE_TYPE_RETURN_BALANCE.equals(tradeType))
                                && !TextUtils.isEmpty(curOrderId)) {
                            goOrderDetail(curOrderId);
                        }
                    }
                }
            });
        }
    }

    private void setMore() {
        amountDetailSwipe.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with mTotalPages 2, a load on page 1 requests page 2; a load on page 2
                // shows the no-more toast and stops the indicator.
                if (mPage < mTotalPages) {
                    mPage++;
                    doAmountDetailData(mPage);
                } else {
                    showToast(getString(R.string.common_refresh_toast_no_more));
                    if (amountDetailSwipe != null) {
                        amountDetailSwipe.setLoading(false);
                    }

                }
            }
        });
    }


    /**
     * Hides the whole swipe container and the list inside it.
     */
    private void setAmountSwipe() {
        if (amountDetailSwipe != null) {
            amountDetailSwipe.setVisibility(View.GONE);
        }
    }

    /**
     * i is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    private void setAmountDetailView(int i) {
        if (noAmountDetailLl != null) {
            noAmountDetailLl.setVisibility(i);
        }
    }

    private void goOrderDetail(String id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // This is the same extra key that PeccancyListActivity uses for OrderDetailActivity.
        intent.putExtra("order_id", id);
        this.startActivity(intent);
    }

    @Override
    public void showAmountDetailError(String errorMsg) {
        dismissLoadingDialog();
        if (amountDetailSwipe != null) {
            amountDetailSwipe.setRefreshing(false);
            amountDetailSwipe.setLoading(false);
        }
        showToast(errorMsg);
        // After a failed load-more, mPage steps back so the next load-more asks for the same page
        // again, and the rows already shown stay.
        if (mPage > 1) {
            mPage--;
            return;
        }
        // An error on the first page shows the no-data layout and hides the list.
        setAmountDetailView(View.VISIBLE);
        setAmountSwipe();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next success clear mListData before adding rows.
        mPage = 1;
        doAmountDetailData(mPage);
    }
}
