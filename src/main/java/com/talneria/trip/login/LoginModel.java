package com.talneria.trip.login;

import android.text.TextUtils;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.login.protocol.GetCodeInfo;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.login.protocol.LoginProtocol;

import retrofit2.Call;

public class LoginModel {

    /**
     * Each request builds a fresh protocol proxy and queues the call on the default client. The
     * result arrives through the listener.
     */
    public void getSmsCode(String phone, int type, OnResponseListener<GetCodeInfo> onResponseListener) {
        LoginProtocol protocol = ProtocolUtils.create(LoginProtocol.class);

        NetClient netManager = NetClient.getDefault();
        Call<Response<GetCodeInfo>> call = protocol.getSmsCode(phone, type);
        netManager.enqueue(call, onResponseListener);
    }

    public void getVoiceCode(String phone, OnResponseListener<GetCodeInfo> onResponseListener) {
        LoginProtocol protocol = ProtocolUtils.create(LoginProtocol.class);

        NetClient netManager = NetClient.getDefault();
        Call<Response<GetCodeInfo>> call = protocol.getVoiceCode(phone);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * An empty invite code is sent as null rather than as an empty value.
     */
    public void login(String phone, String verificationCode, String inviteCode, OnResponseListener<LoginInfo> onResponseListener) {
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = null;
        }
        LoginProtocol protocol = ProtocolUtils.create(LoginProtocol.class);

        NetClient netManager = NetClient.getDefault();
        Call<Response<LoginInfo>> call = protocol.login(phone, verificationCode, inviteCode);
        netManager.enqueue(call, onResponseListener);
    }

    public void logout(OnResponseListener<Object> onResponseListener) {
        LoginProtocol protocol = ProtocolUtils.create(LoginProtocol.class);

        NetClient netManager = NetClient.getDefault();
        // Manager id MANAGER_LOCATION is cast to MyLocationManager. The current longitude and latitude are sent
        // with the logout request.
        MyLocationManager mLocationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);

        Call<Response<Object>> call = protocol.logout(mLocationManager.getNowLongitude(), mLocationManager.getNowLatitude());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Reports the result of the last verification, identified by its verify type, to the server.
     */
    public void verifyReport(int lastVerifyType, int verifyResult, OnResponseListener<Object> onResponseListener) {
        LoginProtocol protocol = ProtocolUtils.create(LoginProtocol.class);

        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.verifyReport(lastVerifyType, verifyResult);
        netManager.enqueue(call, onResponseListener);
    }
}
