/*
 * Debug screen for choosing which server the app talks to. It reads the saved choice from
 * GlobalPreferenceManager and checks the matching radio button. Any later change saves the new
 * value, logs out through LoginManager and restarts the app.
 */
package com.talneria.trip.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.login.LoginManager;

public class SwitchServerActivity extends BaseActivity {
    private GlobalPreferenceManager mPreferences;


    LinearLayout changeOnline;
    RadioButton devUrlBtn;
    RadioButton testUrlBtn;
    RadioButton preTestUrlBtn;
    RadioButton onlineTestUrlBtn;
    RadioGroup radioGroup;

    /**
     * Holds one of "", "online", "preOnLine" or "dev", in step with the checked radio button.
     */
    private String mUrlTest;

    @Override
    protected void setLayout() {
        setContentView(R.layout.switch_server_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        changeOnline.setVisibility(View.VISIBLE);
        mPreferences = new GlobalPreferenceManager();

        mUrlTest = mPreferences.getUrlTest();
        // An empty or missing value checks the test button. A non-empty value that matches none of
        // the three strings leaves no button checked.
        if (TextUtils.isEmpty(mUrlTest)) {
            testUrlBtn.setChecked(true);
        } else if (mUrlTest.equals("online")) {
            onlineTestUrlBtn.setChecked(true);
        } else if (mUrlTest.equals("preOnLine")) {
            preTestUrlBtn.setChecked(true);
        } else if (mUrlTest.equals("dev")) {
            devUrlBtn.setChecked(true);
        }

        // The listener is set after the first check, so showing the saved value does not trigger a
        // logout and restart.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (testUrlBtn.getId() == checkedId) {
                    mUrlTest = "";
                } else if (preTestUrlBtn.getId() == checkedId) {
                    mUrlTest = "preOnLine";
                } else if (onlineTestUrlBtn.getId() == checkedId) {
                    mUrlTest = "online";
                } else if (devUrlBtn.getId() == checkedId) {
                    mUrlTest = "dev";
                }
                // Choosing the test button saves an empty value, which the next start reads back
                // as the test server.
                mPreferences.setUrlTest(mUrlTest);

                LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
                // Logout and restart follow every change, even when the stored value is the same
                // as before.
                loginManager.logout();

                AppContext.get().restart();
            }
        });
    }
}
