/*
 * Debug menu screen whose two text rows open the server-switch screen and the mock-location
 * screen. init routes both rows to this activity's onClick, which compares the view id and starts
 * the matching activity through showActivity.
 */
package com.talneria.trip.debug;

import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;

/**
 * 调试设置: entry to the debug screens (server switch, mock location).
 */
public class DebugSettingActivity extends BaseActivity {

    @Override
    protected void setLayout() {
        setContentView(R.layout.debug_setting_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        findViewById(R.id.debug_switch_server_txt).setOnClickListener(this);
        findViewById(R.id.debug_mock_location_txt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs first; then the clicked id picks the target
        // screen.
        super.onClick(v);
        if (v.getId() == R.id.debug_switch_server_txt) {
            showActivity(SwitchServerActivity.class);
        } else if (v.getId() == R.id.debug_mock_location_txt) {
            showActivity(MockLocationActivity.class);
        }
    }
}
