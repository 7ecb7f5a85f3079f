/*
 * Holds the three phone-number strings that Gson reads from the call_info response, mapped from
 * the aid_tel, traffic_tel and rescure_tel keys; any key missing from the JSON leaves its field
 * null.
 */
package com.talneria.trip.createaccident.protocol;

import com.google.gson.annotations.SerializedName;

public class CallPhoneInfo {
    @SerializedName("aid_tel")
    private String aidTel;
    @SerializedName("traffic_tel")
    private String trafficTel;
    @SerializedName("rescure_tel")
    private String rescureTel;


    public String getAidTel() {
        return aidTel;
    }

    public void setAidTel(String aidTel) {
        this.aidTel = aidTel;
    }

    public String getTrafficTel() {
        return trafficTel;
    }

    public void setTrafficTel(String trafficTel) {
        this.trafficTel = trafficTel;
    }

    public String getRescureTel() {
        return rescureTel;
    }

    public void setRescureTel(String rescureTel) {
        this.rescureTel = rescureTel;
    }
}
