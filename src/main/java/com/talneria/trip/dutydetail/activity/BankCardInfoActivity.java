/*
 * Hosts the report-card fragment for one rescue: init reads the rescue id and an edit flag from
 * the intent and places the fragment in the frame layout.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.fragment.AccidentFlowReportCardFragment;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.dutydetail.AccidentConstants;

public class BankCardInfoActivity extends BaseActivity {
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
        //默认为编辑权限
        mEditTag = intent.getBooleanExtra("edit_tag", true);
        // Passes the fixed MODE_VIEW to the fragment together with the rescue id and edit flag.
        AccidentFlowReportCardFragment fragment = AccidentFlowReportCardFragment.newInstance(mRescueId, AccidentConstants.MODE_VIEW, mEditTag);
        replaceFragment(R.id.fragment_layout, fragment);
    }
}
