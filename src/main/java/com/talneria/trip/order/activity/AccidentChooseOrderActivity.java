/*
 * Lists the user's orders for the accident flow page by page and returns the order the user picks
 * to the caller. init sets up the adapter and pull-to-refresh. A refresh resets mPage to 1, and
 * doAccidentChooseOrderList fetches that page. dealOrder then merges the page into mListData,
 * updates the tip text, and installs the load-more and item-click listeners. When the adapter
 * reports a choice through orderChoosedData, the order is put into the result Intent as
 * "choose_order" and the activity finishes with RESULT_OK.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.order.adapter.AccidentChooseOrderListAdapter;
import com.talneria.trip.order.model.OrderListModel;
import com.talneria.trip.order.protocol.AllOrder;
import com.talneria.trip.order.protocol.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:事故流程选择订单
 */

public class AccidentChooseOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AccidentChooseOrderListAdapter.OrderChoosedListener {

    /**
     * These fields are package-private, not private, so the generated ViewBinder in the same
     * package can assign them.
     */
    CommonTitleBar titleTv;
    ListView orderList;
    SwipeRefreshView swipeLy;
    TextView tipsTxt;

    private Context mContext;
    private AccidentChooseOrderListAdapter mOrderListAdapter;
    private OrderListModel mOrderListModel;
    private List<Order> mListData;
    /**
     * mPage is 1-based and holds the page being shown or requested. mTotalPages comes from the
     * latest response and stays 0 until one arrives.
     */
    private int mPage = 1;
    private int mTotalPages = 0;
    /**
     * The three filter values are never changed in this class and are sent with every request.
     */
    private String mCurOrderType = "0";
    private String mConsultType = "0";
    private String mRescure_type = "1";
    /**
     * mClickPosition is an index into mListData, not a ListView position. Both click fields are
     * written only by the item click listener.
     */
    private int mClickPosition = 0;
    private String mClickOrderId = "";
    /**
     * Stays true until the first successful response. While it is true, a request also shows the
     * loading dialog and the full-screen loading or error view. After that, only the refresh and
     * load indicators show progress.
     */
    private boolean isNoData = true;

    /**
     * The model and the list are created here, so they already exist when init and the callbacks
     * use them.
     */
    public AccidentChooseOrderActivity() {
        mOrderListModel = new OrderListModel();
        mListData = new ArrayList<>();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.accident_choose_order_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View mView) {
        super.init(savedInstanceState, mView);
        mContext = this;
        mOrderListAdapter = new AccidentChooseOrderListAdapter(mContext);
        mOrderListAdapter.setOrderChoosedListener(this);
        // The empty ViewStub header and footer take no space, but they shift ListView positions by
        // one, which the item click handler offsets.
        orderList.addHeaderView(new ViewStub(mContext));
        orderList.addFooterView(new ViewStub(mContext));
        orderList.setAdapter(mOrderListAdapter);

        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
            // Asks SwipeRefreshView to refresh automatically, with this activity as its refresh
            // listener.
            swipeLy.setAutoRefresh(true);
        }
    }

    private void doAccidentChooseOrderList() {
        if (isNoData) {
            showLoadingDialog();
            showLoadingView();
        }
        mOrderListModel.getAccidentOrderlist(String.valueOf(mPage), mCurOrderType, mConsultType, mRescure_type, new OnResponseListener<AllOrder>() {
            @Override
            public void onResponse(Response<AllOrder> response) {
                // The response can arrive after the activity is finishing. Returning here keeps
                // the callback from touching views or showing toasts then.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    if (isNoData) {
                        showSuccessView();
                        isNoData = false;
                    }
                    if (swipeLy != null) {
                        swipeLy.setRefreshing(false);
                        swipeLy.setLoading(false);
                    }
                    AllOrder data = response.getData();
                    dealOrder(data);
                } else {
                    if (isNoData) {
                        showErrorView();
                    }
                    if (swipeLy != null) {
                        swipeLy.setRefreshing(false);
                        swipeLy.setLoading(false);
                    }
                    // A failed page rolls the counter back so the next load-more asks for the same
                    // page again. For example, a failure on page 3 sets mPage to 2, and the next
                    // load-more raises it to 3 again. Page 1 never goes below 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void dealOrder(AllOrder data) {
        if (data != null) {
            // mTotalPages is refreshed on every response, so the load-more check always uses the
            // latest total.
            mTotalPages = data.getTotalPage();
            if (!TextUtils.isEmpty(data.getRescureDoc())) {
                tipsTxt.setText(data.getRescureDoc());
                tipsTxt.setVisibility(View.VISIBLE);
            } else {
                tipsTxt.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(data.getList())) {
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // after two pages of 10 drops all 20 orders and keeps only the new first page.
                if (mPage == 1) {
                    mListData.clear();
                }
                mListData.addAll(data.getList());
                mOrderListAdapter.setOrderListAdapter(mListData);
                // The load-more listener is installed only once more than 10 orders are held, so a
                // single first page of 10 gets none. Once installed, it stays in place even if a
                // later refresh returns fewer orders.
                if (mListData.size() > 10) {
                    if (swipeLy != null) {
                        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                            @Override
                            public void onLoad() {
                                // With mPage at 2 and mTotalPages at 3, this moves to 3 and
                                // fetches it. At 3, it shows the no-more toast and stops the
                                // loading spinner instead.
                                if (mPage < mTotalPages) {
                                    mPage++;
                                    doAccidentChooseOrderList();
                                } else {
                                    showToast(getString(R.string.common_refresh_toast_no_more));
                                    swipeLy.setLoading(false);
                                }
                            }
                        });
                    }
                }
                if (orderList != null) {
                    orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // the list has a header view, so shift the position by one
                            mClickPosition = position - 1;
                            // The same index is passed to setChoosePos, so the adapter highlights
                            // the row that matches mListData.
                            mClickOrderId = mListData.get(mClickPosition).getOrderId();
                            LogUtil.i(TAG, "onItemClick mClickPosition =" + mClickPosition);
                            mOrderListAdapter.setChoosePos(mClickPosition);
                            mOrderListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // An empty list on any page, not only the first, shows the empty view, as does a
                // null response body below.
                showEmptyView(getString(R.string.accident_order_choose_empty), R.drawable.common_empty_order);
            }
        } else {
            showEmptyView(getString(R.string.accident_order_choose_empty), R.drawable.common_empty_order);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes dealOrder clear mListData before adding the new results.
        mPage = 1;
        doAccidentChooseOrderList();
    }

    @Override
    public void orderChoosedData(Order order) {
        // A null order is ignored and the activity stays open.
        if (order != null) {
            Intent intent = new Intent();
            // The order travels as an Intent extra, so Order must be Serializable or Parcelable
            // for this putExtra call to compile.
            intent.putExtra("choose_order", order);
            setResult(RESULT_OK, intent);
            AccidentChooseOrderActivity.this.finish();
        }
    }
}
