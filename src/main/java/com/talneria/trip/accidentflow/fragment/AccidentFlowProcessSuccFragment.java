/*
 * Fetches the processing result for a rescue and shows one of two panels. When the response has no
 * data, or its typeRsp is "2", the description panel is shown and the list panel hidden.
 * Otherwise, the list panel is filled from the result's list and made visible. In that list
 * branch, the payment items decide a child PaymentAccidentFragment in payment_content_layout: it
 * is shown when there are items and removed when there are none. The child's "payment_refresh"
 * action triggers a new fetch, which runs the whole decision again.
 */
package com.talneria.trip.accidentflow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class AccidentFlowProcessSuccFragment extends BaseFragment {
    NestedListView accidentRescueTenList;
    View accidentFlowProcSuccLl;
    TextView accidentFlowProcSuccInfoTxt;
    LinearLayout accidentFlowProcSuccInfoLl;
    private Context mContext;
    private AccidentFlowModel model;
    /**
     * Defaults to "0", and this default is the id sent if setRescueID has not been called before
     * init.
     */
    private String rescueID = "0";
    private AccidentFlowCateListAdapter mAccidentFlowCateListAdapter;
    /**
     * The same list instance is reused across reloads and handed to each new adapter.
     */
    private ArrayList<AccidentFlowProcResult.AccidentFlowProcResultBean> dataList = new ArrayList<>();
    /**
     * Holds the payment child currently shown, or null, so that hidePaymentFragment knows what to
     * remove.
     */
    private PaymentAccidentFragment paymentFragment;

    /**
     * No arguments are set; the rescue id must come from setRescueID before the fragment is
     * initialised.
     */
    public static AccidentFlowProcessSuccFragment newInstance() {
        AccidentFlowProcessSuccFragment accidentFlowProcessSuccFragment = new AccidentFlowProcessSuccFragment();
        return accidentFlowProcessSuccFragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_process_succ_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = getActivity();
        model = new AccidentFlowModel();
        loadData();
    }

    @Override
    public void loadData() {
        doGetProcessResult();
    }


    /**
     * 设置救援id
     *
     * @param rescueID
     */
    public void setRescueID(String rescueID) {
        this.rescueID = rescueID;
    }

    /**
     * 获取处理结果
     */
    private void doGetProcessResult() {
        showLoadingDialog();
        showLoadingView();
        model.getProcessResult(rescueID, new OnResponseListener<AccidentFlowProcResult>() {
            @Override
            public void onResponse(Response<AccidentFlowProcResult> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    final AccidentFlowProcResult data = response.getData();
                    // For example, a typeRsp of "2" takes this branch even when a list is present,
                    // while any other value, including null, takes the list branch.
                    if (data == null || "2".equals(data.getTypeRsp())) {
                        if (response.getData() != null) {
                            accidentFlowProcSuccInfoTxt.setText(response.getData().getProcessResultDesc());
                        }
                        accidentFlowProcSuccInfoLl.setVisibility(View.VISIBLE);
                        accidentFlowProcSuccLl.setVisibility(View.GONE);
                    } else {
                        // If the list is null, the adapter and rows from an earlier load stay on
                        // screen.
                        if (data.getList() != null) {
                            // reloads must not append the same items again
                            dataList.clear();
                            dataList.addAll(data.getList());
                            // A new adapter is built on each load and bound to the same dataList.
                            mAccidentFlowCateListAdapter = new AccidentFlowCateListAdapter(getActivity());
                            mAccidentFlowCateListAdapter.setAccidentFlowReportInsAdapter(dataList);
                            accidentRescueTenList.setAdapter(mAccidentFlowCateListAdapter);
                        }
                        accidentFlowProcSuccLl.setVisibility(View.VISIBLE);
                        accidentFlowProcSuccInfoLl.setVisibility(View.GONE);
                        // Payment items are handled only in this branch; the description branch
                        // leaves any payment fragment already shown in place.
                        List<PaymentItem> paymentList = data.getPaymentList();
                        if (!CommonUtils.isEmpty(paymentList)) {
                            showPaymentFragment(paymentList);
                        } else {
                            hidePaymentFragment();
                        }
                    }
                } else {
                    // On failure only the error view is shown; unlike the insurance-amount screen,
                    // no toast shows the server message.
                    showErrorView();
                }
            }
        });
    }

    /**
     * A new child is built on each call and replaces whatever is in payment_content_layout. The
     * raw ArrayList cast needs the payment list to be an ArrayList at runtime, or it throws
     * ClassCastException.
     */
    private void showPaymentFragment(List<PaymentItem> paymentList) {
        PaymentAccidentFragment paymentAccidentFragment = PaymentAccidentFragment.newInstance((ArrayList) paymentList);
        paymentAccidentFragment.setFragmentCallback(new CommonActionCallback() {
            @Override
            public void onAction(String tag, Map<String, Object> params) {
                // Any other tag is ignored; a refresh shows the loading indicators again and may
                // rebuild or remove this child.
                if ("payment_refresh".equals(tag)) {
                    doGetProcessResult();
                }
            }
        });
        replaceFragment(R.id.payment_content_layout, paymentAccidentFragment);
        // The child is saved after the replace so that a later empty payment list can remove it.
        paymentFragment = paymentAccidentFragment;
    }

    private void hidePaymentFragment() {
        // The null check makes repeated calls do nothing, and clearing the field lets the next
        // show start from scratch.
        if (paymentFragment != null) {
            removeFragment(paymentFragment);
            paymentFragment = null;
        }
    }

}
