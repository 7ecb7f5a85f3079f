/*
 * Declares the form-encoded POST that binds a phone to the openid and unionid, sending the code
 * and invite code and returning LoginInfo inside the shared Response wrapper.
 */
package com.talneria.trip.bindphone;

import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.login.protocol.LoginInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindProtocol {
    @FormUrlEncoded
    @POST("member/bind_wxapp")
    Call<Response<LoginInfo>> getBindWXApp(
            @Field("openid") String openid, @Field("unionid") String unionid, @Field("phone") String phone, @Field("code") String code, @Field("invite_code") String inviteCode);

}
