/*
 * Collects shipping details in the accident flow. On init it loads the insurer's tips text,
 * recipient address, name and phone for the stored rescue id and shows them, while the user types
 * two values into edit fields. Submit accepts the fields only when both are filled or both empty,
 * uploads them with the id, and on success asks the host activity to move forward a step; back
 * moves one step back. setRescueID must run before init, since the load request reads mRescueId at
 * that moment.
 */
package com.talneria.trip.accidentflow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsExpInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ToastUtils;

import java.util.concurrent.ExecutionException;

/**
 * 事故流程--填写快递信息
 */
public class AccidentFlowExpInfoFragment extends BaseFragment {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.accident_rescue_eight_info_exp_tips)
    TextView accidentRescueEightInfoExpTips;
    @Bind(R.id.accident_rescue_ins_exp_address)
    TextView accidentRescueInsExpAddress;
    @Bind(R.id.accident_rescue_ins_exp_name)
    TextView accidentRescueInsExpName;
    @Bind(R.id.accident_rescue_ins_exp_phone)
    TextView accidentRescueInsExpPhone;
    @Bind(R.id.accident_rescue_eight_info_step_one_et)
    EditText accidentRescueEightInfoStepOneEt;
    @Bind(R.id.accident_rescue_eight_info_step_two_et)
    EditText accidentRescueEightInfoStepTwoEt;
    @Bind(R.id.sub_btn)
    Button subBtn;
    private AccidentFlowModel model;
    /**
     * Null until setRescueID is called, and passed unchanged to both the load and the upload
     * request.
     */
    private String mRescueId;

    public static AccidentFlowExpInfoFragment newInstance() {
        AccidentFlowExpInfoFragment fragment = new AccidentFlowExpInfoFragment();
        Bundle args = new Bundle(3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_exp_info_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The model must exist before the load request below is issued through it.
        this.model = new AccidentFlowModel();

        doGetInsExpInfo();
    }

    public void setRescueID(String id) {
        mRescueId = id;
    }

    /**
     * 上传快递信息
     */
    private void doUpdateExpInfo() {
        String etOne = accidentRescueEightInfoStepOneEt.getText().toString().trim();
        String etTwo = accidentRescueEightInfoStepTwoEt.getText().toString().trim();
        // Rejects input where exactly one field is empty. Example: "abc" and "" shows the toast
        // and returns; "" and "" passes and uploads two empty strings; two non-empty values pass.
        if ((TextUtils.isEmpty(etOne) && !TextUtils.isEmpty(etTwo)) || (!TextUtils.isEmpty(etOne) && TextUtils.isEmpty(etTwo))) {
            showToast(getString(R.string.accident_rescue_exp_info_complete_toast));
            return;
        }
        showLoadingDialog();
        // The second field's text goes before the first in this call, so changing which field
        // holds which value means swapping these arguments too.
        model.updateInsExp(mRescueId, etTwo, etOne, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                // The server message is toasted on success and on failure alike; only success
                // advances.
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    nextStep();
                }
            }
        });
    }

    /**
     * @function 获取快递信息
     */
    private void doGetInsExpInfo() {
        showLoadingDialog();
        showLoadingView();
        model.getInsExpInfo(mRescueId, new OnResponseListener<AccidentFlowInsExpInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowInsExpInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    // A successful response with null data shows the success view but leaves all
                    // four texts as the layout defines them.
                    if (response.getData() != null) {
                        accidentRescueEightInfoExpTips.setText(response.getData().getInsDesc());
                        accidentRescueInsExpAddress.setText(response.getData().getRecipAddress());
                        accidentRescueInsExpName.setText(response.getData().getRecipName());
                        accidentRescueInsExpPhone.setText(response.getData().getRecipPhone());
                    }
                } else {
                    // Unlike a failed upload, a failed load both replaces the content with the
                    // error view and toasts the message.
                    showErrorView();
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A second guard on top of the debouncing listener: when isFastDoubleClick reports a rapid
        // repeat, neither submit nor back is dispatched, though super.onClick has already run.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.sub_btn:
                doUpdateExpInfo();
                break;
            case R.id.back_btn:
                backStep();
                break;
            default:
                break;
        }
    }

    private void nextStep() {
        // Requires the host to be AccidentFlowMainActivity; FRAGMENT_STEP_FORWARD moves forward one step.
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD), null);
    }

    private void backStep() {
        // FRAGMENT_STEP_BACKWARD returns to the preceding step in the host activity's sequence.
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_BACKWARD), null);
    }
}
