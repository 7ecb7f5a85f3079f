/*
 * Lets the user pick the responsible party and passes that choice on to the next step. On a next
 * click it asks the hosting AccidentFlowMainActivity for the forward step. It then sends that
 * step, together with an ACCIDENT_TYPE value, through notifyFragmentCallback.
 */
package com.talneria.trip.accidentflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.common.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 识别责任：用户选出责任方（我方 "1" / 对方 "2"）后进入下一步（上传责任方信息），责任方随步骤带出
 */
public class AccidentFlowIdentifyDutyFragment extends BaseFragment {

    public static AccidentFlowIdentifyDutyFragment newInstance() {
        AccidentFlowIdentifyDutyFragment fragment = new AccidentFlowIdentifyDutyFragment();
        // The arguments stay empty; nothing is read from them.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_identify_duty_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        ((TextView) view.findViewById(R.id.identify_duty_tip_txt))
                .setText("请根据交警出具的事故认定书或与对方协商的结果确认事故责任，并准备好责任方的证件和现场照片。");
        view.findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are ignored when the host is not AccidentFlowMainActivity, since only that
        // activity can name the next step.
        if (v.getId() == R.id.next_btn && !isFastDoubleClick() && getActivity() instanceof AccidentFlowMainActivity) {
            String next = ((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD);
            Map<String, Object> data = new HashMap<>();
            // The radio group is read at click time. The other-party button gives "2"; the
            // own-side button or no selection at all (id -1) gives "1".
            data.put(AccidentFlowMainActivity.ACCIDENT_TYPE,
                    ((RadioGroup) getView().findViewById(R.id.identify_duty_rg)).getCheckedRadioButtonId() == R.id.identify_duty_other_rb ? "2" : "1");
            notifyFragmentCallback(next, data);
        }
    }
}
