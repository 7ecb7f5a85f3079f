/*
 * Gson model of a return request's review state: a status code, and the reason text for a refused
 * request. It has only getters.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 申请还车审核状态
 */
public class ReturnCarApplyStatus {

    /**
     * CarProtocol.APPLY_RETURN_STATUS_*: 1 申请中, 2 成功, 3 拒绝, 4 取消
     */
    @SerializedName("status")
    private int status;
    @SerializedName("reject_reason")
    private String rejectReason;

    public int getStatus() {
        return status;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
