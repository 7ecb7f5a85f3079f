/*
 * Shows the closing car-return step of the accident flow. On init it requests the return
 * instructions and rescue phone number for the stored rescue id, fills the two text views and
 * makes the number tappable to open a call dialog. Submit posts completion for the same id and, on
 * success, asks the host activity to advance one step. setRescueID must be called before init,
 * because init sends the request with whatever id is stored then.
 */
package com.talneria.trip.accidentflow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowRepairInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.DialUtils;

/**
 * 事故流程--用车事宜（结束）
 */
public class AccidentFlowCarRtnFragment extends BaseFragment {

    @Bind(R.id.accident_rescue_six_phone)
    TextView accidentRescueSixPhone;
    @Bind(R.id.return_desc_txt)
    TextView returnDescTxt;
    @Bind(R.id.sub_btn)
    Button subBtn;
    /**
     * Defaults to "0", so a fragment whose id is never set sends "0" in both the load and the
     * completion request.
     */
    private String rescueID = "0";  //事故id
    private String mTypeRsp = "0";
    private Context mContext;
    private AccidentFlowModel model;

    public static AccidentFlowCarRtnFragment newInstance() {
        AccidentFlowCarRtnFragment fragment = new AccidentFlowCarRtnFragment();
        // The bundle stays empty; the rescue id reaches this fragment only through setRescueID,
        // not through arguments.
        Bundle args = new Bundle(3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_car_rtn_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);

        this.mContext = getActivity();
        this.model = new AccidentFlowModel();
        // Runs after model is created, since the request goes through it; the layout views are
        // expected to be bound by now for the callback to fill them.
        doGetRescureRepair();
    }

    public void setRescueID(String id) {
        rescueID = id;
    }

    public void setRescueRspType(String type) {
        mTypeRsp = type;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the submit button is handled here; the phone number gets its own listener once data
        // arrives.
        switch (v.getId()) {
            case R.id.sub_btn:
                doUpdateExpInfo();
                break;
            default:
                break;
        }

    }

    /**
     * 获取还车说明
     */
    private void doGetRescureRepair() {
        // Both indicators are shown, but the callback dismisses only the dialog; the loading view
        // is replaced by the success or error view instead.
        showLoadingView();
        showLoadingDialog();
        model.rescureRepair(rescueID, new OnResponseListener<AccidentFlowRepairInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowRepairInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    AccidentFlowRepairInfo data = response.getData();
                    // A successful response with null data still shows the success view but leaves
                    // both texts as the layout defines them.
                    if (data != null) {
                        returnDescTxt.setText(data.getCarReturnDesc());
                        accidentRescueSixPhone.setText(data.getCarRescureTel());
                        // The number is read from the view at tap time and trimmed, so the dialog
                        // gets exactly what the server text shows, minus surrounding spaces.
                        accidentRescueSixPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialUtils.showTellDialog(getActivity(), accidentRescueSixPhone.getText().toString().trim(), getString(R.string.common_call_message));
                            }
                        });
                    }

                } else {
                    showErrorView();
                }
            }
        });
    }

    /**
     * 上传结束流程
     */
    private void doUpdateExpInfo() {
        showLoadingDialog();
        // On failure the user stays on this step and sees the server's message as a toast; there
        // is no error view here.
        model.updateCarRtn(rescueID, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    nextStep();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void nextStep() {
        // Assumes the host is AccidentFlowMainActivity; any other host fails on this cast. An
        // offset of FRAGMENT_STEP_FORWARD moves to the following step.
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD), null);
    }
}
