/*
 * Gson model of one page of the message list: total_page plus that page's MsgItemBean items. The
 * list is an ArrayList, so it can be handed straight to MessageAdapter, which keeps it and shows
 * pages appended to it later. MsgItemBean is Serializable and can be passed whole between
 * components.
 */
package com.talneria.trip.message.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息列表，分页；MsgItemBean 也是个推透传消息的内容
 */
public class MessageBean {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("list")
    private ArrayList<MsgItemBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<MsgItemBean> getList() {
        return list;
    }

    /**
     * Any field whose key is missing from the JSON stays null, so readers of orderId, parkingId or
     * webUrl should expect null.
     */
    public static class MsgItemBean implements Serializable {
        @SerializedName("msg_id")
        private String msgId;
        @SerializedName("msg_type")
        private String msgType;
        @SerializedName("notice_title")
        private String noticeTitle;
        @SerializedName("notice_text")
        private String noticeText;
        @SerializedName("send_time")
        private String sendTime;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("parking_id")
        private String parkingId;
        @SerializedName("web_title")
        private String webTitle;
        @SerializedName("web_url")
        private String webUrl;

        public String getMsgId() {
            return msgId;
        }

        /**
         * Only msgId, msgType and webUrl have setters; every other field is filled only when the
         * JSON is parsed.
         */
        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeText() {
            return noticeText;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getParkingId() {
            return parkingId;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
