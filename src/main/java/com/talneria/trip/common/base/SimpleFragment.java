/*
 * Fragment that does nothing but inflate a layout whose resource id is passed to newInstance and
 * kept in its arguments.
 */
package com.talneria.trip.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleFragment extends BaseFragment {
    private static final String EXTRA_LAYOUT_ID = "layout_id";
    private int mLayoutId;

    public static SimpleFragment newInstance(int layoutId) {
        SimpleFragment fragment = new SimpleFragment();
        Bundle args = new Bundle(1);
        args.putInt(EXTRA_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(mLayoutId, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Read before super.onCreateView, because that call runs setLayout, which inflates
            // mLayoutId; without arguments the id stays 0.
            mLayoutId = args.getInt(EXTRA_LAYOUT_ID);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
