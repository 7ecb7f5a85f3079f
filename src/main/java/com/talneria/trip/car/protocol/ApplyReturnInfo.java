/*
 * Gson result of a return request, holding only the status code that callers compare with the
 * status constants.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 还车申请结果
 */
public class ApplyReturnInfo {

    /**
     * CarProtocol.APPLY_RETURN_STATUS_*: 1 受理中, 2 还车成功
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
