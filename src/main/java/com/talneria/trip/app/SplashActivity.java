/*
 * Splash activity that starts the app once and leaves the main screen in charge. If the activity
 * is not the root of its task, the app is already running, so init closes the splash at once.
 * Otherwise it turns off swipe-back and requests a fixed set of runtime permissions. When every
 * one of them is granted, it opens MainActivity with no transition animation and finishes. When
 * any is denied, it shows a settings dialog and the splash stays open. The back key is ignored
 * throughout, and handleMessage also moves to the main screen on a GUIDE_TYPE message.
 */
package com.talneria.trip.app;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.permission.Action;
import com.talneria.trip.permission.lib.LetuhuiPermission;

import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Message code that handleMessage turns into navigation; onDestroy removes any pending message
     * with this code.
     */
    private static final int GUIDE_TYPE = 100;

    private boolean mHasAppStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed before super.onCreate so the flag is already set when any base-class setup
        // runs; init reads it to decide whether to close immediately.
        mHasAppStarted = handAppStarted();
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate hasAppStarted:" + mHasAppStarted);
    }


    @Override
    protected void setLayout() {
        setContentView(R.layout.splash_layout);
    }

    @Override
    public void init(Bundle savedInstanceState, View root) {
        super.init(savedInstanceState, root);
        // A second launch while the app is running lands here. Finishing avoids starting the
        // permission and navigation flow again on top of the existing task.
        if (mHasAppStarted) {
            finish();
            return;
        }

        setSwipeBackEnable(false);

        requestBasePermission();

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == GUIDE_TYPE) {
            toMainActivity();
        }
    }

    private void toMainActivity() {
        LogUtil.d("toMainActivity");
        ActivityUtils.toActivity(this, MainActivity.class);
        // Cleared after starting MainActivity and before finish so the main screen replaces the
        // splash without the default transition.
        ActivityUtils.removeActivityAnimation(this);
        finish();
    }

    /**
     * 请求需要的基本权限
     */
    private void requestBasePermission() {
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        LetuhuiPermission.with(this)
                .permission(permissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> list) {
                        // Re-checks the whole permission array instead of trusting the granted
                        // list. If any permission is still missing, the dialog is shown and
                        // navigation is skipped.
                        boolean hasPermission = LetuhuiPermission.hasPermissions(getBaseContext(), permissions);
                        if (!hasPermission) {
                            // Skipped while the activity is finishing, so the dialog is never
                            // attached to a window that is going away.
                            if (!isFinishing())
                                SettingDialog.showDialog(SplashActivity.this, R.string.permission_fail_title,
                                        R.string.permission_storage_fail_message, new SettingDialog.DialogClickListener() {
                                            @Override
                                            public void clickPositiveBtn() {

                                            }

                                            @Override
                                            public void clickNegativeBtn() {

                                            }
                                        });
                            return;
                        }
                        toMainActivity();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> list) {
                        if (!isFinishing())
                            SettingDialog.showDialog(SplashActivity.this, R.string.permission_fail_title,
                                    R.string.permission_storage_fail_message, new SettingDialog.DialogClickListener() {
                                        @Override
                                        public void clickPositiveBtn() {

                                        }

                                        @Override
                                        public void clickNegativeBtn() {

                                        }
                                    });
                    }
                }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued GUIDE_TYPE message so handleMessage cannot open MainActivity after this
        // activity is destroyed.
        mHandler.removeMessages(GUIDE_TYPE);
    }

    /**
     * Left empty so the back key cannot dismiss the splash while it is loading.
     */
    @Override
    public void onBackPressed() {
        //loading禁用返回按钮
    }

    @Override
    protected void initStatusBar() {
    }


    private boolean handAppStarted() {
        // isTaskRoot is false when another activity already sits below this one in the task, which
        // is treated as the app having started.
        return !isTaskRoot();
    }
}
