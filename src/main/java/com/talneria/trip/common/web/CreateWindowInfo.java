/*
 * Gson model for the H5 createWindow parameters; url is read from the JSON key of the same name.
 */
package com.talneria.trip.common.web;

import com.google.gson.annotations.SerializedName;

/**
 * H5 createWindow 的参数：在新的浏览器页面打开的地址
 */
public class CreateWindowInfo {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
