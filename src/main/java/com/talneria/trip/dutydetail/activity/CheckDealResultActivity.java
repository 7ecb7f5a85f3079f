/*
 * Shows a fixed layout and adds nothing to the base activity's init, so this screen loads no data
 * and has no handlers of its own.
 */
package com.talneria.trip.dutydetail.activity;

import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;

public class CheckDealResultActivity extends BaseActivity {

    @Override
    protected void setLayout() {
        setContentView(R.layout.check_express_schedule_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);

    }
}
