/*
 * Gson model carrying the rescure_id returned after duty materials are uploaded; it is null if
 * absent.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 上传责任认定材料的结果
 */
public class AccidentFlowRescueRspInfo {
    @SerializedName("rescure_id")
    private String rescureId;

    public String getRescureId() {
        return rescureId;
    }
}
