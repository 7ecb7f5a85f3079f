/*
 * Shows one type of orders in a swipe-refresh list, loading them page by page through
 * OrderListPresenter and receiving the results through the OrderListContract.View callbacks. A
 * refresh or a pay-success event resets mPage to 1, and the next success replaces the rows. A
 * load-more raises mPage first, and the success appends; an error rolls mPage back. The list has a
 * header and a footer stub, so list positions run one ahead of mListData indexes. When fromClz is
 * set, requests add consult type "1" and a tap marks a row instead of opening the detail screen.
 */
package com.talneria.trip.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.eventbus.OrderPaySuccessEventBus;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.order.adapter.OrderListAdapter;
import com.talneria.trip.order.contract.OrderListContract;
import com.talneria.trip.order.presenter.OrderListPresenter;
import com.talneria.trip.order.protocol.AllOrder;
import com.talneria.trip.order.protocol.Order;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc OrderListFragment
 */
public class OrderListFragment extends BaseFragment implements OrderListContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Order types sent as the state argument of the list request, as their decimal text;
     * newInstance stores one under EXTRA_ORDER_TYPE.
     */
    public static final int ORDER_TYPE_UNFINISH = 2;
    public static final int ORDER_TYPE_CANCEL = 3;
    public static final int ORDER_TYPE_FINISH = 4;
    public static final String EXTRA_ORDER_TYPE = "order_type";
    /**
     * Order status codes matched against getOrderStatus() in updateEventTracking.
     */
    private static final String STATUS_ORDER_RESERVING = "1";
    private static final String STATUS_ORDER_USING = "2";
    private static final String STATUS_ORDER_CANCEL = "3";
    private static final String STATUS_ORDER_CHECKING = "4";
    private static final String STATUS_ORDER_ARREARAGE = "5";
    private static final String STATUS_ORDER_FINISH = "6";
    private static final String STATUS_ORDER_OVERTIME = "7";
    private static final String STATUS_ORDER_DEALING = "8";
    private static final String STATUS_ORDER_WAITING_PAY = "9";
    /**
     * Assigned by the generated OrderListFragment$$ViewBinder, not in this class.
     */
    LinearLayout orderListNoResultLl;
    ListView orderList;
    SwipeRefreshView swipeLy;
    public OrderListAdapter mOrderListAdapter;
    private OrderListPresenter mPresenter;
    private ArrayList<Order> mListData = new ArrayList<>();
    /**
     * 1-based page to request next; mTotalPages comes from the latest successful response and caps
     * load-more.
     */
    private int mPage = 1;
    private int mTotalPages = 0;
    //refresh和点击item
    private int mClickPosition = 0;
    private String mClickOrderId = "";
    //page类型
    private int mCurOrderType = ORDER_TYPE_FINISH;
    /**
     * Non-empty switches the list into chooser mode: requests send consult type "1" and taps mark
     * a row instead of opening details.
     */
    private String fromClz = "";

    public String getFromClz() {
        return fromClz;
    }

    public void setFromClz(String fromClz) {
        this.fromClz = fromClz;
    }


    /**
     * init reads the type back through getArguments(), so the fragment has to be created here or
     * given the same arguments.
     */
    public static OrderListFragment newInstance(int orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt(EXTRA_ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_list_unfinish_fragment, null);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // getInt returns 0 when the key is absent, which matches none of the ORDER_TYPE constants.
        mCurOrderType = getArguments().getInt(EXTRA_ORDER_TYPE);
        mPresenter = new OrderListPresenter(this);
        Context mContext = getActivity();
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(mOrderPaySuccessSubscriber);
        mOrderListAdapter = new OrderListAdapter(mContext);

        // The header stub shifts every data row down one list position, which is why the click and
        // update code subtract or add 1; it is added before setAdapter.
        orderList.addHeaderView(new ViewStub(mContext));
        orderList.addFooterView(new ViewStub(mContext));

        orderList.setAdapter(mOrderListAdapter);
        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
            swipeLy.setAutoRefresh(true);
        }
    }

    /**
     * Example: mPage 2 with type ORDER_TYPE_UNFINISH and empty fromClz sends ("2", "2", ""); with
     * fromClz set, the last argument becomes "1".
     */
    private void doGetOrderList() {
        String consultType = "";
        if (!TextUtils.isEmpty(getFromClz())) {
            consultType = "1";
        }
        mPresenter.getOrderListData(mPage + "", mCurOrderType + "", consultType);
    }

    @Override
    public void showOrderListSuccess(AllOrder info) {
        // Both spinners are stopped before the data is handled, whichever of refresh or load-more
        // started the request.
        dismissLoadingDialog();
        if (swipeLy != null) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        dealAllOfOrder(info);
    }

    /**
     * Page 1 replaces mListData and later pages append to it; the adapter is handed the whole list
     * each time.
     */
    private void dealAllOfOrder(final AllOrder info) {
        if (info != null) {
            mTotalPages = info.getTotalPage();

            if (info.getList() != null && info.getList().size() > 0) {
                // An empty later page keeps the old rows: this branch is skipped and only the
                // no-result view may show.
                if (mPage == 1) {
                    mListData.clear();
                }
                mListData.addAll(info.getList());
                mOrderListAdapter.setOrderListAdapter(mListData);
                if (orderListNoResultLl != null && swipeLy != null) {
                    swipeLy.setVisibility(View.VISIBLE);
                    orderListNoResultLl.setVisibility(View.GONE);
                }
                // Load-more is only wired once more than 10 rows are held, so with 8 rows after
                // page 1 no listener is set. Each qualifying success sets a new listener in place
                // of the old one.
                if (mListData.size() > 10) {
                    if (swipeLy != null) {
                        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                            @Override
                            public void onLoad() {
                                // mPage is raised before the request so the success appends. With
                                // mTotalPages 3, loads from pages 1 and 2 fetch more, and page 3
                                // shows the no-more toast. A failed request lowers mPage again in
                                // showOrderListError.
                                if (mPage < mTotalPages) {
                                    mPage++;
                                    showLoadingDialog();
                                    doGetOrderList();
                                } else {
                                    ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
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
                            // Subtracts the header's position: the row at index 0 arrives as
                            // position 1.
                            mClickPosition = position - 1;
                            mClickOrderId = mListData.get(mClickPosition).getOrderId();
                            LogUtil.i(TAG, "onItemClick mClickPosition =" + mClickPosition);
                            // Without fromClz the tap opens the detail screen for that order and
                            // logs a tracking event by its status; with it, the adapter marks the
                            // tapped row as chosen and redraws.
                            if (TextUtils.isEmpty(getFromClz())) {
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("order_id", mListData.get(position - 1).getOrderId());
                                startActivity(intent);
                                updateEventTracking(mListData.get(mClickPosition).getOrderStatus());
                            } else {
                                mOrderListAdapter.setChoosePos(mClickPosition);
                                mOrderListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            } else {
                // Only an empty first page clears the rows and pushes the empty list to the
                // adapter.
                if (mPage == 1) {
                    mListData.clear();
                    mOrderListAdapter.setOrderListAdapter(mListData);
                }
                disShowSwipely();
            }
        } else {
            disShowSwipely();
        }
    }


    /**
     * Swaps the list for the no-result layout only when mListData is empty. Otherwise both views
     * stay as they are, so a failed refresh keeps the old rows visible.
     */
    private void disShowSwipely() {
        if (orderListNoResultLl != null && swipeLy != null) {
            if (mListData.size() == 0) {
                swipeLy.setVisibility(View.GONE);
                orderListNoResultLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showOrderListError(String info) {
        dismissLoadingDialog();
        if (swipeLy != null) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        // Undoes the load-more increment so the next attempt asks for the same page. A failed page
        // 3 sets mPage back to 2, and the next load raises it to 3 again.
        if (mPage > 1) {
            mPage--;
        }
        showToast(info);
        disShowSwipely();
    }

    @Override
    public void showOrderStatusItemInfoSuccess(Order info) {
        dismissLoadingDialog();
        if (info != null) {
            // mClickPosition starts at 0 and changes only on taps, so before any tap this updates
            // the first row.
            if (mClickPosition >= 0) {
                updateView(info, mClickPosition);
            }
        }
    }

    @Override
    public void showOrderStatusItemInfoError(String info) {
        dismissLoadingDialog();
        showToast(info);
    }

    /**
     * Left empty; init creates the presenter directly instead.
     */
    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next success replace the list rather than append to it.
        mPage = 1;
        doGetOrderList();
    }


    private void updateView(Order info, int index) {
        if (orderList == null) {
            return;
        }
        // Child views cover only the visible rows, so the data index becomes a child index. Index
        // 5 with first visible position 3 gives child 3, which is list position 6, the row for
        // index 5 after the header. A negative difference is skipped.
        int startPosition = orderList.getFirstVisiblePosition();
        if (index - startPosition >= 0) {
            // +1 skips the header view
            View view = orderList.getChildAt(index - startPosition + 1);
            mOrderListAdapter.updateItemData(view, info, index);
        }
    }

    /**
     * 支付成功刷新待出行页面
     */
    private Object mOrderPaySuccessSubscriber = new Object() {
        // Runs on the main thread; only the unfinished-orders page reloads, from page 1, after a
        // payment success event.
        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(OrderPaySuccessEventBus event) {
            if (mCurOrderType == ORDER_TYPE_UNFINISH) {
                mPage = 1;
                doGetOrderList();
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in init so the subscriber stops receiving events once the view is
        // gone.
        EventBus.getDefault().unregister(mOrderPaySuccessSubscriber);
    }

    /**
     * Maps the order status to a tracking string resource id and passes it to onEvent. Cancelled
     * and overtime share one id, and any unmatched status passes 0.
     */
    private void updateEventTracking(String statusStr) {
        int eventID = 0;
        switch (statusStr) {
            case STATUS_ORDER_ARREARAGE:
                eventID = R.string.tk_2_2_2;
                break;
            case STATUS_ORDER_FINISH:
                eventID = R.string.tk_2_2_1;
                break;
            case STATUS_ORDER_CHECKING:
                eventID = R.string.tk_2_2_3;
                break;
            case STATUS_ORDER_CANCEL:
            case STATUS_ORDER_OVERTIME:
                eventID = R.string.tk_2_2_6;
                break;
            case STATUS_ORDER_RESERVING:
                eventID = R.string.tk_2_2_5;
                break;
            case STATUS_ORDER_USING:
                eventID = R.string.tk_2_2_4;
                break;
            case STATUS_ORDER_DEALING:
                eventID = R.string.tk_2_2_7;
                break;
            case STATUS_ORDER_WAITING_PAY://待支付
                eventID = R.string.tk_2_2_7_2;//2-2-7-2 记录点击代支付的订单
                break;
            default:
        }
        onEvent(eventID);
    }

}
