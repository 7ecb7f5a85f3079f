/*
 * Gson model of the home pop-up ad response: update_time in seconds and the list of ads, each with
 * an id, a type, an image URL and a web URL.
 */
package com.talneria.trip.message.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 首页弹窗广告；update_time 变化时重新弹出
 */
public class MainAdInfo {
    /** 秒 */
    @SerializedName("update_time")
    private long updateTime;
    @SerializedName("ad_list")
    private List<AdBean> adList;

    /**
     * Returns 0 when update_time is absent from the JSON.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public List<AdBean> getAdList() {
        return adList;
    }

    /**
     * Serializable, so a whole entry can be passed as an Intent extra; all its fields are Strings,
     * which are Serializable too.
     */
    public static class AdBean implements Serializable {
        @SerializedName("msg_id")
        private String msgId;
        @SerializedName("msg_type")
        private String msgType;
        @SerializedName("img_url")
        private String imgUrl;
        @SerializedName("web_url")
        private String webUrl;

        public String getMsgId() {
            return msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
