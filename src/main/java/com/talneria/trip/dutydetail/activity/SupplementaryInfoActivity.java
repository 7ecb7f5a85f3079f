/*
 * Shows mailing details for an express claim and collects two text entries to send back for the
 * same rescue. init reads the "rescure_id" extra and calls loadData, which requests the claim
 * info. The reply fills the description and recipient lines and hides each recipient line whose
 * value is empty. A submit click checks that both fields are non-blank, then doAddExpressInfo
 * sends them and, on success, returns RESULT_OK and closes.
 */
package com.talneria.trip.dutydetail.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.ExpressClaimInfo;

/**
 * 补充信息
 */
public class SupplementaryInfoActivity extends BaseActivity {
    TextView insDescTxt;
    TextView recipAddressTxt;
    TextView recipNameTxt;
    TextView recipPhone;
    EditText accidentRescueEightInfoStepOneEt;
    EditText accidentRescueEightInfoStepTwoEt;
    Button subBtn;
    private String mRescureId;

    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();

    @Override
    protected void setLayout() {
        setContentView(R.layout.supplementary_info_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Read before loadData so the claim request carries it; null when the extra is absent.
        mRescureId = getIntent().getStringExtra("rescure_id");
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.sub_btn:
                // The null check guards getText before toString; trimming makes whitespace-only
                // input count as empty, which shows that field's hint as a toast.
                if (accidentRescueEightInfoStepOneEt.getText() == null
                        || TextUtils.isEmpty(accidentRescueEightInfoStepOneEt.getText().toString().trim())) {
                    showToast(getString(R.string.accident_rescue_eight_info_step_one_hint));
                    return;
                }

                if (accidentRescueEightInfoStepTwoEt.getText() == null
                        || TextUtils.isEmpty(accidentRescueEightInfoStepTwoEt.getText().toString().trim())) {
                    showToast(getString(R.string.accident_rescue_eight_info_step_two_hint));
                    return;
                }

                // Reached only when both fields hold non-blank text.
                doAddExpressInfo();
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        doExpressClaim();
    }

    private void doExpressClaim() {
        showLoadingDialog();
        mDutyDetailModel.expressClaim(mRescureId, new OnResponseListener<ExpressClaimInfo>() {
            @Override
            public void onResponse(Response<ExpressClaimInfo> response) {
                // The reply can arrive after the screen is closing; returning here skips every
                // view update.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    ExpressClaimInfo expressClaimInfo = response.getData();
                    // A successful reply without data leaves the views as laid out.
                    if (expressClaimInfo == null) return;
                    insDescTxt.setText(expressClaimInfo.getInsDesc());

                    // Each recipient line gets a label prefix and is shown only for a non-empty
                    // value, so an empty phone hides recipPhone instead of showing a bare label.
                    if (!TextUtils.isEmpty(expressClaimInfo.getRecipAddress())) {
                        recipAddressTxt.setText("收件地址：" + expressClaimInfo.getRecipAddress());
                        recipAddressTxt.setVisibility(View.VISIBLE);
                    } else {
                        recipAddressTxt.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(expressClaimInfo.getRecipName())) {
                        recipNameTxt.setText("收件人：" + expressClaimInfo.getRecipName());
                        recipNameTxt.setVisibility(View.VISIBLE);
                    } else {
                        recipNameTxt.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(expressClaimInfo.getRecipPhone())) {
                        recipPhone.setText("收件电话：" + expressClaimInfo.getRecipPhone());
                        recipPhone.setVisibility(View.VISIBLE);
                    } else {
                        recipPhone.setVisibility(View.GONE);
                    }
                } else {
                    // On failure only the server message appears, and the claim details stay
                    // unfilled.
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void doAddExpressInfo() {
        showLoadingDialog();
        // The first field is sent as the name and the second as the number; addExpressInfo takes
        // the number before the name.
        String name = accidentRescueEightInfoStepOneEt.getText().toString().trim();
        String number = accidentRescueEightInfoStepTwoEt.getText().toString().trim();
        mDutyDetailModel.addExpressInfo(mRescureId, number, name, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                if (isFinishing()) return;
                dismissLoadingDialog();
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    // RESULT_OK tells the caller the info was accepted; on failure the screen
                    // stays open after the toast.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
