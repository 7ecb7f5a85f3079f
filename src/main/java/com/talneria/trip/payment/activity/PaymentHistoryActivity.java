/*
 * Uses the same setup as PaymentActivity with its own layout: init places
 * PaymentFragment.newInstance(2) into common_content_layout with this activity as callback, and
 * there is no click handling here.
 */
package com.talneria.trip.payment.activity;

import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.payment.fragment.PaymentFragment;

public class PaymentHistoryActivity extends BaseActivity {

    @Override
    protected void setLayout() {
        setContentView(R.layout.payment_history_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        showFragment();
    }

    private void showFragment() {
        // The argument 2 is what separates this screen's fragment from the one PaymentActivity
        // creates with 1.
        PaymentFragment paymentFragment = PaymentFragment.newInstance(2);
        paymentFragment.setFragmentCallback(this);
        replaceFragment(R.id.common_content_layout, paymentFragment);
    }

}
