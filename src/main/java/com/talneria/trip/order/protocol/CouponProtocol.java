/*
 * Retrofit endpoints for listing an order's coupons page by page and for attaching one chosen
 * coupon; both POST form-encoded fields to paths relative to the base URL.
 */
package com.talneria.trip.order.protocol;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponProtocol {

    @FormUrlEncoded
    @POST("coupon/get_order_coupon")
    Call<Response<ChooseCouponInfo>> getOrderCoupon(@Field("order_id") String orderId, @Field("cur_page") int curPage);

    @FormUrlEncoded
    @POST("coupon/set_order_coupon")
    Call<Response<SetChooseCouponInfo>> setOrderCoupon(@Field("order_id") String orderId, @Field("user_coupon_id") String userCouponId);

    /**
     * Interface fields are implicitly public static final.
     */
    int ORDER_FINSH_COUPON_RESPONSE_CODE = 2085;
}
