/*
 * Gson model telling whether a common city is set; a missing common_city_tag key leaves it false.
 */
package com.talneria.trip.user.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 是否已设置常用城市
 */
public class CheckCommonCityInfo {

    @SerializedName("common_city_tag")
    private boolean commonCityTag;

    public boolean isCommonCityTag() {
        return commonCityTag;
    }
}
