/*
 * Shows a paged payment list. The type argument picks which list to request and which empty-state
 * text to show. Pull-to-refresh and load-more both call getPaymentList. Page 1 replaces the
 * adapter through handleList or shows the empty view, while later pages append to the adapter's
 * list. refresh reuses the refresh listener, so a reload always restarts from page 1.
 */
package com.talneria.trip.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.payment.PaymentModel;
import com.talneria.trip.payment.protocal.PaymentItem;
import com.talneria.trip.payment.protocal.PaymentListInfo;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class PaymentFragment extends PaymentBaseFragment {
    public static final String EXTRA_PAYMENT_TYPE = "payment_type";
    View noResultView;
    TextView noResultTxt;
    SwipeRefreshView swipeLy;

    //页码
    private int mPage = 1;
    /**
     * Read from the arguments in init, so the fragment must be created through newInstance or with
     * this key set.
     */
    private int type;

    public static PaymentFragment newInstance(int type) {
        PaymentFragment paymentFragment = new PaymentFragment();
        Bundle args = new Bundle(1);
        args.putInt(EXTRA_PAYMENT_TYPE, type);
        paymentFragment.setArguments(args);
        return paymentFragment;
    }

    //总页数
    private int mTotalPages = 0;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_fragment, container, false);
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState, View v) {
        super.init(savedInstanceState, v);
        type = getArguments().getInt(EXTRA_PAYMENT_TYPE);
        // type 2 is the history list
        if (type == 2) {
            noResultTxt.setText(R.string.payment_history_list_empty_tip);
        } else {
            noResultTxt.setText(R.string.payment_list_empty_tip);
        }
        // Load more asks for the next page while pages remain. For example, with mPage 2 and
        // mTotalPages 3 it requests page 3; at 3 of 3 it only stops the loading indicator.
        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (mPage < mTotalPages) {
                    getPaymentList(mPage + 1);
                } else {
                    swipeLy.setLoading(false);
                }
            }
        });
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 first makes the response replace the list instead of
                // appending to it.
                mPage = 1;
                getPaymentList();
            }
        });
        // Set after both listeners are installed, so an automatic refresh finds them in place.
        swipeLy.setAutoRefresh(true);
    }

    public void getPaymentList() {
        getPaymentList(mPage);
    }

    /**
     * mPage advances only when a response succeeds, so a failed load-more leaves it unchanged and
     * the same page is requested again on the next attempt.
     */
    public void getPaymentList(final int page) {
        PaymentModel paymentModel = new PaymentModel();
        paymentModel.paymentList(type, page, new OnResponseListener<PaymentListInfo>() {
            @Override
            public void onResponse(Response<PaymentListInfo> response) throws ExecutionException, InterruptedException {
                // Responses that arrive after the fragment is detached or its views are unbound
                // are dropped, so no views are touched.
                if (isDetached() || swipeLy == null) {
                    return;
                }
                // Any page above 1 appends; page 1 replaces the list or shows the empty state.
                boolean loadMore = page > 1;
                swipeLy.setRefreshing(false);
                swipeLy.setLoading(false);
                if (response.isSuccess()) {
                    PaymentListInfo data = response.getData();
                    mPage = page;
                    mTotalPages = data.getTotalPage();
                    List<PaymentItem> list = data.getList();
                    if (loadMore) {
                        if (list != null) {
                            // Appends into the list held by the adapter, which is the list handed
                            // to handleList for page 1.
                            mPaymentAdapter.getData().addAll(list);
                        }
                        mPaymentAdapter.notifyDataSetChanged();
                    } else if (!CommonUtils.isEmpty(list)) {
                        noResultView.setVisibility(View.GONE);
                        swipeLy.setVisibility(View.VISIBLE);
                        handleList(list);
                    } else {
                        // An empty first page hides the swipe layout and shows the empty-state
                        // view instead.
                        noResultView.setVisibility(View.VISIBLE);
                        swipeLy.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the page counters are left unchanged and only the message is
                    // shown.
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // Shows the spinner, then calls the same listener pull-to-refresh uses, so mPage resets to
        // 1 and the first page is fetched.
        swipeLy.setRefreshing(true);
        swipeLy.getOnRefreshListener().onRefresh();
    }

}
