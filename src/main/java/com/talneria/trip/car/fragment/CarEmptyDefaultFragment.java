/*
 * Default screen for a parking place with no cars. One boolean argument decides whether the remind
 * entry is visible. Its only tap sends action_show_setting through notifyFragmentCallback, and the
 * parent does the screen switch.
 */
package com.talneria.trip.car.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;

/**
 * 网点无车: default screen. With the remind entry shown, a tap asks the parent for the setting
 * screen (action_show_setting).
 */
public class CarEmptyDefaultFragment extends BaseFragment {
    private static final String EXTRA_SHOW_REMIND = "extra_show_remind";

    public static BaseFragment newInstance(boolean showRemind) {
        CarEmptyDefaultFragment fragment = new CarEmptyDefaultFragment();
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(EXTRA_SHOW_REMIND, showRemind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_empty_default_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Missing arguments count as false, so the entry is hidden.
        boolean showRemind = getArguments() != null && getArguments().getBoolean(EXTRA_SHOW_REMIND);
        View remindTxt = view.findViewById(R.id.car_empty_remind_txt);
        remindTxt.setVisibility(showRemind ? View.VISIBLE : View.GONE);
        // The listener is set even when the entry is hidden; a GONE view gets no taps, so the
        // setting screen can only be reached while the entry shows.
        remindTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.car_empty_remind_txt) {
            notifyFragmentCallback("action_show_setting", null);
        }
    }
}
