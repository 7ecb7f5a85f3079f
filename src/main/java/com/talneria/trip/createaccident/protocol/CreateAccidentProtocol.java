/*
 * Retrofit interface for three POST endpoints, each returning a Call wrapped in the shared
 * Response type. rescureAdd sends a multipart body built wholly from the caller's map, and the
 * other two send form-url-encoded fields.
 */
package com.talneria.trip.createaccident.protocol;

import com.talneria.trip.common.net.engine.Response;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface CreateAccidentProtocol {

    /**
     * Each map key becomes a part name, so the caller decides every field and file name.
     */
    @Multipart
    @POST("rescure/add")
    Call<Response<RescueAddInfo>> rescureAdd(@PartMap HashMap<String, RequestBody> map);

    @FormUrlEncoded
    @POST("Rescure_info/rescure_order")
    Call<Response<RescureOrderInfo>> rescureOrder(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("Rescure_info/call_info")
    Call<Response<CallPhoneInfo>> callPhoneInfo(@Field("longitude") String longitude, @Field("latitude") String latitude);
}
