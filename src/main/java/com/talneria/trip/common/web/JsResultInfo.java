/*
 * Gson model sent back to H5; the constructor sets result, serialised under the key result.
 */
package com.talneria.trip.common.web;

import com.google.gson.annotations.SerializedName;

/**
 * 回传给H5的结果，如 rechargeResult
 */
public class JsResultInfo {
    @SerializedName("result")
    private boolean result;

    public JsResultInfo(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
