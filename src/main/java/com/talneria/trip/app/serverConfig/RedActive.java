/*
 * Holds one red-envelope activity as returned by the Red_active/active_status call.
 * ServerModel.getRedConf passes the parsed object to its listener, and Gson fills these fields
 * through their SerializedName keys. Each getter returns what was parsed or last set, with no
 * checks.
 */
package com.talneria.trip.app.serverConfig;

import com.google.gson.annotations.SerializedName;

/**
 * 红包活动
 */

public class RedActive {
    /**
     * The JSON keys come from the annotations, not the field names, so a field can be renamed
     * without breaking parsing. Any key missing from the response leaves the field at null for
     * strings or 0 for ints.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("app_img")
    private String appImg;
    @SerializedName("app_text1")
    private String appText1;
    @SerializedName("app_text2")
    private String appText2;
    @SerializedName("url_status")
    private int urlStatus;
    @SerializedName("charge_url")
    private String chargeUrl;
    @SerializedName("dialog")
    private int dialog;
    @SerializedName("url_one")
    private String urlOne;
    /**
     * Unlike the other keys this one is camelCase, so it must match the server's spelling exactly.
     */
    @SerializedName("shareType")
    private int shareType;

    public int getDialog() {
        return dialog;
    }

    public void setDialog(int dialog) {
        this.dialog = dialog;
    }

    public String getUrlOne() {
        return urlOne;
    }

    public void setUrlOne(String urlOne) {
        this.urlOne = urlOne;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getAppText1() {
        return appText1;
    }

    public void setAppText1(String appText1) {
        this.appText1 = appText1;
    }

    public String getAppText2() {
        return appText2;
    }

    public void setAppText2(String appText2) {
        this.appText2 = appText2;
    }

    public int getUrlStatus() {
        return urlStatus;
    }

    public void setUrlStatus(int urlStatus) {
        this.urlStatus = urlStatus;
    }

    public String getChargeUrl() {
        return chargeUrl;
    }

    public void setChargeUrl(String chargeUrl) {
        this.chargeUrl = chargeUrl;
    }
}
