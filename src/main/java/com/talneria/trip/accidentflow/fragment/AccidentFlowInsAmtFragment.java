/*
 * Shows the insurer details for one rescue and lets the user submit a compensation amount. init
 * creates the model, applies the money input rule to the amount field, and then fetches details
 * for mRescueId. On success, six text views are filled; on failure, the error view and a toast are
 * shown. Clicks come through onClick: the phone row opens a dial dialog for the displayed number,
 * submit posts the entered amount, and back moves one step back. After a successful update, the
 * fragment asks the host AccidentFlowMainActivity for the forward step and reports it through
 * notifyFragmentCallback.
 */
package com.talneria.trip.accidentflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsAmtInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.MoneyUtil;
import com.talneria.trip.common.util.ToastUtils;

import java.util.concurrent.ExecutionException;

/**
 * These package-visible widget fields are assigned by the view binder and set to null again on
 * unbind.
 */
public class AccidentFlowInsAmtFragment extends BaseFragment {
    TextView accidentRescueSevenPhone;
    LinearLayout accidentRescueSevenPhoneLl;
    TextView accidentRescueSevenInsNameTxt;
    TextView accidentRescueSevenInsNumTxt;
    TextView accidentRescueSevenInsFrameTxt;
    TextView accidentRescueSevenInsInsuranceTxt;
    TextView accidentRescueSevenInsBackTxt;
    EditText accidentRescueSevenAmountEt;
    Button subBtn;
    Button backBtn;

    /**
     * The model is created in init, so it is null until then.
     */
    private AccidentFlowModel model;
    /**
     * Must be set through setRescueID before init runs, because init calls loadData, which sends
     * this id at once.
     */
    private String mRescueId;//救援id

    /**
     * The arguments Bundle is left empty; the rescue id is not passed here but through
     * setRescueID.
     */
    public static AccidentFlowInsAmtFragment newInstance() {
        AccidentFlowInsAmtFragment accidentFlowIns = new AccidentFlowInsAmtFragment();
        Bundle args = new Bundle(3);
        accidentFlowIns.setArguments(args);
        return accidentFlowIns;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_ins_amt_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        model = new AccidentFlowModel();
        MoneyUtil.limitInput((accidentRescueSevenAmountEt));
        loadData();
    }

    @Override
    public void loadData() {
        doGetInsAmt();
    }


    /**
     * Reached from the three binder listeners; super.onClick runs first, then the view id picks
     * the action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.accident_rescue_seven_phone_ll:
                // The number dialled is whatever the phone TextView shows, so it is the layout's
                // own text until the fetch fills in the insurer phone.
                DialUtils.showTellDialog(getActivity(), accidentRescueSevenPhone.getText().toString(), getString(R.string.accident_rescue_dialog_title_one));
                break;
            case R.id.sub_btn:
                doUpdateInsAmt();
                break;
            case R.id.back_btn:
                backStep();
            default:
                break;
        }
    }

    /**
     * 设置救援id
     *
     * @param mRescueId
     */
    public void setRescueID(String mRescueId) {
        this.mRescueId = mRescueId;
    }

    /**
     * 获取赔偿金额
     */
    private void doGetInsAmt() {
        // Both loading indicators are shown: the dialog is dismissed as soon as any response
        // arrives, and the loading view is replaced by either the success view or the error view.
        showLoadingDialog();
        showLoadingView();
        model.getInsAmt(mRescueId, new OnResponseListener<AccidentFlowInsAmtInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowInsAmtInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    // A successful response with null data still shows the success view, leaving
                    // the layout's default texts in place.
                    if (response.getData() != null) {
                        accidentRescueSevenInsNameTxt.setText(response.getData().getCompany());
                        accidentRescueSevenInsFrameTxt.setText(response.getData().getFrameNum());
                        // The pairing does not follow the view names: the Num view shows the
                        // license, the Back view the insurance order, and the Insurance view the
                        // trade number.
                        accidentRescueSevenInsNumTxt.setText(response.getData().getLicense());
                        accidentRescueSevenInsBackTxt.setText(response.getData().getInsOrder());
                        accidentRescueSevenInsInsuranceTxt.setText(response.getData().getTradeNo());
                        accidentRescueSevenPhone.setText(response.getData().getInsPhone());
                    }
                } else {
                    showErrorView();
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 更新赔偿金额
     */
    private void doUpdateInsAmt() {
        // The amount is sent trimmed, with no further check in this method, so an empty field
        // reaches updateInsAmt as an empty string.
        String amt = accidentRescueSevenAmountEt.getText().toString().trim();
        showLoadingDialog();
        model.updateInsAmt(mRescueId, amt, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                // The server message is shown on both success and failure.
                showToast(response.getMessage());
                // Only success advances the flow; on failure the screen stays as it is, so the
                // user can change the amount and submit again.
                if (response.isSuccess()) {
                    nextStep();
                }
            }
        });
    }

    private void nextStep() {
        // The cast ties this fragment to AccidentFlowMainActivity; any other host throws
        // ClassCastException. FRAGMENT_STEP_FORWARD is the next step.
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD), null);
    }

    /**
     * This works like nextStep but uses the backward constant, and it has the same requirement
     * that the host be AccidentFlowMainActivity.
     */
    private void backStep() {
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_BACKWARD), null);
    }
}
