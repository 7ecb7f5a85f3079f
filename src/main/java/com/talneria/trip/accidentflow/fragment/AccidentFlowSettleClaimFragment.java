/*
 * Fetches the process result for one rescue id and shows it in two parts. The category list goes
 * into a nested list view, and any payment items go into a child PaymentAccidentFragment in the
 * payment container. init starts the fetch at once with mRescueId, so setRescueID has to be called
 * before the fragment's view is set up. The child's "payment_refresh" callback runs the same fetch
 * again, which rebuilds the list and replaces or removes the payment fragment.
 */
package com.talneria.trip.accidentflow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.adapter.AccidentFlowCateListAdapter;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowProcResult;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.payment.fragment.PaymentAccidentFragment;
import com.talneria.trip.payment.protocal.PaymentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 事故处理结果及待支付费用页面
 */

public class AccidentFlowSettleClaimFragment extends BaseFragment {

    NestedListView accidentRescueTenList;
    private String mRescueId;
    private int mPage = 1;
    private AccidentFlowModel model;
    private ArrayList<AccidentFlowProcResult.AccidentFlowProcResultBean> dataList = new ArrayList<>();
    private AccidentFlowCateListAdapter mAccidentFlowCateListAdapter;
    private PaymentAccidentFragment paymentFragment;
    private Context mContext;

    public static AccidentFlowSettleClaimFragment newInstance() {

        AccidentFlowSettleClaimFragment fragment = new AccidentFlowSettleClaimFragment();
        // The arguments bundle stays empty. The rescue id is passed in through setRescueID
        // instead.
        Bundle bundle = new Bundle(3);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.accident_flow_settle_claim_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        model = new AccidentFlowModel();
        doGetProcessResult();
    }

    /**
     * This must happen before init, because the fetch there reads mRescueId directly.
     */
    public void setRescueID(String id) {
        mRescueId = id;
    }

    private void doGetProcessResult() {
        showLoadingDialog();
        model.getProcessResult(mRescueId, new OnResponseListener<AccidentFlowProcResult>() {
            @Override
            public void onResponse(Response<AccidentFlowProcResult> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    AccidentFlowProcResult data = response.getData();
                    // A successful response with no data leaves the list and the payment fragment
                    // as they were.
                    if (data == null) {
                        return;
                    }
                    // A refresh replaces the contents of dataList, and builds a new
                    // adapter each time.
                    if (response.getData().getList() != null) {
                        dataList.clear();
                        dataList.addAll(response.getData().getList());
                        mAccidentFlowCateListAdapter = new AccidentFlowCateListAdapter(getActivity());
                        mAccidentFlowCateListAdapter.setAccidentFlowReportInsAdapter(dataList);
                        accidentRescueTenList.setAdapter(mAccidentFlowCateListAdapter);
                    }
                    // Payments are handled separately from the list. A result whose list is null
                    // can still show or hide the payment fragment.
                    List<PaymentItem> paymentList = data.getPaymentList();
                    if (!CommonUtils.isEmpty(paymentList)) {
                        showPaymentFragment(paymentList);
                    } else {
                        // When there are no payment items, the payment fragment shown by an
                        // earlier fetch is removed.
                        hidePaymentFragment();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void showPaymentFragment(List<PaymentItem> dataList) {
        // The list is cast to ArrayList for newInstance, so a list of any other type would throw
        // ClassCastException here.
        PaymentAccidentFragment fragment = PaymentAccidentFragment.newInstance((ArrayList<PaymentItem>) dataList);
        fragment.setFragmentCallback(new CommonActionCallback() {
            @Override
            public void onAction(String notifyTag, Map<String, Object> paramMap) {
                // Callback tags other than "payment_refresh" are ignored.
                if ("payment_refresh".equals(notifyTag)) {
                    doGetProcessResult();
                }
            }
        });
        // Each fetch with payments puts a new fragment into the container. The reference is kept
        // so hidePaymentFragment can remove it later.
        replaceFragment(R.id.payment_content_layout, fragment);
        paymentFragment = fragment;
    }

    private void hidePaymentFragment() {
        // The null check covers the case where no payment fragment has been shown yet, as well as
        // a second removal.
        if (paymentFragment != null) {
            removeFragment(paymentFragment);
            paymentFragment = null;
        }
    }
}
