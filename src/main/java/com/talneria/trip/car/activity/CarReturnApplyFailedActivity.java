/*
 * Shows why a car return application failed and counts down before sending the user back to the
 * main screen. A TimerTaskHelper tick posts updateRemainderTime to the main thread, which updates
 * the tip text and decrements mRemainderSeconds. The helper's condition reads that counter, so the
 * countdown ends itself. init starts the helper and onDestroy stops it.
 */
package com.talneria.trip.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.TimerTaskHelper;

/**
 * 还车申请失败返回提示界面
 */
public class CarReturnApplyFailedActivity extends BaseActivity {

    public static final String EXTRA_FAILED_REASON = "failed_reason";
    private static final int WAITING_SECONDS = 10;
    private static final int SECOND_TO_MILLI = 1000;

    TextView reasonTxt;

    TextView backTipTxt;

    /**
     * Starting at 10, ticks show 10 down to 1, then the tick at 0 navigates back and the counter
     * drops to -1.
     */
    private int mRemainderSeconds = WAITING_SECONDS;
    private TimerTaskHelper mUpdateStatusTask = new TimerTaskHelper(new Runnable() {
        @Override
        public void run() {
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    updateRemainderTime();
                }
            });
        }
    }, 0L, SECOND_TO_MILLI, new TimerTaskHelper.Condition() {
        @Override
        public boolean eval() {
            // Returns false once the counter reaches -1 after the closing tick.
            return mRemainderSeconds >= 0;
        }
    });

    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_apply_failed_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        setSwipeBackEnable(false);
        String reason = getIntent().getStringExtra(EXTRA_FAILED_REASON);
        // A null or empty reason hides the reason line instead of showing an empty template.
        if (!TextUtils.isEmpty(reason)) {
            reasonTxt.setVisibility(View.VISIBLE);
            reasonTxt.setText(getString(R.string.car_return_apply_failed_reason_tip, reason));
        } else {
            reasonTxt.setVisibility(View.GONE);
        }
        mUpdateStatusTask.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUpdateStatusTask.stop();
    }

    private void updateRemainderTime() {
        // Ticks that arrive after the activity has begun finishing neither touch views nor
        // navigate again.
        if (isFinishing()) {
            return;
        }
        LogUtil.d("updateRemainderTime " + mRemainderSeconds);
        if (mRemainderSeconds <= 0) {
            onBackPressed();
        } else {
            backTipTxt.setText(getString(R.string.car_return_apply_failed_back_tip, mRemainderSeconds + ""));
        }
        // The counter is decremented in both branches, which lets the condition turn false after
        // the 0 tick.
        mRemainderSeconds--;
    }

    @Override
    public void onBackPressed() {
        // The main activity is opened before this one finishes, for both the back key and the
        // countdown end.
        ActivityUtils.toMainActivity(this);
        super.onBackPressed();
        LogUtil.d("onBackPressed");
    }
}
