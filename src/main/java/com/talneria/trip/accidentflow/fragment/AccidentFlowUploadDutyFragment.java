/*
 * Reuses the duty-info form for the steps after the entry screen. It adds only a factory and an id
 * setter with a different spelling.
 */
package com.talneria.trip.accidentflow.fragment;

import android.os.Bundle;

/**
 * 上传责任方信息：与入口界面同一表单（责任方电话、证件与现场照片），入口之后的步骤复用它。
 */
public class AccidentFlowUploadDutyFragment extends AccidentFlowUploadDutyInfoFragment {

    public static AccidentFlowUploadDutyFragment newInstance() {
        AccidentFlowUploadDutyFragment fragment = new AccidentFlowUploadDutyFragment();
        fragment.setArguments(new Bundle(3));
        return fragment;
    }

    public void setRescureId(String rescureId) {
        // Forwards the id unchanged to the parent's setRescueID.
        setRescueID(rescureId);
    }
}
