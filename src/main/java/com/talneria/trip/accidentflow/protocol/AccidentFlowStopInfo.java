/*
 * Gson model for why the accident flow stopped: a reason and the rescure_stop_info text, each null
 * when its key is absent.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 事故流程终止的原因
 */
public class AccidentFlowStopInfo {
    @SerializedName("reason")
    private String reason;
    @SerializedName("rescure_stop_info")
    private String rescureStopInfo;

    public String getReason() {
        return reason;
    }

    public String getRescureStopInfo() {
        return rescureStopInfo;
    }
}
