/*
 * Retrofit description of the message-centre endpoints. Each method is a form-encoded POST whose
 * @Field names become body keys, and each returns a Call that wraps the shared Response envelope
 * around its payload type. The interface also holds the message-type strings and the report_type
 * codes for setAdvRead. A Call is only built here and is sent when PersonalMsgAndAdvModel enqueues
 * it on NetClient.
 */
package com.talneria.trip.message.protocol;

import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.share.ShareLineInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoint paths are relative, so they resolve against the base URL of whichever Retrofit instance
 * creates the proxy.
 */
public interface MessageProtocol {

    String MESSAGE_TYPE_ACTIVITY = "activity";
    String MESSAGE_TYPE_SYSTEM_NOTICE = "systemNotice";

    /**
     * Codes 1 to 4 are the values for setAdvRead's report_type field. Adding a kind means adding a
     * new code that the server also accepts.
     */
    int MESSAGE_REPORT_TYPE_MAIN_AD = 1;//  首页主广告
    int MESSAGE_REPORT_TYPE_AD_CENTER = 2;// 广告中心广告
    int MESSAGE_REPORT_TYPE_MESSAGE_CENTER = 3;// 消息中心消息
    int MESSAGE_REPORT_TYPE_NOTIFICATION = 4;// 系统通知消息

    /**
     * 限时干活列表
     */
    @FormUrlEncoded
    @POST("message/activity_list")
    Call<Response<Advertisement>> getAdvList(@Field("city_name") String cityName);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("message/message_list")
    Call<Response<MessageBean>> getMsgList(@Field("city_name") String cityName, @Field("cur_page") int curPage);

    /**
     * 消息是否已读状态
     */
    @FormUrlEncoded
    @POST("message/message_unread")
    Call<Response<MessageUnreadInfo>> checkMsgUnread(@Field("city_name") String cityName);

    /**
     * 首页主广告接口
     */
    @FormUrlEncoded
    @POST("message/activity_index")
    Call<Response<MainAdInfo>> getMainAd(@Field("city_name") String cityName);

    /**
     * 首页主广告展示上报
     */
    @FormUrlEncoded
    @POST("message/adv_report")
    Call<Response<Object>> reportMainAdShow(@Field("city_name") String cityName);

    /**
     * 消息/公告/广告显示上报
     *
     * @param reportType 上报类型，消息中心上报传3
     */
    @FormUrlEncoded
    @POST("message/message_reporting")
    Call<Response<MsgReport>> setAdvRead(@Field("msg_id") String msgId, @Field("report_type") int reportType);

    /**
     * 获取分享信息
     *
     * @param urlName 分享h5url
     */
    @FormUrlEncoded
    @POST("message/share_info")
    Call<Response<ShareLineInfo>> getShareInfo(@Field("url") String urlName);

}
