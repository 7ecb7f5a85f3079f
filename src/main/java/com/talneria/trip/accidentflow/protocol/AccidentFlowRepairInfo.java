/*
 * Gson model for the text on returning an accident car and for the rescue phone, parsed from
 * car_return_desc and car_rescure_tel. Both stay null when their key is absent.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 事故车还车说明与救援电话
 */
public class AccidentFlowRepairInfo {
    @SerializedName("car_return_desc")
    private String carReturnDesc;
    @SerializedName("car_rescure_tel")
    private String carRescureTel;

    public String getCarReturnDesc() {
        return carReturnDesc;
    }

    public String getCarRescureTel() {
        return carRescureTel;
    }
}
