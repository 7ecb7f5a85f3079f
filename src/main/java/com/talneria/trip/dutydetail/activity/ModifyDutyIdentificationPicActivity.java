/*
 * Shows the modify_duty_indentification_pic_activity layout with four views that its binder fills;
 * init only runs the base setup, so no data or click handling is added here.
 */
package com.talneria.trip.dutydetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;

/**
 * 修改定责身份证信息
 */
public class ModifyDutyIdentificationPicActivity extends BaseActivity{

    /**
     * Filled and cleared by ModifyDutyIdentificationPicActivity$$ViewBinder, so these fields need
     * package access and these exact names.
     */
    TextView dutyTypeTxt;
    ImageView cardIdBeforeImg;
    LinearLayout cardIdBeforeBtn;
    Button modifyDataBtn;

    @Override
    protected void setLayout() {
        setContentView(R.layout.modify_duty_indentification_pic_activity);
    }


    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
    }



}
