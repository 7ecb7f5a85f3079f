/*
 * Runs an Alipay payment off the main thread and reports the result as an EventBus PayStatus on
 * the main thread. Only the blocking SDK call runs on ExecutorUtil. The event is posted through
 * runOnUiThread so main-thread subscribers receive it.
 */
package com.talneria.trip.alipay;

import com.alipay.sdk.app.PayTask;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.eventbus.PayStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付：把签好的订单交给支付宝 SDK（不能在主线程调用），结果以 PayStatus(是否成功, type, 2) 发出，
 * type 为调用方传入的类型（充值类型，或 100 预授权、101 免押授权）。
 */
public class AliPayOrder {

    private static final int PAY_TYPE_ALI = 2;
    private static final String RESULT_PAID = "9000";

    public void doAlipay(final BaseActivity activity, final String orderString, final int type) {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                LogUtil.d("doAlipay: type=" + type + ", result=" + result);
                // Any status other than RESULT_PAID, including a missing resultStatus, is posted
                // as unpaid. Calling equals on the constant avoids a null check.
                final boolean paid = RESULT_PAID.equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PayStatus(paid, type, PAY_TYPE_ALI));
                    }
                });
            }
        });
    }
}
