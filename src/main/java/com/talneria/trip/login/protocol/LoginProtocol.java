/*
 * Retrofit interface for the login endpoints. Each method becomes a form-encoded POST whose @Field
 * names become form keys, and returns a Call wrapping the project's Response envelope around the
 * typed body. The SEND_SMS_VCODE_TYPE_* codes are the values getSmsCode sends as use_type.
 */
package com.talneria.trip.login.protocol;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录协议
 */

public interface LoginProtocol {

    /**
     * 发送验证码接口
     */
    int SEND_SMS_VCODE_TYPE_LOGIN = 1;//登录/注册
    int SEND_SMS_VCODE_TYPE_CHECK = 2;//身份验证
    int SEND_SMS_VCODE_TYPE_UPDATE = 3;//更改手机号
    int SEND_SMS_VCODE_TYPE_ADD_PAY_ACCOUNT = 4;//添加支付账户

    /**
     * use_type takes one of the SEND_SMS_VCODE_TYPE_* codes above; the GetCodeInfo body carries
     * the register flag for the phone number.
     */
    @FormUrlEncoded
    @POST("user/send_sms_vcode")
    Call<Response<GetCodeInfo>> getSmsCode(@Field("phone") String phone,
                                                @Field("use_type") int useType);

    /**
     * Unlike getSmsCode, it sends only the phone, with no use_type field.
     */
    @FormUrlEncoded
    @POST("user/send_voice_vcode")
    Call<Response<GetCodeInfo>> getVoiceCode(@Field("phone") String phone);

    /**
     * Login request
     *
     * @return {@link retrofit2.Call}
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<Response<LoginInfo>> login(@Field("phone") String phone,
                                         @Field("code") String code,
                                         @Field("invite_code") String inviteCode);

    /**
     * Logout request
     *
     * @return {@link retrofit2.Call}
     */
    @FormUrlEncoded
    @POST("member/logout")
    Call<Response<Object>> logout(@Field("longitude") String lon,
                                       @Field("latitude") String lat);


    /**
     * 身份认证完成
     */
    @FormUrlEncoded
    @POST("user/login_verify_report")
    Call<Response<Object>> verifyReport(@Field("verify_type") int verifyType,
                                             @Field("result") int result);
}
