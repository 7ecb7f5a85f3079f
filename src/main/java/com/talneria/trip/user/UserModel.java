/*
 * Sends the user-related requests: each method creates the protocol with ProtocolUtils, builds a
 * call and enqueues it on the default NetClient, which hands the response to the given listener.
 * No state is held between calls, so one instance can serve several requests.
 */
package com.talneria.trip.user;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.user.protocol.CheckCommonCityInfo;
import com.talneria.trip.user.protocol.CityListInfo;
import com.talneria.trip.user.protocol.UserProtocol;

import retrofit2.Call;

/**
 * 用户相关数据
 *
 */

public class UserModel {

    public void getCityList(OnResponseListener<CityListInfo> onResponseListener) {
        UserProtocol protocol = ProtocolUtils.create(UserProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The call only describes the request; it is sent when enqueued.
        Call<Response<CityListInfo>> call = protocol.getCityList();
        netManager.enqueue(call, onResponseListener);
    }

    public void setCity(String cityName, OnResponseListener<Object> onResponseListener) {
        UserProtocol protocol = ProtocolUtils.create(UserProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The city name is passed to the protocol unchanged.
        Call<Response<Object>> call = protocol.setCity(cityName);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Asks the server about the common city, with the result coming back as CheckCommonCityInfo.
     */
    public void checkCommonCity(OnResponseListener<CheckCommonCityInfo> onResponseListener) {
        UserProtocol protocol = ProtocolUtils.create(UserProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CheckCommonCityInfo>> call = protocol.checkCommonCity();
        netManager.enqueue(call, onResponseListener);
    }

}
