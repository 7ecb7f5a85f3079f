/*
 * Gson result of starting a pick-up inspection picture report, holding only the code that later
 * uploads send back.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 取车验车图片上报结果
 */
public class PickCarImgReportInfo {

    /**
     * 标示码: sent back with every picture upload of this report.
     */
    @SerializedName("auth_code")
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
