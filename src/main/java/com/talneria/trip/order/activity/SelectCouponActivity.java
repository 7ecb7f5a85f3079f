/*
 * An empty BaseActivity subclass whose setLayout sets no content view.
 */
package com.talneria.trip.order.activity;

import com.talneria.trip.common.base.BaseActivity;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends BaseActivity {

    @Override
    protected void setLayout() {
    }
}
