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
     * 微信登录：已绑定手机号的微信登录其账号，否则带回微信身份去绑定手机号
     */
    @FormUrlEncoded
    @POST("member/wx_login")
    Call<Response<WXAuthInfo>> wxLogin(@Field("code") String code);

    /**
     * 当前账号绑定微信；微信已绑定其它账号时带回改绑所需的信息
     */
    @FormUrlEncoded
    @POST("member/wx_bind")
    Call<Response<WXAuthInfo>> wxBind(@Field("code") String code);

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
