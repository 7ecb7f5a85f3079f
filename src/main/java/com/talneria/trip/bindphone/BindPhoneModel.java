/*
 * Sends the bind request for the given ids, phone, code and invite code through the default
 * NetClient, delivering the parsed LoginInfo response to the listener.
 */
package com.talneria.trip.bindphone;

import android.text.TextUtils;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.login.protocol.LoginInfo;

import retrofit2.Call;

public class BindPhoneModel {
    public void getBindWXApp(String openId, String unionId, String phone, String code, String inviteCode, OnResponseListener<LoginInfo> onResponseListener) {
        // An empty invite code becomes null, and Retrofit omits null form fields, so no
        // invite_code is sent.
        String loginCode = TextUtils.isEmpty(inviteCode) ? null : inviteCode;
        BindProtocol loginProtocol = ProtocolUtils.create(BindProtocol.class);
        NetClient manager = NetClient.getDefault();
        Call<Response<LoginInfo>> loginCall = loginProtocol.getBindWXApp(openId, unionId, phone, code, loginCode);
        manager.enqueue(loginCall, onResponseListener);
    }
}
