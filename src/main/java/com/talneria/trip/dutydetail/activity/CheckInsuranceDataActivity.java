/*
 * Fetches the insurance entries for one rescue id and shows them inside
 * AccidentFlowUploadInsuranceFragment in MODE_VIEW. init reads the id and the edit flag (true when
 * the extra is missing) and calls loadData. On success every entry is marked checked and given
 * fresh empty file and message image lists before the list goes to the fragment. On failure the
 * error view and the response message are shown.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.fragment.AccidentFlowUploadInsuranceFragment;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.dutydetail.AccidentConstants;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.InsuranceDetailInfo;
import com.talneria.trip.dutydetail.protocol.InsuranceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看保险资料
 */

public class CheckInsuranceDataActivity extends BaseActivity {
    private String mRescueId;
    private boolean mEditTag;

    @Override
    protected void setLayout() {
        setContentView(R.layout.check_insurance_data_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        Intent intent = getIntent();
        mRescueId = intent.getStringExtra("rescure_id");
        // The edit flag is not used by this activity itself; it is handed unchanged to the
        // fragment.
        mEditTag = intent.getBooleanExtra("edit_tag", true);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        getInsuranceDetailInfo();
    }

    /**
     * Each call builds a new fragment instance and passes it to replaceFragment for the
     * fragment_layout container.
     */
    private void toModifyInsurance(ArrayList<InsuranceInfo> insuranceInfoList) {
        // MODE_VIEW is passed to the fragment as given, along with the id, the entries and the
        // edit flag.
        AccidentFlowUploadInsuranceFragment accidentFlowUploadInsuranceFragment = AccidentFlowUploadInsuranceFragment.newInstance(mRescueId,
                insuranceInfoList, AccidentConstants.MODE_VIEW, mEditTag);
        replaceFragment(R.id.fragment_layout, accidentFlowUploadInsuranceFragment);
    }

    /**
     * Every call shows both the dialog and the full-page loading view; the response dismisses the
     * dialog first in all cases.
     */
    private void getInsuranceDetailInfo() {
        showLoadingDialog();
        showLoadingView();
        DutyDetailModel dutyDetailModel = new DutyDetailModel();
        dutyDetailModel.getInsurance(mRescueId, new OnResponseListener<InsuranceDetailInfo>() {
            @Override
            public void onResponse(Response<InsuranceDetailInfo> response) {
                // Logs the whole response before it is checked, so failed responses are logged
                // too.
                LogUtil.d("getInsuranceDetailInfo:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    InsuranceDetailInfo insuranceDetailInfo = response.getData();
                    List<InsuranceInfo> instanceList = insuranceDetailInfo.getList();
                    // Every returned entry is marked checked, and its file and message image lists
                    // are replaced with new empty lists, whatever the response held.
                    for (InsuranceInfo insuranceInfo : instanceList) {
                        insuranceInfo.setChecked(true);
                        insuranceInfo.setFileImgList(new ArrayList<String>());
                        insuranceInfo.setMessageImgList(new ArrayList<String>());
                    }
                    // The cast needs getList to return an ArrayList; any other List implementation
                    // throws ClassCastException here.
                    toModifyInsurance((ArrayList<InsuranceInfo>) instanceList);
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });

    }
}
