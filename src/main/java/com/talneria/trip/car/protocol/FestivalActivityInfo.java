/*
 * Holds two Gson-mapped image URL strings, a background and a bottom image, which stay null when
 * their keys are absent; it has no logic and is not Serializable.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class FestivalActivityInfo {

    @SerializedName("bg_img_url")
    private String bgImgUrl;
    @SerializedName("bottom_img_url")
    private String bottomImgUrl;

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getBottomImgUrl() {
        return bottomImgUrl;
    }

    public void setBottomImgUrl(String bottomImgUrl) {
        this.bottomImgUrl = bottomImgUrl;
    }
}
