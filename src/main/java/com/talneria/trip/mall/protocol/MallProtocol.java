/*
 * Retrofit declarations for the mall endpoints. Each method only builds a Call, and the caller
 * still has to enqueue or execute it. Every body is parsed inside the shared Response wrapper. The
 * paged requests send type and cur_page as form fields.
 */
package com.talneria.trip.mall.protocol;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商城接口：在售商品、用户已购商品、购买记录、优惠券兑换
 */
public interface MallProtocol {

    @POST("mall/membership_card_list")
    Call<Response<MallMembershipCardInfo>> goodsMembershipCard();

    @POST("mall/coupon_list")
    Call<Response<MallCouponInfo>> goodsCoupon();

    /**
     * @param type 1：可用 2：历史
     */
    @FormUrlEncoded
    @POST("mall/user_membership_card")
    Call<Response<UserMembershipCardInfo>> userMembershipCard(@Field("type") int type, @Field("cur_page") int curPage);

    /**
     * @param type 1：可用 2：历史
     */
    @FormUrlEncoded
    @POST("mall/user_coupon")
    Call<Response<UserCouponInfo>> userCoupon(@Field("type") int type, @Field("cur_page") int curPage);

    @FormUrlEncoded
    @POST("mall/trade_history")
    Call<Response<MallTradeHistoryInfo>> tradeHistory(@Field("type") int type, @Field("cur_page") int curPage);

    /**
     * The body is parsed as a plain Object, so only the outcome in the Response wrapper is typed.
     */
    @FormUrlEncoded
    @POST("mall/coupon_exchange")
    Call<Response<Object>> couponExchange(@Field("coupon_id") String couponId);
}
