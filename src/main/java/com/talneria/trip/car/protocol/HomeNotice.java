/*
 * Gson model of a home page notice: a title, a type code that picks the action, and a URL used by
 * the remaining types. It has only getters, so its values come from parsing alone.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 首页运营通知
 */
public class HomeNotice {

    @SerializedName("notice_title")
    private String noticeTitle;
    /**
     * 1 补交保证金, 2 身份认证, 3 芝麻分充保证金, other values open noticeUrl.
     */
    @SerializedName("notice_type")
    private int noticeType;
    @SerializedName("notice_url")
    private String noticeUrl;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }
}
