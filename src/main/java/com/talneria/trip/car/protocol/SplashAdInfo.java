/*
 * Gson model of a splash ad: its id, a media type, the media and click URLs, the display time in
 * seconds and an expiry in seconds. It has only getters, so callers choose between picture and
 * video from type and judge validity from endTimestamp.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 开屏广告
 */
public class SplashAdInfo {

    @SerializedName("id")
    private String id;
    /**
     * 0 or 1 图片, 2 视频
     */
    @SerializedName("type")
    private int type;
    @SerializedName("ad_url")
    private String adUrl;       // 图片或视频地址
    @SerializedName("link_url")
    private String linkUrl;     // 点击跳转地址
    @SerializedName("show_time")
    private int showTime;       // 展示秒数
    @SerializedName("end_timestamp")
    private int endTimestamp;   // 过期时间(秒), compared with the server time

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getEndTimestamp() {
        return endTimestamp;
    }
}
