/*
 * Shows why an accident rescue flow was stopped. On init it reads the rescue id and the order id
 * from the intent and broadcasts a stop event. It then asks the model for the stop details,
 * filling two text views on success or switching to the error view on failure. The submit button
 * opens the create-accident-order screen for the same order, but only when an order id was passed
 * in.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowStopInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderActivity;
import com.talneria.trip.eventbus.AccidentFlowStopEventBus;

import org.greenrobot.eventbus.EventBus;

public class AccidentFlowStopActivity extends BaseActivity {
    CommonTitleBar titleTv;
    TextView accidentFlowFailureReasonTxt;
    TextView accidentFlowFailureInfoTxt;
    View subBtn;
    private String rescueID = "0";
    private String mOrderId;
    private Context mContext;
    private AccidentFlowModel model;

    @Override
    protected void setLayout() {
        setContentView(R.layout.accident_flow_main_failure_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        model = new AccidentFlowModel();
        // The rescue id is read once, under this exact key, and every stop request sends it;
        // getStringExtra yields null when the caller omits the extra.
        rescueID = getIntent().getStringExtra("create_accident_rescure_id");
        mOrderId = getIntent().getStringExtra("order_id");
        // The event is posted before the request, so subscribers such as the rescue list reload as
        // soon as this screen opens, whatever the request returns.
        EventBus.getDefault().post(new AccidentFlowStopEventBus());
        loadData();
    }

    @Override
    public void loadData() {
        doGetRescureStop();
    }


    private void doGetRescureStop() {
        showLoadingDialog();
        showLoadingView();
        // The callback hides the dialog on both paths; a successful response with null data shows
        // the success view with the two text views left as inflated.
        model.rescureStop(rescueID, new OnResponseListener<AccidentFlowStopInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowStopInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    if (response.getData() != null) {
                        //事故失败原因
                        accidentFlowFailureReasonTxt.setText(response.getData().getReason());
                        //事故失败信息
                        accidentFlowFailureInfoTxt.setText(response.getData().getRescureStopInfo());
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sub_btn) {
            //跳转创建事故订单
            goCreateAccidentOrderActivity();
        }
    }

    private void goCreateAccidentOrderActivity() {
        // Without an order id a toast is shown instead of opening the order screen.
        if (TextUtils.isEmpty(mOrderId)) {
            showToast(R.string.accident_flow_stop_order_empty);
            return;
        }
        Intent intent = new Intent(mContext, CreateAccidentOrderActivity.class);
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
    }
}
