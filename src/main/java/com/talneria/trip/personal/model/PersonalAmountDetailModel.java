/*
 * Fetches one page of the account's fund-flow records: a fresh PersonalProtocol proxy builds the
 * Call, and the default NetClient enqueues it and delivers the AmountDetail response to the
 * caller's listener.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.AmountDetail;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import retrofit2.Call;

public class PersonalAmountDetailModel {

    /**
     * 获取账户资金流水
     *
     * @param onResponseListener
     */
    public void getAmountDetailData(int curPage, OnResponseListener<AmountDetail> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // curPage goes into the request without any checks; the caller tracks which page to ask
        // for next.
        Call<Response<AmountDetail>> call = mProtocol.getAmountDetailData(curPage);
        netManager.enqueue(call, onResponseListener);
    }


}
