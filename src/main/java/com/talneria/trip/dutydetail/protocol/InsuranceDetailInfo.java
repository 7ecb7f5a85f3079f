/*
 * Gson wrapper for the JSON "list" of InsuranceInfo entries; getList returns null when the key is
 * absent.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已上传的保险资料
 */
public class InsuranceDetailInfo {
    @SerializedName("list")
    private List<InsuranceInfo> list;

    public List<InsuranceInfo> getList() {
        return list;
    }
}
