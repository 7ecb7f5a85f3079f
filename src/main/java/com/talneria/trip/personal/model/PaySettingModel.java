/*
 * Sends the three automatic-deduction agreement requests: record the user's consent, fetch the
 * agreement text, and check whether the user has already signed it. Each method creates a
 * PersonalProtocol proxy, asks it for a Call and enqueues that call on the default NetClient.
 * Results reach only the listener passed in, and nothing is kept on the model between calls.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.AgreementCheckInfo;
import com.talneria.trip.personal.protocol.AgreementInfo;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import retrofit2.Call;

public class PaySettingModel {

    /**
     * 勾选同意委托代扣
     *
     * @param onResponseListener
     */
    public void agreementModify(OnResponseListener<Object> onResponseListener) {
        // A new protocol proxy is built on every call; the model holds no fields, so one instance
        // can serve any number of requests.
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The consent request takes no arguments and its response body is typed as Object, so no
        // particular data is expected back beyond the outcome.
        Call<Response<Object>> call = mProtocol.agreementModify();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取委托代扣协议内容
     *
     * @param onResponseListener
     */
    public void agreementInfo(OnResponseListener<AgreementInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AgreementInfo>> call = mProtocol.agreementInfo();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 用来检查用户是否签署过委托代扣协议，如果签署过，返回显示协议的url
     *
     * @param onResponseListener
     */
    public void agreementCheck(OnResponseListener<AgreementCheckInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AgreementCheckInfo>> call = mProtocol.agreementCheck();
        netManager.enqueue(call, onResponseListener);
    }


}
