/*
 * Gson-mapped body of the ad-centre list response. The "list" key holds AdvListBean entries, and
 * each entry maps snake_case JSON keys onto String fields with plain getters and setters.
 */
package com.talneria.trip.message.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Advertisement {

    /**
     * If the JSON has no "list" key, Gson leaves this field null rather than empty, so check it
     * before iterating.
     */
    @SerializedName("list")
    private ArrayList<AdvListBean> list;

    public ArrayList<AdvListBean> getList() {
        return list;
    }

    public void setList(ArrayList<AdvListBean> list) {
        this.list = list;
    }

    public static class AdvListBean {

        @SerializedName("msg_id")
        private String msgId;

        @SerializedName("web_url")
        private String webUrl;

        @SerializedName("img_url")
        private String imgUrl;

        /**
         * is_new_url is kept as a String, not a boolean, so compare it as text against whatever
         * values the server sends.
         */
        @SerializedName("is_new_url")
        private String isNewUrl;

        /**
         * msg_type is also a raw String. It is stored exactly as received, with no check against a
         * fixed set here.
         */
        @SerializedName("msg_type")
        private String msgType;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsNewUrl() {
            return isNewUrl;
        }

        public void setIsNewUrl(String isNewUrl) {
            this.isNewUrl = isNewUrl;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }
}
