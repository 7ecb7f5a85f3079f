/*
 * Gson model of one parking place feature: a type code, a short label and a longer description. It
 * is Serializable, so it can go into a Bundle with other serializable beans.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 停车场特色(标签及说明)
 */
public class ParkingFeatures implements Serializable {

    @SerializedName("type")
    private int type;
    @SerializedName("label")
    private String label;
    @SerializedName("desc")
    private String desc;

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }
}
