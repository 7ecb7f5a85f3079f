/*
 * Shows the user's score screen. init calls loadData, which fetches a PowerCenterInfo through
 * PowerModel while a loading dialog is up. The response callback then fills the score ring or
 * empty image, the score, grade, description and negative-record count. The result is kept in
 * mPowerCenterInfo, which the introduce click later reads for its guide address, while the
 * title-bar right button and the negative-list view open other activities.
 */
package com.talneria.trip.power.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.StatusBarUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.power.model.PowerModel;
import com.talneria.trip.power.protocol.PowerCenterInfo;
import com.talneria.trip.power.view.PowerScoreView;

public class PowerCenterActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;
    ImageView powerScoreBackImg;
    PowerScoreView powerScoreFrontImg;
    TextView powerScoreTxt;
    TextView powerGradeTxt;
    TextView powerDesc;
    TextView powerIntroduce;
    TextView powerNegative;
    /**
     * Null until the first successful response, and left unchanged by a failed one.
     */
    private PowerCenterInfo mPowerCenterInfo;

    @Override
    protected void setLayout() {
        setContentView(R.layout.power_center_activity);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarTransparent(this, commonTitleBar);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        getPowerCenterInfo();
    }

    @Override
    public void onClick(final View view) {
        // Taps repeated within the base class's fast-click window return here, before
        // super.onClick or any navigation runs.
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_title_right_btn:
                //跳转到积分明细
                Intent powerIntent = new Intent(this, PowerScoreDetailActivity.class);
                startActivity(powerIntent);
                break;
            case R.id.power_introduce:
                // Guards taps made before the info has loaded; such taps do nothing.
                if (mPowerCenterInfo != null) {
                    //跳转到积分说明界面
                    ActivityUtils.toBrowser(this, mPowerCenterInfo.getPowerGuideUrl());
                }
                break;
            case R.id.power_negative:
                //跳转到负性清单
                Intent negIntent = new Intent(this, PowerNegativeListActivity.class);
                startActivity(negIntent);
                break;
        }
    }

    private void getPowerCenterInfo() {
        showLoadingDialog();
        PowerModel powerModel = new PowerModel();
        powerModel.getPowerCenterInfo(new OnResponseListener<PowerCenterInfo>() {
            @Override
            public void onResponse(Response<PowerCenterInfo> response) {
                // Closed before the success check so the dialog goes away on both outcomes.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    PowerCenterInfo powerCenterInfo = response.getData();
                    mPowerCenterInfo = powerCenterInfo;
                    // With no positive score, the static back image is shown instead of the
                    // progress view. INVISIBLE rather than GONE keeps both views' space in the
                    // layout.
                    if (powerCenterInfo.getPowerAmount() <= 0) {
                        powerScoreBackImg.setVisibility(View.VISIBLE);
                        powerScoreFrontImg.setVisibility(View.INVISIBLE);
                    } else {
                        powerScoreBackImg.setVisibility(View.INVISIBLE);
                        powerScoreFrontImg.setVisibility(View.VISIBLE);
                        // Multiplying by 1.0f makes this a float division, so 150 of 600 gives
                        // 0.25 rather than truncating to 0 as integer division would.
                        powerScoreFrontImg
                                .setProcess(powerCenterInfo.getPowerAmount() * 1.0f
                                        / powerCenterInfo.getPowerFullAmount());
                    }

                    // Appending "" turns the number into a String. Passing an int directly would
                    // select setText(int), which treats its argument as a string resource id.
                    powerScoreTxt.setText(powerCenterInfo.getPowerAmount() + "");
                    if (!TextUtils.isEmpty(powerCenterInfo.getPowerGrade())) {
                        powerGradeTxt.setText(powerCenterInfo.getPowerGrade());
                    } else {
                        // A null or empty grade shows the insufficient-score text instead.
                        powerGradeTxt.setText(R.string.power_center_insufficient);
                    }
                    powerDesc.setText(CommonUtils.getPowerDesc(powerCenterInfo.getReturnDesc(),
                            powerCenterInfo.getReturnDiscount(),
                            powerCenterInfo.getPriceAdjustmentType()));
                    // The count is converted to text before it is formatted into the resource's
                    // placeholder.
                    powerNegative.setText(getString(R.string.power_center_negative_num,
                            powerCenterInfo.getNegativeRecordCount() + ""));
                } else {
                    // On failure only the server message is toasted, and the views keep whatever
                    // they showed before.
                    showToast(response.getMessage());
                }
            }
        });
    }
}
