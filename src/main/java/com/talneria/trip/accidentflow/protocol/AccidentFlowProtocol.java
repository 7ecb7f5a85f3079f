/*
 * Declares the Retrofit endpoints for the rescue flow; each returns a Call wrapping the shared
 * Response envelope around its payload type. Every method except the last is a form-encoded POST
 * built from @Field names, most sending a single rescure_id. The last one sends a @PartMap of
 * multipart parts whose keys can carry a filename. AccidentFlowModel builds a proxy with
 * ProtocolUtils.create and enqueues these calls.
 */
package com.talneria.trip.accidentflow.protocol;

import com.talneria.trip.common.net.engine.Response;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface AccidentFlowProtocol {

    /**
     * Paths are relative, so each is resolved against the base URL of the Retrofit instance behind
     * ProtocolUtils.
     */
    @FormUrlEncoded
    @POST("rescure/flow")
    Call<Response<AccidentFlowInfo>> getAcdFlow(@Field("rescure_id") String rescure_id);

    /**
     * This path and Rescure/stop below are separate endpoints that share one reply type.
     */
    @FormUrlEncoded
    @POST("Rescure_info/rescure_stop")
    Call<Response<AccidentFlowStopInfo>> rescureStop(@Field("rescure_id") String rescure_id);

    @FormUrlEncoded
    @POST("Rescure/stop")
    Call<Response<AccidentFlowStopInfo>> userRescureStop(@Field("rescure_id") String rescure_id);

    /**
     * Retrofit writes the int field as decimal text, so page 2 is sent as cur_page=2.
     */
    @FormUrlEncoded
    @POST("Rescure_info/acd_list")
    Call<Response<AccidentFlowAcdListInfo>> getAcdList(@Field("cur_page") int cur_page);


    /**
     * 填写发票编号和名称
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("rescure/exp")
    Call<Response<Object>> updateInsExp(@Field("rescure_id") String rescure_id, @Field("exp_num") String exp_num, @Field("exp_name")String exp_name);


    /**
     * Reads the insurance info under Rescure_info, while updateInsExp writes to rescure/exp.
     * Likewise rescure/ins_amt submits an amount and Rescure_info/ins_amt reads policy details.
     */
    @FormUrlEncoded
    @POST("Rescure_info/ins_info")
    Call<Response<AccidentFlowInsExpInfo>> getInsExpInfo(@Field("rescure_id") String rescure_id);

    /**
     * 发起保赔款申请接口
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("rescure/ins_amt")
    Call<Response<Object>> updateInsAmt(@Field("rescure_id") String rescure_id, @Field("amt_ins") String amt_ins);


    /**
     * 确认保赔款的时候查看保单信息
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/ins_amt")
    Call<Response<AccidentFlowInsAmtInfo>> getInsAmt(@Field("rescure_id") String rescure_id);

    /**
     * 获取保险停订单列表
     */
    @FormUrlEncoded
    @POST("rescure/ins_list")
    Call<Response<AccidentFlowInsListInfo>> getInsList(@Field("rescure_id") String rescure_id);

    /**
     * 确认车辆返还接口
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("rescure/car_rtn")
    Call<Response<Object>> updateCarRtn(@Field("rescure_id") String rescure_id);


    /**
     * 查看维修信息
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/rescure_repair")
    Call<Response<AccidentFlowRepairInfo>> rescureRepair(@Field("rescure_id") String rescure_id);

    /**
     * 查看处理结果
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/process_result")
    Call<Response<AccidentFlowProcResult>> getProcessResult(@Field("rescure_id") String rescure_id);

    /**
     * 查看垫资款理赔信息
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("rescure/dcl_info")
    Call<Response<AccidentFlowDeclareInfo>> getDeclareInfo(@Field("rescure_id") String rescure_id);

    /**
     * 上传现场救援信息
     * @param params 请求参数及图片
     * @return
     */
    @Multipart
    @POST("rescure/opst")
    Call<Response<Object>> updateDutyAscriptioInfo(@PartMap Map<String, RequestBody> params);
}
