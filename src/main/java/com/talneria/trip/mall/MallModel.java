/*
 * Wraps each MallProtocol request in one method. Each method builds a fresh MallProtocol proxy
 * through ProtocolUtils, asks it for a Call, and passes that Call and the caller's listener to the
 * shared NetClient.getDefault() instance. The model keeps no state, so an instance can be created
 * per use, as MallMyCouponAdapter does. Results reach the caller only through the
 * OnResponseListener.
 */
package com.talneria.trip.mall;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.mall.protocol.MallCouponInfo;
import com.talneria.trip.mall.protocol.MallMembershipCardInfo;
import com.talneria.trip.mall.protocol.MallProtocol;
import com.talneria.trip.mall.protocol.MallTradeHistoryInfo;
import com.talneria.trip.mall.protocol.UserCouponInfo;
import com.talneria.trip.mall.protocol.UserMembershipCardInfo;

import retrofit2.Call;

/**
 * 商城接口模型
 */

public class MallModel {

    /**
     * Takes no arguments and sets nothing; all work happens per request.
     */
    public MallModel() {
    }

    /**
     * Requests the mall's card goods; the listener receives a Response holding
     * MallMembershipCardInfo.
     */
    public void goodsMembershipCard(OnResponseListener<MallMembershipCardInfo> listener) {
        final MallProtocol mallProtocol = ProtocolUtils.create(MallProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<MallMembershipCardInfo>> call = mallProtocol.goodsMembershipCard();
        netManager.enqueue(call, listener);
    }

    public void goodsCoupon(OnResponseListener<MallCouponInfo> listener) {
        final MallProtocol mallProtocol = ProtocolUtils.create(MallProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<MallCouponInfo>> call = mallProtocol.goodsCoupon();
        netManager.enqueue(call, listener);
    }

    /**
     * type and page go straight into MallProtocol.userCoupon; no checking or paging happens here.
     */
    public void userCoupon(int type, int page, OnResponseListener<UserCouponInfo> listener) {
        final MallProtocol mallProtocol = ProtocolUtils.create(MallProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<UserCouponInfo>> call = mallProtocol.userCoupon(type, page);
        netManager.enqueue(call, listener);
    }

    public void userMembershipCard(int type, int page, OnResponseListener<UserMembershipCardInfo> listener) {
        final MallProtocol mallProtocol = ProtocolUtils.create(MallProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<UserMembershipCardInfo>> call = mallProtocol.userMembershipCard(type, page);
        netManager.enqueue(call, listener);
    }

    public void tradeHistory(int type, int page, OnResponseListener<MallTradeHistoryInfo> listener) {
        final MallProtocol mallProtocol = ProtocolUtils.create(MallProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<MallTradeHistoryInfo>> call = mallProtocol.tradeHistory(type, page);
        netManager.enqueue(call, listener);
    }

    /**
     * Redeems one coupon by its id. The body is untyped Object, so callers rely on the envelope's
     * isSuccess and getMessage.
     */
    public void couponExchange(String couponId, OnResponseListener<Object> listener) {
        final MallProtocol mallProtocol = ProtocolUtils.create(MallProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = mallProtocol.couponExchange(couponId);
        netManager.enqueue(call, listener);
    }
}
