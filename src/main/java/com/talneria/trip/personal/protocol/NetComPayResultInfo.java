/*
 * Carries a single payment-success flag that Gson maps from is_pay_success.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

public class NetComPayResultInfo {

    /**
     * 是否支付成功
     */
    @SerializedName("is_pay_success")
    private boolean isPaySuccess;

    /**
     * False when the key is missing.
     */
    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

}
