/*
 * Share content made of title, description, image URL, link and share type. Gson can fill it from
 * JSON, or code can set it through the setters.
 */
package com.talneria.trip.share;

import com.google.gson.annotations.SerializedName;

/**
 * 分享内容
 */
public class ShareLineInfo {
    /**
     * ShareUtils builds the shared text from title, desc and link, skipping any that are empty.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("link")
    private String link;
    /**
     * 0: 微信好友, 1: 朋友圈
     */
    @SerializedName("share_type")
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns 0 when neither JSON nor setShareType supplied a value.
     */
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
