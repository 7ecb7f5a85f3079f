package com.talneria.trip.power.protocol;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 信用分
 */
public interface PowerProtocol {

    //调高信用分
    int SCORE_ADJUST_TYPE_INCREASE = 1;
    //调低信用分
    int SCORE_ADJUST_TYPE_DECREASE = 2;

    /**
     * 不诚信记录
     */
    @FormUrlEncoded
    @POST("power/negative_record")
    Call<Response<PowerNegativeRecord>> getNegativeRecord(@Field("cur_page") int page);

    /**
     * 获取信用中心明细
     */
    @POST("power/personal_center")
    Call<Response<PowerCenterInfo>> getPowerCenter();

    /**
     * 查询信用分历史
     */
    @FormUrlEncoded
    @POST("power/power_record")
    Call<Response<PowerScoreDetailInfo>> getScoreDetail(@Field("cur_page") int page);

    /**
     * 校验信用分订单
     */
    @FormUrlEncoded
    @POST("power/power_order_check")
    Call<Response<Object>> checkPowerOrder(@Field("power_amount") String amount);
}
