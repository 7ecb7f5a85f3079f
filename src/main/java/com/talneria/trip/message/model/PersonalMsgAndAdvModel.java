/*
 * Builds message-centre and advertisement requests from MessageProtocol, queues them on the
 * default NetClient, and passes each result to the caller's OnResponseListener. Each method makes
 * a fresh protocol proxy through ProtocolUtils.create, builds a Retrofit Call and enqueues it. The
 * class keeps no fields, so any number of instances can be created and the methods can be called
 * in any order. getAdvList, getMsgList, checkMsgUnread and getMainAd read the city from the
 * location manager. reportMainAdShow takes its city from the caller, and setAdvRead and
 * getShareInfo send no city.
 */
package com.talneria.trip.message.model;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.message.protocol.Advertisement;
import com.talneria.trip.message.protocol.MainAdInfo;
import com.talneria.trip.message.protocol.MessageBean;
import com.talneria.trip.message.protocol.MessageProtocol;
import com.talneria.trip.message.protocol.MessageUnreadInfo;
import com.talneria.trip.message.protocol.MsgReport;
import com.talneria.trip.share.ShareLineInfo;

import retrofit2.Call;

public class PersonalMsgAndAdvModel {

    /**
     * Posts the city to message/activity_list. The method returns as soon as the call is queued,
     * and the Advertisement result reaches the listener later through NetClient.enqueue.
     */
    public void getAdvList(OnResponseListener<Advertisement> listener) {
        MessageProtocol msgProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        // The city is read from the location manager at call time, so the list follows wherever
        // the device was last located; manager MANAGER_LOCATION is cast to MyLocationManager.
        MyLocationManager manager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        String city = manager.getCity();
        Call<Response<Advertisement>> call = msgProtocol.getAdvList(city);
        netClient.enqueue(call, listener);
    }

    /**
     * curPage is sent unchanged as the cur_page field, with no range check here. The caller and
     * the server decide how pages are numbered and when the last page is reached.
     */
    public void getMsgList(int curPage, OnResponseListener<MessageBean> listener) {
        MessageProtocol msgProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        MyLocationManager manager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        String city = manager.getCity();
        Call<Response<MessageBean>> call = msgProtocol.getMsgList(city, curPage);
        netClient.enqueue(call, listener);
    }

    /**
     * Asks for unread status in the current city. The reply is a MessageUnreadInfo with three
     * separate flags, so the caller can badge messages and activities independently.
     */
    public void checkMsgUnread(OnResponseListener<MessageUnreadInfo> listener) {
        MessageProtocol msgProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        MyLocationManager manager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        String city = manager.getCity();
        Call<Response<MessageUnreadInfo>> call = msgProtocol.checkMsgUnread(city);
        netClient.enqueue(call, listener);
    }

    /**
     * Same pattern as getAdvList, but for the single home-page ad (message/activity_index).
     */
    public void getMainAd(OnResponseListener<MainAdInfo> listener) {
        MessageProtocol msgProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        MyLocationManager manager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        String city = manager.getCity();
        Call<Response<MainAdInfo>> call = msgProtocol.getMainAd(city);
        netClient.enqueue(call, listener);
    }

    /**
     * cityName comes from the caller instead of the location manager. The report therefore records
     * whichever city the caller passes, which can differ from the current location if the device
     * moved between showing the ad and reporting it.
     */
    public void reportMainAdShow(String cityName, OnResponseListener<Object> listener) {
        MessageProtocol msgProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        Call<Response<Object>> call = msgProtocol.reportMainAdShow(cityName);
        netClient.enqueue(call, listener);
    }

    /**
     * type must be one of the MessageProtocol.MESSAGE_REPORT_TYPE_* codes, and it is sent as
     * report_type. For example, the ad-centre presenter passes 2.
     */
    public void setAdvRead(String msgId, int type, OnResponseListener<MsgReport> listener) {
        MessageProtocol messageProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        Call<Response<MsgReport>> call = messageProtocol.setAdvRead(msgId, type);
        netClient.enqueue(call, listener);
    }

    /**
     * urlName goes out in the form field "url", and the listener receives the ShareLineInfo the
     * server returns for that page.
     */
    public void getShareInfo(String urlName, OnResponseListener<ShareLineInfo> listener) {
        MessageProtocol messageProtocol = ProtocolUtils.create(MessageProtocol.class);
        NetClient netClient = NetClient.getDefault();
        Call<Response<ShareLineInfo>> call = messageProtocol.getShareInfo(urlName);
        netClient.enqueue(call, listener);
    }
}
