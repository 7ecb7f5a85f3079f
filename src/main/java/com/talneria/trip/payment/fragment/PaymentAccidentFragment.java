/*
 * Payment list page that receives its items through its arguments. newInstance stores the list as
 * a Serializable under EXTRA_PAYMENT_DATA, init reads it back and hands it to handleList, and
 * refresh reports ACTION_REFRESH to the fragment callback.
 */
package com.talneria.trip.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talneria.trip.R;
import com.talneria.trip.payment.protocal.PaymentItem;

import java.util.ArrayList;
import java.util.List;

public class PaymentAccidentFragment extends PaymentBaseFragment {
    public static final String EXTRA_PAYMENT_DATA = "payment_data";
    public static final String ACTION_REFRESH = "payment_refresh";

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_list_view, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        Bundle bundle = getArguments();
        // Depends on the arguments set by newInstance; the list is read back through an unchecked
        // cast.
        List<PaymentItem> datas = (List<PaymentItem>) bundle.getSerializable(EXTRA_PAYMENT_DATA);
        handleList(datas);
    }

    public static PaymentAccidentFragment newInstance(ArrayList<PaymentItem> paymentDatas) {
        PaymentAccidentFragment paymentAccidentFragment = new PaymentAccidentFragment();
        // Capacity 1 matches the single entry stored.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_PAYMENT_DATA, paymentDatas);
        paymentAccidentFragment.setArguments(bundle);
        return paymentAccidentFragment;
    }

    @Override
    protected void refresh() {
        // Sends no data with the action; the callback's receiver decides what refreshing does.
        notifyFragmentCallback(ACTION_REFRESH, null);
    }
}
