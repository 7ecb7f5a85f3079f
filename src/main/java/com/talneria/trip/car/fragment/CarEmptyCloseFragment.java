/*
 * Shows the state of an existing car reminder for one parking place and offers either to close it
 * or to reset it. The parking bean arrives as a serializable argument, and isRemindOpen decides
 * both the texts set in init and what a tap does. While the reminder is open, a tap shows a
 * loading dialog and asks CarModel to close the reminder by parking place id. On success the
 * parent is told through notifyFragmentCallback; on failure the server message is shown and the
 * screen stays. When the reminder is not open, the tap reports action_show_default at once.
 */
package com.talneria.trip.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

/**
 * 有车提醒已开启 (REMIND_STATUS_OPEN: shows the end time, the button closes the reminder on the
 * server) or 已结束 (REMIND_STATUS_SLOW: the button only resets). Both end in action_show_default.
 */
public class CarEmptyCloseFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance and init.
     */
    private static final String EXTRA_PARKING = "extra_parking";

    private ParkingCarListInfo.ParkingBean mParking;
    /**
     * One model per fragment instance, used only for the close request.
     */
    private CarModel mCarModel = new CarModel();

    public static BaseFragment newInstance(ParkingCarListInfo.ParkingBean parking) {
        CarEmptyCloseFragment fragment = new CarEmptyCloseFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_PARKING, parking);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_empty_close_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Without arguments mParking stays null, and the fragment shows the expired and reset
        // state.
        if (getArguments() != null) {
            mParking = (ParkingCarListInfo.ParkingBean) getArguments().getSerializable(EXTRA_PARKING);
        }
        TextView endTimeTxt = view.findViewById(R.id.car_remind_end_time_txt);
        TextView closeTxt = view.findViewById(R.id.car_remind_close_txt);
        if (isRemindOpen()) {
            endTimeTxt.setText(getString(R.string.car_remind_end_time_tip, mParking.getCarRemindEndTime()));
            closeTxt.setText(R.string.car_remind_close);
        } else {
            endTimeTxt.setText(R.string.car_remind_expired_tip);
            closeTxt.setText(R.string.car_remind_reset);
        }
        closeTxt.setOnClickListener(this);
    }

    /**
     * A null bean counts as not open, so the open branch can use mParking without checking it
     * again.
     */
    private boolean isRemindOpen() {
        return mParking != null
                && mParking.getCarRemindStatus() == ParkingCarListInfo.ParkingBean.REMIND_STATUS_OPEN;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.car_remind_close_txt) {
            return;
        }
        if (!isRemindOpen()) {
            notifyFragmentCallback("action_show_default", null);
            return;
        }
        showLoadingDialog();
        mCarModel.closeCarRemind(String.valueOf(mParking.getParkingPlaceId()), new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                // The dialog is dismissed whether or not the fragment is still attached.
                dismissLoadingDialog();
                // The response can arrive after the fragment has been detached; in that case the
                // parent callback and the toast are skipped.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess()) {
                    notifyFragmentCallback("action_show_default", null);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }
}
