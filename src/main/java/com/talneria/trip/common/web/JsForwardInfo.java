/*
 * Gson model for the H5 forward parameters, mapping the JSON key page to the native page name.
 */
package com.talneria.trip.common.web;

import com.google.gson.annotations.SerializedName;

/**
 * H5 forward 的参数：要跳转的原生页面，如 mall_my_membership_card、mall_my_coupon
 */
public class JsForwardInfo {
    @SerializedName("page")
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
