/*
 * Hosts the bank account submission screen. After the base init, loadData places a new
 * PayAccountAddFragment into common_content_layout, with this activity as the fragment's callback.
 */
package com.talneria.trip.payment.activity;

import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.payment.fragment.PayAccountAddFragment;

/**
 * 提交支付账号
 */
public class PayAccountActivity extends BaseActivity {
    @Override
    protected void setLayout() {
        setContentView(R.layout.pay_account_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        loadData();
    }

    /**
     * 显示添加页面
     */
    private void showAddFragment() {
        PayAccountAddFragment payAccountAddFragment = new PayAccountAddFragment();
        payAccountAddFragment.setFragmentCallback(this);
        replaceFragment(R.id.common_content_layout, payAccountAddFragment);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs after the base loadData, so base work comes first. Each call replaces the content
        // area with a new add fragment.
        showAddFragment();
    }
}
