/*
 * Wraps the credit score requests declared in PowerProtocol so callers pass only a page, an amount
 * or nothing, plus a listener. Each method builds a PowerProtocol through ProtocolUtils.create,
 * takes NetClient.getDefault(), creates the Retrofit Call and passes it to enqueue with the
 * listener, which receives the result. No state is kept between calls, so the methods may be
 * called in any order.
 */
package com.talneria.trip.power.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.power.protocol.PowerCenterInfo;
import com.talneria.trip.power.protocol.PowerNegativeRecord;
import com.talneria.trip.power.protocol.PowerProtocol;
import com.talneria.trip.power.protocol.PowerScoreDetailInfo;

import retrofit2.Call;

public class PowerModel {

    public static final int POWER_ORDER_CHECK_CODE_CHANGE = 2012;

    /**
     * 获取不诚信记录
     */
    public void getPowerNegativeRecord(int page, OnResponseListener<PowerNegativeRecord> onResponseListener) {
        PowerProtocol powerProtocol = ProtocolUtils.create(PowerProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The page is sent as the form field cur_page of a POST to power/negative_record, and
        // getScoreDetail sends its page the same way to power/power_record.
        Call<Response<PowerNegativeRecord>> call = powerProtocol.getNegativeRecord(page);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取信用分中心详情
     */
    public void getPowerCenterInfo(OnResponseListener<PowerCenterInfo> onResponseListener) {
        PowerProtocol powerProtocol = ProtocolUtils.create(PowerProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // This POST to power/personal_center has no form body.
        Call<Response<PowerCenterInfo>> call = powerProtocol.getPowerCenter();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 查询信用分历史
     */
    public void getScoreDetail(int page, OnResponseListener<PowerScoreDetailInfo> onResponseListener) {
        PowerProtocol powerProtocol = ProtocolUtils.create(PowerProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<PowerScoreDetailInfo>> call = powerProtocol.getScoreDetail(page);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 校验信用分订单
     */
    public void checkPowerOrder(String amount, OnResponseListener<Object> onResponseListener) {
        PowerProtocol powerProtocol = ProtocolUtils.create(PowerProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The amount string is sent unchanged as power_amount, and the reply's data is typed only
        // as Object.
        Call<Response<Object>> call = powerProtocol.checkPowerOrder(amount);
        netManager.enqueue(call, onResponseListener);
    }

}
