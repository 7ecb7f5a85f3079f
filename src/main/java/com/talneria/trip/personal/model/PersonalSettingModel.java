/*
 * Groups two requests: an update check through UpdateCheckProtocol and the user's verification
 * status through PersonalProtocol. Each builds one call, enqueues it on the default NetClient and
 * returns nothing; the result reaches the listener.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.PersonalProtocol;
import com.talneria.trip.personal.protocol.UpdateCheck;
import com.talneria.trip.update.UpdateCheckProtocol;

import retrofit2.Call;

public class PersonalSettingModel {
    // 检查更新
    public void checkUpdate(String versionCode, OnResponseListener<UpdateCheck> onResponseListener) {
        UpdateCheckProtocol protocol = ProtocolUtils.create(UpdateCheckProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The version code is sent as a string exactly as passed in.
        Call<Response<UpdateCheck>> call = protocol.updateCheck(versionCode);
        netManager.enqueue(call, onResponseListener);
    }

    // 获取用户认证信息
    public void getUserAuthData(OnResponseListener<AuthUserInfo> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Issues the same getUserAuthInfo request as PersonalIdentityAuthModel.getUserAuthData, so
        // both screens read the same verification status.
        Call<Response<AuthUserInfo>> call = protocol.getUserAuthInfo();
        netManager.enqueue(call, onResponseListener);
    }
}
