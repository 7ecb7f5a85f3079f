/*
 * Asks the server for the user's verification status through PersonalProtocol.checkAuth and
 * enqueues the call on the default NetClient, so the CheckAuth result arrives asynchronously at
 * the listener.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.CheckAuth;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import retrofit2.Call;

public class PersonalShowIdentityAuthModel {
    public void checkAuth(OnResponseListener<CheckAuth> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CheckAuth>> call = protocol.checkAuth();
        netManager.enqueue(call, onResponseListener);
    }
}
