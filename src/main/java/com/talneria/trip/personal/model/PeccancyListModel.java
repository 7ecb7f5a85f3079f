/*
 * Fetches one page of the peccancy list: a PersonalProtocol proxy builds the Call, the default
 * NetClient enqueues it, and the page result goes only to the given listener.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.PeccancyListInfo;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import retrofit2.Call;

public class PeccancyListModel {

    public void peccancyListData(int curPage, OnResponseListener<PeccancyListInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // curPage is passed through unchanged, so the caller owns paging, including which number
        // the first page uses and when to stop.
        Call<Response<PeccancyListInfo>> call = mProtocol.getPeccancyListInfo(curPage);
        netManager.enqueue(call, onResponseListener);
    }


}
