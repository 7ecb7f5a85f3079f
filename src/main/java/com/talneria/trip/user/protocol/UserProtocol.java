/*
 * Retrofit interface for user endpoints: the city list, setting and checking the common city, and
 * reading and updating supplementary authentication, including a face upload sent as a multipart
 * map of parts. Each method returns a Call that wraps the shared Response type, and the caller
 * enqueues it.
 */
package com.talneria.trip.user.protocol;

import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.SupplementaryAuthInfo;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 用户协议: 常用城市, 补充认证
 */
public interface UserProtocol {

    @POST("user/city_list")
    Call<Response<CityListInfo>> getCityList();//城市列表

    /**
     * Form-encoded, so cityName is sent as the city_name field.
     */
    @FormUrlEncoded
    @POST("user/set_city")
    Call<Response<Object>> setCity(@Field("city_name") String cityName);//设置常用城市

    @POST("user/check_common_city")
    Call<Response<CheckCommonCityInfo>> checkCommonCity();//是否已设置常用城市

    @POST("user/supplementary_auth_info")
    Call<Response<SupplementaryAuthInfo>> getSupplementaryAuthInfo();//补充认证信息

    /**
     * Three form fields; Retrofit sends identifyType as its decimal text.
     */
    @FormUrlEncoded
    @POST("user/update_supplementary_auth_info")
    Call<Response<Object>> updateSupplementaryAuthInfo(@Field("identify_type") int identifyType,
                                                      @Field("card_id") String cardId,
                                                      @Field("driving_archives_id") String drivingArchivesId);

    /**
     * Multipart like the other image uploads; the caller adds the common parameters itself.
     */
    @Multipart
    @POST("user/update_supplementary_face_info")
    Call<Response<Object>> updateSupplementaryFaceInfo(@PartMap HashMap<String, RequestBody> params);
}
