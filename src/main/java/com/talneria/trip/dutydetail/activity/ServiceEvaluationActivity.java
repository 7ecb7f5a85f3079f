/*
 * Lets the user rate a service on two five-star scales, attitude and efficiency, add optional
 * text, and send it all for one rescue id. init reads the id from the intent and finds the star
 * views. Each star click sets a count through setAttitudeStars or setEfficiencyStars, which check
 * every star up to the clicked one and then call checkInfo. checkInfo enables submit only when
 * both counts are above zero. A submit click shows a loading dialog and sends the counts and
 * trimmed text, then shows the reply message and closes the screen on success.
 */
package com.talneria.trip.dutydetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.dutydetail.model.DutyDetailModel;

/**
 * 服务评价
 */
public class ServiceEvaluationActivity extends BaseActivity {


    EditText evaluationEdt;
    Button submitBtn;

    /**
     * Replaced in init by the "rescue_id" extra, which is null when the intent lacks it.
     */
    private String mRescueId = "46";
    private int attitudeStarCount =0;
    /**
     * The star views in display order; position i in these arrays is star i+1 of the rating.
     */
    private int[] attitudeIds = new int[]{R.id.attitude_star0, R.id.attitude_star1, R.id.attitude_star2, R.id.attitude_star3,R.id.attitude_star4};
    private CheckedTextView[] attitudeStarButton = new CheckedTextView[attitudeIds.length];
    private int efficiencyStarCount =0;
    private int[] efficiencyIds = new int[]{R.id.efficiency_star0, R.id.efficiency_star1, R.id.efficiency_star2, R.id.efficiency_star3,R.id.efficiency_star4};
    private CheckedTextView[] efficiencyStarButton = new CheckedTextView[efficiencyIds.length];

    @Override
    protected void setLayout() {
        setContentView(R.layout.accident_service_evaluation_activity);
    }


    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mRescueId = getIntent().getStringExtra("rescue_id");
        initAttitudeStars();
        initEfficiencyStars();
    }

    private void initAttitudeStars(){
        for(int i = 0; i < attitudeIds.length; i++){
            final int id = attitudeIds[i];
            final int index = i;
            attitudeStarButton[i] = (CheckedTextView) findViewById(id);

            attitudeStarButton[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always passes 0 to 4, so clicking a checked star keeps it checked and the
                    // attitude count never drops back to zero once set.
                    setAttitudeStars(index);
                }
            });
        }
    }

    /**
     * index is the zero-based last star to check and the count becomes index+1: index 2 checks
     * stars 0 to 2 and gives 3, while index -1 unchecks all and gives 0. Below -1 the stars stay
     * as they are and the count is 0.
     */
    private void setAttitudeStars(final int index){
        attitudeStarCount = 0;
        if(index >= -1){
            attitudeStarCount = index + 1;
            for(int i = 0; i < attitudeStarButton.length; i++){

                if(i <= index) {
                    attitudeStarButton[i].setChecked(true);
                }else{
                    attitudeStarButton[i].setChecked(false);
                }
            }
        }
        LogUtil.d(TAG, "setAttitudeStars index = " + index);

        checkInfo();
    }

    private void initEfficiencyStars(){
        for(int i = 0; i < efficiencyIds.length; i++){
            final int id = efficiencyIds[i];
            final int index = i;
            efficiencyStarButton[i] = (CheckedTextView) findViewById(id);

            efficiencyStarButton[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "onClick " + v.getId());
                    // clicking an already checked star removes it
                    int moreIndex = index;
                    // With stars 0 to 3 checked, clicking star 3 passes 2 and gives a count of 3;
                    // clicking a lone checked star 0 passes -1 and clears the rating.
                    if(((Checkable)v).isChecked()){
                        moreIndex--;
                    }
                    setEfficiencyStars(moreIndex);
                }
            });
        }
    }

    private void setEfficiencyStars(final int index){
        efficiencyStarCount = 0;
        if(index >= -1){
            efficiencyStarCount = index + 1;
            for(int i = 0; i < efficiencyStarButton.length; i++){

                if(i <= index) {
                    efficiencyStarButton[i].setChecked(true);
                }else{
                    efficiencyStarButton[i].setChecked(false);
                }
            }
        }
        LogUtil.d(TAG, "setEfficiencyStars index = " + index);
        checkInfo();
    }

    /**
     * Runs after every star change, so the button follows both counts; attitude 3 with efficiency
     * 0 keeps submit disabled.
     */
    private void checkInfo(){

        if(efficiencyStarCount > 0 && attitudeStarCount > 0){
            submitBtn.setEnabled(true);
        }else{
            submitBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(isFastDoubleClick()){
            return;
        }
        if(v.getId() == R.id.submit_btn){
            submit();
        }
    }

    private void submit(){
        DutyDetailModel model = new DutyDetailModel();
        // The text may be empty after trimming; only the two star counts gate submission.
        final String content = evaluationEdt.getText().toString().trim();
        showLoadingDialog();
        model.serviceEvaluation(mRescueId, attitudeStarCount, efficiencyStarCount, content, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                // The reply message is shown in both outcomes; on failure the screen stays open so
                // the user can send again.
                dismissLoadingDialog();
                showToast(response.getMessage());
                if(response.isSuccess()){
                    finish();
                }
            }
        });

    }

}
