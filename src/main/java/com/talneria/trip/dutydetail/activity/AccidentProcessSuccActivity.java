/*
 * Hosts the success fragment for an accident process: init reads the rescue id from the intent and
 * places a new fragment into the frame layout.
 */
package com.talneria.trip.dutydetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.fragment.AccidentFlowProcessSuccFragment;
import com.talneria.trip.common.base.BaseActivity;

public class AccidentProcessSuccActivity extends BaseActivity {
    FrameLayout fragmentLayout;
    FrameLayout commonContentLayout;
    private String mRescureId;

    @Override
    protected void setLayout() {
        setContentView(R.layout.accident_process_succ_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mRescureId = getIntent().getStringExtra("rescure_id");
        addAccidentProcessSuccFragment();
    }

    private void addAccidentProcessSuccFragment() {
        AccidentFlowProcessSuccFragment fragment = AccidentFlowProcessSuccFragment.newInstance();
        replaceFragment(R.id.fragment_layout, fragment);
        // The rescue id is handed over after the fragment is placed, and it is null whenever the
        // intent lacks the rescure_id extra.
        fragment.setRescueID(mRescureId);
    }
}
