package com.talneria.trip.alipay;

import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.eventbus.PayStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付。本构建不带支付宝 SDK，无法把签好的订单交给支付宝，因此每次都以未支付结束：
 * 发出 PayStatus(false, type, 2)，type 为调用方传入的类型（充值类型，或 100 预授权、101 免押授权）。
 */
public class AliPayOrder {

    private static final int PAY_TYPE_ALI = 2;

    public void doAlipay(final BaseActivity activity, String orderString, final int type) {
        LogUtil.w("doAlipay: Alipay SDK not available, order not paid, type=" + type
                + ", orderLength=" + (orderString == null ? 0 : orderString.length()));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PayStatus(false, type, PAY_TYPE_ALI));
            }
        });
    }
}
