/*
 * Shows the success screen after a claim report is filed and decides where the next button leads.
 * The report side arrives from outside through setRescueRspType. Whether a bank card is still
 * needed comes from getDeclareInfo for the rescue id in the arguments. Both values feed
 * updateView, which rebuilds the tip and the button label. The button then routes either to the
 * card step or to whatever forward step the hosting AccidentFlowMainActivity reports.
 */
package com.talneria.trip.accidentflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowDeclareInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

/**
 * 人伤理赔报案成功：我方或对方（type_rsp 为 "2"）报案成功；未录入收款银行卡时引导去上传材料。
 */
public class AccidentFlowDeclareSuccFragment extends BaseFragment {
    private static final String EXTRA_RESCUE_ID = "rescue_id";

    private String mRescueId;
    private String mRescueRspType;
    /**
     * Starts false, so until the declare info loads the screen shows the plain tip and 下一步. A
     * failed load leaves the previous value in place.
     */
    private boolean mNeedBankCard;
    private TextView mTipTxt;
    private Button mNextBtn;

    public static AccidentFlowDeclareSuccFragment newInstance(String rescueId) {
        AccidentFlowDeclareSuccFragment fragment = new AccidentFlowDeclareSuccFragment();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_RESCUE_ID, rescueId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May be called before init binds the views. In that case updateView does nothing, and the
     * updateView call in init shows the stored type later.
     */
    public void setRescueRspType(String rescueRspType) {
        mRescueRspType = rescueRspType;
        updateView();
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_declare_succ_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mRescueId = getArguments().getString(EXTRA_RESCUE_ID);
        mTipTxt = (TextView) view.findViewById(R.id.declare_succ_tip_txt);
        mNextBtn = (Button) view.findViewById(R.id.next_btn);
        mNextBtn.setOnClickListener(this);
        updateView();
        loadData();
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        new AccidentFlowModel().getDeclareInfo(mRescueId, new OnResponseListener<AccidentFlowDeclareInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowDeclareInfo> response) {
                // The dialog is dismissed before the isAdded check so it never stays up when the
                // fragment was detached while the request ran.
                dismissLoadingDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess() && response.getData() != null) {
                    // 0：未录入银行卡；1：已录入
                    mNeedBankCard = response.getData().getBankCardStatus() == 0;
                    updateView();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void updateView() {
        // Guards calls from setRescueRspType or from the response that arrive before init has
        // found the views.
        if (mTipTxt == null) {
            return;
        }
        // Only the exact string "2" selects the other-party text. Null or any other value gives
        // the own-side text.
        String tip = "2".equals(mRescueRspType) ? "对方已向保险公司报案成功，请等待保险公司联系。" : "已向保险公司报案成功，请等待保险公司联系。";
        if (mNeedBankCard) {
            tip += "\n请上传理赔材料并录入收款银行卡。";
        }
        mTipTxt.setText(tip);
        mNextBtn.setText(mNeedBankCard ? "上传材料" : "下一步");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.next_btn || isFastDoubleClick()) {
            return;
        }
        // A missing bank card takes priority over the normal forward step.
        if (mNeedBankCard) {
            notifyFragmentCallback(AccidentFlowMainActivity.FRAGMENT_REPORT_CARD, null);
        } else if (getActivity() instanceof AccidentFlowMainActivity) {
            notifyFragmentCallback(((AccidentFlowMainActivity) getActivity())
                    .getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD), null);
        }
    }
}
