/*
 * Loads a user's identity-auth record and opens the screen that matches it. getUserAuthData
 * enqueues the request. toAuthActivity then takes an AuthUserInfo and picks one of three
 * activities by its audit status.
 */
package com.talneria.trip.personal.model;

import android.app.Activity;
import android.content.Intent;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalShowIdentityAuthActivity;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import retrofit2.Call;

public class PersonalDataModel {

    /**
     * 获取用户认证信息
     *
     * @param onResponseListener
     */
    public void getUserAuthData(OnResponseListener<AuthUserInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AuthUserInfo>> call = mProtocol.getUserAuthInfo();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 根据认证状态跳转页面
     *
     * @param activity
     * @param mAuthUserInfo
     */
    public void toAuthActivity(Activity activity, AuthUserInfo mAuthUserInfo) {
        // mAuthUserInfo must not be null, or this throws before any screen opens.
        int auditStatus = mAuthUserInfo.getAuditStatus();
        // Status 0 opens the edit screen without passing the record along.
        if (auditStatus == 0) {
            Intent to_tuth_activity = new Intent(activity, PersonalEditIdentityAuthActivity.class);
            activity.startActivity(to_tuth_activity);
        } else if (auditStatus == 3) {
            Intent to_show_activity = new Intent(activity, PersonalShowIdentityAuthActivity.class);
            to_show_activity.putExtra("userAuthInfo", mAuthUserInfo);
            activity.startActivity(to_show_activity);
        } else {
            Intent to_tuth_activity = new Intent(activity, PersonalIdentityAuthActivity.class);
            to_tuth_activity.putExtra("userAuthInfo", mAuthUserInfo);
            activity.startActivity(to_tuth_activity);
        }
    }


}
