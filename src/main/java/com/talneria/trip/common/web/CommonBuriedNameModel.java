/*
 * Gson model pairing a buried_name value with its label, read from the JSON keys of the same
 * names; either field stays null when its key is absent.
 */
package com.talneria.trip.common.web;

import com.google.gson.annotations.SerializedName;

public class CommonBuriedNameModel {

    /**
     * buried_name : 产品标识
     * label : 产品标识含义
     */

    @SerializedName("buried_name")
    private String buriedName;
    @SerializedName("label")
    private String label;

    public String getBuriedName() {
        return buriedName;
    }

    public void setBuriedName(String buriedName) {
        this.buriedName = buriedName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
