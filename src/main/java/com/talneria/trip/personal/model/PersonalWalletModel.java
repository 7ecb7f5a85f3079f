/*
 * Handles deposit refund, deposit authorization and wallet balance requests through
 * PersonalProtocol. Each request is one call enqueued on the default NetClient, with the result
 * sent to the listener. getUserWallet issues the same request as the method of the same name in
 * PersonalRechargeModel. No state is kept.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.DepositAuth;
import com.talneria.trip.personal.protocol.DepositRefund;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import retrofit2.Call;

public class PersonalWalletModel {
    public void depositRefund(int type, OnResponseListener<DepositRefund> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The protocol method takes a String, so the int type is sent as its decimal text; for
        // example, 2 becomes "2".
        Call<Response<DepositRefund>> call = protocol.depositeRefund(String.valueOf(type));
        netManager.enqueue(call, onResponseListener);
    }

    // 押金授权
    public void depositeAuth(OnResponseListener<DepositAuth> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Takes no input; the DepositAuth result comes only from the server's response.
        Call<Response<DepositAuth>> call = protocol.depositeAuth();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 钱包个人信息
     */
    public void getUserWallet(OnResponseListener<AccountAmount> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccountAmount>> call = protocol.getUserWallet();
        netManager.enqueue(call, onResponseListener);
    }

}
