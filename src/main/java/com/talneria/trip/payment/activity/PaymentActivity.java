/*
 * Shows the payment list by placing PaymentFragment.newInstance(1) into common_content_layout
 * during init. A click on the title's right button opens PaymentHistoryActivity.
 */
package com.talneria.trip.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.payment.fragment.PaymentFragment;

public class PaymentActivity extends BaseActivity {

    @Override
    protected void setLayout() {
        setContentView(R.layout.payment_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        showFragment();
    }

    private void showFragment() {
        // Passes 1 here, while PaymentHistoryActivity passes 2 to the same factory.
        PaymentFragment paymentFragment = PaymentFragment.newInstance(1);
        paymentFragment.setFragmentCallback(this);
        replaceFragment(R.id.common_content_layout, paymentFragment);
    }

    @Override
    public void onClick(View v) {
        // A click for which isFastDoubleClick returns true is dropped before the base handler or
        // the navigation runs.
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.common_title_right_btn) {
            toHistoryActivity();
        }
    }

    /**
     * 跳转到赔付历史页面
     */
    private void toHistoryActivity() {
        Intent intent = new Intent(PaymentActivity.this, PaymentHistoryActivity.class);
        startActivity(intent);
    }

}
