/*
 * Shows why returning the car failed and offers next steps. init reads the order id, reason,
 * suggestion, error code and two flags from the launching Intent. buildView then fills the reason
 * and suggestion texts and picks which action buttons to show from the code and the force flag.
 * onClick opens the service call dialog for both contact views, closes the screen on the solved
 * button, and on the unsolved button opens the forced-return screen. Tracking events are logged on
 * display and on the forced-return click.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.DialUtils;

/**
 * Description: 还车失败页面
 *
 */
public class CarReturnFailureActivity extends BaseActivity {

    /*
    订单编号
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    /*
    描述
     */
    public static final String EXTRA_REASON = "reason";

    /*
    建议
     */
    public static final String EXTRA_SUGGEST = "suggest";

    /*
    错误码
     */
    public static final String EXTRA_CODE = "code";

    /*
    蓝牙开门还车
     */
    public static final String EXTRA_BLUETOOTH_RETURN_CAR = "bluetooth_return_car";

    /*
    是否可以强制还车
     */
    public static final String EXTRA_IS_FORCE = "is_force";

    private static final int MSG_DIS_LOADING_TOAST = 100;
    private static final int MSG_SHOW_LOADING_RESEND = 500;

    /**
     * These "" defaults only last until init. getStringExtra returns null for a missing extra, so
     * mOrderId, mReason and mSuggest can be null afterwards.
     */
    private String mOrderId = "";
    private String mReason = "";
    private String mSuggest = "";
    /**
     * -1 is also the fallback passed to getIntExtra, so an Intent without a code reaches
     * buildView's comparisons as -1.
     */
    private int mCode = -1;
    private boolean mBluetoothReturnCar = false;
    private boolean mIsForceFlag = false;
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 超级token
     */
    private String mTokenDec;
    /**
     * 返回辅助信息
     */
    private String mInfo = "";
    /**
     * These fields are package-private so the generated binder can set them. They are null before
     * binding and again after unbind.
     */
    TextView carReturnReturnFailureReasonTxt;
    TextView carReturnReturnFailureSuggestTxt;
    TextView orderDetailConsultTxt;
    LinearLayout orderDetailConsultLl;
    TextView carReturnReturnFailureCallUsTxt;
    TextView carReturnReturnFailureSolveTxt;
    TextView carReturnReturnFailureUnsolveTxt;

    @Override
    protected void setLayout() {
        // The layout must contain every id the binder asks for, or binding fails.
        setContentView(R.layout.car_return_return_failure_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View parentView) {
        super.init(savedInstanceState, parentView);

        // All extras are read before buildView because buildView uses mReason, mSuggest, mCode and
        // mIsForceFlag to fill and show views.
        mContext = this;
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
        mReason = intent.getStringExtra(EXTRA_REASON);
        mSuggest = intent.getStringExtra(EXTRA_SUGGEST);
        mIsForceFlag = intent.getBooleanExtra(EXTRA_IS_FORCE, false);
        mCode = intent.getIntExtra(EXTRA_CODE, -1);
        mBluetoothReturnCar = intent.getBooleanExtra(EXTRA_BLUETOOTH_RETURN_CAR, false);
        buildView();
        loadData();

        // This tk_a_4 event fires on every opening, so with code CODE_CHECK_RETURN_CAR_OFF_LINE it
        // is sent twice, once in buildView and once here.
        onEvent(R.string.tk_a_4);//TK：订单详情 还车 显示还车失败页面总数（非去重）[错误码]
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs before the fast-click guard, so it still sees clicks that are dropped
        // here.
        super.onClick(view);
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_detail_consult_txt://拨打客服电话
            // The consult text and the call-us text fall through to the same case, so both open
            // the service phone dialog.
            case R.id.car_return_return_failure_call_us_txt:
                DialUtils.showServiceTellDialog(this);
                break;
            case R.id.car_return_return_failure_solve_txt://搞定了
                finish();
                break;
            case R.id.car_return_return_failure_unsolve_txt://没搞定
                // The keys "extra_order_id" and "bluetooth_return_car" are the same strings as
                // this class's EXTRA_ORDER_ID and EXTRA_BLUETOOTH_RETURN_CAR. The force flag,
                // reason and code are not passed on. This screen is not finished here, so going
                // back returns to it.
                Intent applyForceIntent = new Intent(this, CarReturnApplyForceActivity.class);
                applyForceIntent.putExtra("from_cz", CarReturnFailureActivity.class.getSimpleName());
                applyForceIntent.putExtra("extra_order_id", mOrderId);
                applyForceIntent.putExtra("bluetooth_return_car", mBluetoothReturnCar);
                startActivity(applyForceIntent);
                // This event is logged only on the unsolved branch, after the forced-return screen
                // has been started.
                onEvent(R.string.tk_a_3);//TK：订单详情 显示还车失败页面 点击申请强制还车（去重）[错误码]
                break;
        }
    }

    private void buildView() {
        // Both texts are filled on every opening, whatever the code.
        carReturnReturnFailureReasonTxt.setText(mReason);
        carReturnReturnFailureSuggestTxt.setText(mSuggest);
        // Only code CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING shows the "solved" button. The
        // "not solved" button, which leads to forced return, also needs the force flag. With any
        // other code neither button is made visible here.
        if (mCode == CarProtocol.CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING) {
            if (mIsForceFlag) {//是否可以强制还车
                // Example: with code CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING and the force
                // flag true, both buttons show and tk_a_2 is logged. With the flag false, only the
                // solved button shows and no event is logged here.
                carReturnReturnFailureSolveTxt.setVisibility(View.VISIBLE);
                carReturnReturnFailureUnsolveTxt.setVisibility(View.VISIBLE);
                onEvent(R.string.tk_a_2);//TK：订单详情 还车 显示还车失败页面 可强制还车（去重）[错误码]
            } else {
                carReturnReturnFailureSolveTxt.setVisibility(View.VISIBLE);
            }

        } else if (mCode == CarProtocol.CODE_CHECK_RETURN_CAR_OFF_LINE) {
            onEvent(R.string.tk_a_4);//TK：订单详情 还车 显示还车失败页面总数（非去重）[错误码]
        }

    }

}
