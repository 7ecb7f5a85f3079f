package com.talneria.trip.wxapi;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 微信授权相关接口
 */
public interface WXProtocol {

    /**
     * 新设备登录时用微信授权码校验身份
     */
    @FormUrlEncoded
    @POST("member/wx_verify")
    Call<Response<Object>> wxVerify(@Field("code") String code);

    /**
     * 微信已绑定其它账号时，改绑到当前账号
     */
    @FormUrlEncoded
    @POST("member/wx_rechange_bind")
    Call<Response<WXRechangeBind>> wxRechangeBind(@Field("user_id") String userId, @Field("openid") String openid,
                                                  @Field("unionid") String unionid);
}
