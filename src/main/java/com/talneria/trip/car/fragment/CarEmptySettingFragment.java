/*
 * Lets the user pick a reminder length in a RadioGroup and opens a car reminder for the parking
 * place passed in the arguments. Confirm runs openCarRemind: it shows a loading dialog and sends
 * the place id and the chosen minutes through CarModel. On success it passes the parent a
 * one-entry map under the key car_remind_end_time; on failure it shows the server message and
 * keeps the screen. Cancel sends action_show_default without making any request.
 */
package com.talneria.trip.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.talneria.trip.R;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.OpenCarRemindInfo;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 有车提醒设置: the user picks how long to be reminded (minutes) and the reminder is opened on the
 * server. Success hands the end time to the parent (action_show_close); cancel goes back to the
 * default screen (action_show_default).
 */
public class CarEmptySettingFragment extends BaseFragment {
    private static final String EXTRA_PARKING = "extra_parking";

    private ParkingCarListInfo.ParkingBean mParking;
    /**
     * Read only when confirm is tapped, so the value sent is whatever is checked at that moment.
     */
    private RadioGroup mDurationRg;
    private CarModel mCarModel = new CarModel();

    public static CarEmptySettingFragment newInstance(ParkingCarListInfo.ParkingBean parking) {
        CarEmptySettingFragment fragment = new CarEmptySettingFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_PARKING, parking);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_empty_setting_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        if (getArguments() != null) {
            mParking = (ParkingCarListInfo.ParkingBean) getArguments().getSerializable(EXTRA_PARKING);
        }
        mDurationRg = view.findViewById(R.id.car_remind_duration_rg);
        view.findViewById(R.id.car_remind_confirm_txt).setOnClickListener(this);
        view.findViewById(R.id.car_remind_cancel_txt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.car_remind_cancel_txt) {
            notifyFragmentCallback("action_show_default", null);
        } else if (v.getId() == R.id.car_remind_confirm_txt) {
            openCarRemind();
        }
    }

    /**
     * Maps the checked radio button to minutes as text. Any other id, including -1 when nothing is
     * checked, gives "30". Example: with the 60 button checked this returns "60".
     */
    private String getDuration() {
        int checkedId = mDurationRg.getCheckedRadioButtonId();
        if (checkedId == R.id.car_remind_duration_120_rb) {
            return "120";
        } else if (checkedId == R.id.car_remind_duration_60_rb) {
            return "60";
        }
        return "30";
    }

    private void openCarRemind() {
        // Without a parking bean there is no place id to send, so confirm does nothing and no
        // dialog shows.
        if (mParking == null) {
            return;
        }
        showLoadingDialog();
        mCarModel.openCarRemind(String.valueOf(mParking.getParkingPlaceId()), getDuration(),
                new OnResponseListener<OpenCarRemindInfo>() {
                    @Override
                    public void onResponse(Response<OpenCarRemindInfo> response) {
                        dismissLoadingDialog();
                        // Skips the callback and the toast if the fragment was detached while the
                        // request ran.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            Map<String, Object> data = new HashMap<>(1);
                            // A success without data still moves on, with a null end time in the
                            // map.
                            data.put("car_remind_end_time", response.getData() == null ? null
                                    : response.getData().getCarRemindEndTime());
                            notifyFragmentCallback("action_show_close", data);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }
}
