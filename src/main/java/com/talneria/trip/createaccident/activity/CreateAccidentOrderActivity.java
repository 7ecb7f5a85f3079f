/*
 * Runs a two-step accident report inside one activity. init reads the order extras from the
 * launching Intent, shows a call-service button in the title bar and shows step one. Both step
 * fragments report through the shared commonActionCallback, whose action codes swap fragments in
 * content_layout or open the location and order pickers. Picker results come back in
 * onActivityResult and are pushed into the step-two fragment. mHasDth carries the casualty flag
 * from step one into step two.
 */
package com.talneria.trip.createaccident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.createaccident.fragment.CreateAccidentStepOneFragment;
import com.talneria.trip.createaccident.fragment.CreateAccidentStepTwoFragment;
import com.talneria.trip.order.activity.AccidentChooseOrderActivity;
import com.talneria.trip.order.protocol.Order;
import com.talneria.trip.udesk.BaiduLocationActivity;

import java.util.Map;

/**
 * 创建事故单
 */
public class CreateAccidentOrderActivity extends BaseActivity {

    /**
     * Intent extra keys for launching this screen; init reads each with getStringExtra, so an
     * absent key leaves the matching field null.
     */
    public static final String ACCIDENT_ORDER_ID = "order_id";
    public static final String ACCIDENT_PICK_CAR_TIME = "pick_car_time";
    public static final String ACCIDENT_PICK_CAR_ADDRESS = "pick_car_address";
    public static final String ACCIDENT_SHORT_ID = "short_id";

    /**
     * Package-private so the view binder can assign them; init checks titleLayout for null before
     * using it.
     */
    FrameLayout contentLayout;
    CommonTitleBar titleLayout;
    private Context mContext;

    private CreateAccidentStepOneFragment stepOneFragment;
    private CreateAccidentStepTwoFragment stepTwoFragment;
    private String mOrderId;
    private String mPickCarTime;
    private String mPickCarAddress;
    private String mShortId;
    /**
     * Casualty flag read from the step-one result map under has_casualties and handed to step two
     * on every showStepTwo call.
     */
    private int mHasDth;

    @Override
    protected void setLayout() {
        setContentView(R.layout.create_accident_order_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mContext = this;
        Intent orderIntent = getIntent();
        mOrderId = orderIntent.getStringExtra(ACCIDENT_ORDER_ID);
        mPickCarTime = orderIntent.getStringExtra(ACCIDENT_PICK_CAR_TIME);
        mPickCarAddress = orderIntent.getStringExtra(ACCIDENT_PICK_CAR_ADDRESS);
        mShortId = orderIntent.getStringExtra(ACCIDENT_SHORT_ID);
        if (titleLayout != null) {
            titleLayout.setRightDrawable(ResourceUtil.getDrawable(R.drawable.deal_detail_contact_us));
            titleLayout.setRightBtnVisible(View.VISIBLE);
        }
        showStepOne();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_title_right_btn) {
            DialUtils.showTellDialog(this, ServerModel.getServicePhoneNumber(),
                    getString(R.string.common_call_service_message));
        }
    }

    public void showStepOne() {
        // Created once and kept, so going back to step one reuses the same fragment; the isAdded
        // check skips a replace while it is already on screen.
        if (stepOneFragment == null) {
            stepOneFragment = CreateAccidentStepOneFragment.newInstance();
            stepOneFragment.setFragmentCallback(commonActionCallback);
        }
        if (!stepOneFragment.isAdded()) {
            replaceFragment(stepOneFragment);
        }
    }

    public void showStepTwo(int hasDth) {
        if (stepTwoFragment == null) {
            stepTwoFragment = CreateAccidentStepTwoFragment.newInstance();
            stepTwoFragment.setFragmentCallback(commonActionCallback);
            // The order id is set only when the fragment is first built.
            stepTwoFragment.setCarUsingOrder(mOrderId);
        }
        // Refreshed on every call, since the user may return to step one and change the casualty
        // answer.
        stepTwoFragment.setHasDth(mHasDth);
        if (!stepTwoFragment.isAdded()) {
            replaceFragment(stepTwoFragment);
        }
    }

    /**
     * One listener shared by both fragments; action codes are plain strings, and any code not
     * listed falls into default and is ignored.
     */
    private CommonActionCallback commonActionCallback = new CommonActionCallback() {
        @Override
        public void onAction(String actionCode, Map<String, Object> resultMap) {
            switch (actionCode) {
                case "next_step_btn":
                    if (resultMap == null) {
                        return;
                    }
                    // The map must hold an Integer under has_casualties for this unboxing cast;
                    // e.g. a value of 1 is stored in mHasDth and passed to step two.
                    mHasDth = (int) resultMap.get("has_casualties");
                    showStepTwo(mHasDth);
                    break;
                case "location_address":
                    Intent locationIntent = new Intent(mContext, BaiduLocationActivity.class);
                    locationIntent.putExtra("clz", CreateAccidentOrderActivity.class.getSimpleName());
                    // Request code SELECT_LOCATION_REQUEST_CODE must match the location branch in onActivityResult.
                    startActivityForResult(locationIntent, CreateAccidentStepTwoFragment.SELECT_LOCATION_REQUEST_CODE);
                    break;
                case "choose_order":
                    Intent intentChooseOrder = new Intent(mContext, AccidentChooseOrderActivity.class);
                    // Request code SELECT_ACCIDENT_ORDER_CODE must match the chosen-order branch in onActivityResult.
                    startActivityForResult(intentChooseOrder, CreateAccidentStepTwoFragment.SELECT_ACCIDENT_ORDER_CODE);
                    break;
                case "previous_step_btn":
                    // stepOneFragment is not null here, because init already built it through
                    // showStepOne.
                    if (!stepOneFragment.isAdded()) {
                        replaceFragment(stepOneFragment);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CreateAccidentStepTwoFragment.SELECT_LOCATION_REQUEST_CODE:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                String locationShareUrl = data.getStringExtra("location_share_url");
                String locationShareName = data.getStringExtra("location_share_name");
                String locationShareAddress = data.getStringExtra("location_share_address");
                LatLng locationShareLatLng = data.getParcelableExtra("location_share_latlng");
                // Only the place name and coordinates reach step two, and only while that fragment
                // is attached.
                if (stepTwoFragment != null && stepTwoFragment.isAdded()) {
                    stepTwoFragment.setAccidentAddressTxt(locationShareName);
                    stepTwoFragment.setPosLatLng(locationShareLatLng);
                }
                break;
            case CreateAccidentStepTwoFragment.SELECT_ACCIDENT_ORDER_CODE:
                // Unlike SELECT_LOCATION_REQUEST_CODE the result code is not checked, so any non-null data is applied.
                if (data == null) {
                    return;
                }
                // The chosen order arrives as a Serializable extra under choose_order and must be
                // an Order for this cast.
                Order curOrder = (Order) data.getSerializableExtra("choose_order");
                if (stepTwoFragment != null && stepTwoFragment.isAdded()) {
                    stepTwoFragment.setOrderData(curOrder);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both steps share content_layout, so showing one step replaces the other.
     */
    private void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.content_layout, fragment);
    }
}
