/*
 * Starts the two order coupon requests: one lists the coupons usable for an order page by page,
 * and the other applies a chosen user coupon to the order. Each call builds a fresh CouponProtocol
 * through ProtocolUtils and hands the Call to the default NetClient, which reports the result to
 * the given listener. Nothing is returned or kept here.
 */
package com.talneria.trip.order.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.order.protocol.ChooseCouponInfo;
import com.talneria.trip.order.protocol.CouponProtocol;
import com.talneria.trip.order.protocol.SetChooseCouponInfo;

import retrofit2.Call;

/**
 * 订单优惠券
 */
public class CouponModel {

    public void getOrderCoupon(String orderId, int curPage, OnResponseListener<ChooseCouponInfo> listener) {
        CouponProtocol protocol = ProtocolUtils.create(CouponProtocol.class);
        Call<Response<ChooseCouponInfo>> call = protocol.getOrderCoupon(orderId, curPage);
        NetClient.getDefault().enqueue(call, listener);
    }

    public void setOrderCoupon(String orderId, String userCouponId, OnResponseListener<SetChooseCouponInfo> listener) {
        CouponProtocol protocol = ProtocolUtils.create(CouponProtocol.class);
        Call<Response<SetChooseCouponInfo>> call = protocol.setOrderCoupon(orderId, userCouponId);
        NetClient.getDefault().enqueue(call, listener);
    }
}
