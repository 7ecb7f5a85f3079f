/*
 * Declares the Retrofit calls for the verification flow: fetching per-region control settings, a
 * token request with client credentials, a face match and a person verify call that each take an
 * access token, and a multipart report of results. The constants name use scenes and auth sources.
 */
package com.talneria.trip.auth.protocol;

import com.talneria.trip.common.net.engine.Response;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface FaceProtocol {

    /**
     * Interface fields are implicitly public static final, so these are shared compile-time
     * constants.
     */
    int USE_SCENE_AUTH = 1;//认证场景
    int USE_SCENE_SUPPLEMENTARY_AUTH = 2;//补充认证场景
    int USE_SCENE_UPDATE_PHONE = 3;//修改手机号
    int USE_SCENE_LOGIN_VERIFY = 4; //登录验证场景
    int AUTH_SOURCE_OCR_FRONT = 1;
    int AUTH_SOURCE_FACE_VERIFY = 3;
    int AUTH_SOURCE_FACE_MATCH = 5;
    int AUTH_SOURCE_OCR_BACK = 6;

    @POST("Control/auth_control")
    Call<Response<AuthControlInfo>> getAuthControl();

    /**
     * Here the access token travels as a form field in the body, while policeVerify puts it in the
     * query string and sends a JSON body.
     */
    @FormUrlEncoded
    @POST("rest/2.0/face/v2/match")
    Call<String> match(@Field("access_token") String accessToken, @Field("images") String images, @Field("image_liveness") String imageLiveness);

    /**
     * Each map key becomes a part name, so the caller chooses the field names and the encoding of
     * each part.
     */
    @Multipart
    @POST("user/baidu_auth")
    Call<Response<Object>> reportBaiduAuth(@PartMap Map<String, RequestBody> params);


    @FormUrlEncoded
    @POST("oauth/2.0/token")
    Call<Map<String, String>> getAuth(@Field("grant_type") String grantType,
                                      @Field("client_id") String clientId,
                                      @Field("client_secret") String clientSecret);


    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("rest/2.0/face/v3/person/verify")
    Call<String> policeVerify(@Query("access_token") String accessToken, @Body RequestBody body);


}
