package com.talneria.trip.app.serverConfig;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative to the Retrofit base URL set up in ProtocolUtils.
 */
public interface ServerProtocol {
    /**
     * 获取开关配置
     *
     * @return 开关信息
     */
    @POST("member/switch_control")
    Call<Response<SwitchControl>> getSwitchControl();


    /**
     * 获取红包活动信息
     *
     * @param order_id 订单编号
     * @return 活动信息
     */
    @FormUrlEncoded
    @POST("Red_active/active_status")
    Call<Response<RedActive>> getRedConf(@Field("order_id") String order_id);

    /**
     * 生成分享红包信息
     *
     * @param order_id 订单编号
     * @param red_id   活动编号
     * @return 生成的分享信息
     */
    @FormUrlEncoded
    @POST("Red_active/generation")
    Call<Response<RedGeneration>> getRedGeneration(@Field("order_id") String order_id, @Field("red_id") String red_id);
}
