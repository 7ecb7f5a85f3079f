/*
 * Declares the Retrofit endpoints for the records in this package; Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until execute or enqueue runs
 * it. Reads are form-encoded POSTs under Rescure_info/ whose reply body is parsed into the named
 * class inside the project's Response wrapper. Writes under rescure/ send either form fields or a
 * multipart map. rescureCheck takes an order_id, and its RescureCheckInfo reply carries a
 * rescure_id, the field most other calls post.
 */
package com.talneria.trip.dutydetail.protocol;

import com.talneria.trip.accidentflow.protocol.AccidentFlowRescueRspInfo;
import com.talneria.trip.common.net.engine.Response;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface DutyDetailProtocol {

    /**
     * 查询订单的事故流程状态
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/rescure_check")
    Call<Response<RescureCheckInfo>> rescureCheck(@Field("order_id") String order_id);

    /**
     * 获取事故基本信息
     *
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/acd_detail")
    Call<Response<AcdBaseInfo>> acdBaseInfo(@Field("rescure_id") String rescure_id);

    /**
     * 获取事故处理人信息
     *
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/opst_data")
    Call<Response<OpstData>> opstData(@Field("rescure_id") String rescure_id);

    /**
     * 上传责任认定信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("rescure/opst")
    Call<Response<Object>> updateDutyAscriptionInfo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取事故流程列表信息
     *
     * @param cur_page
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/acd_list")
    Call<Response<AcdListInfo>> rescureList(@Field("cur_page") String cur_page);

    /**
     * 获取事故流程进度详情信息
     *
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/process_info")
    Call<Response<AcdDetailInfo>> acdDealDetail(@Field("rescure_id") String rescure_id);

    /***************************** 快递理赔 ***************************/
    /**
     * 获取快递详情
     */
    @FormUrlEncoded
    @POST("Rescure_info/express_detail")
    Call<Response<ExpressDetailInfo>> expressDetail(@Field("rescure_id") String rescue_id);

    /**
     * 添加快递信息
     */
    @FormUrlEncoded
    @POST("rescure/exp")
    Call<Response<Object>> addExpInfo(@Field("rescure_id") String rescue_id,
                                      @Field("exp_num") String exp_num,
                                      @Field("exp_name") String exp_name);

    /**
     * 快递理赔详情
     */
    @FormUrlEncoded
    @POST("Rescure_info/ins_info")
    Call<Response<ExpressClaimInfo>> expressClaim(@Field("rescure_id") String rescue_id);

    /**
     * 上传保险详情
     */
    @Multipart
    @POST("rescure/ins")
    Call<Response<Object>> updateInsurance(@PartMap Map<String, RequestBody> params);

    /**
     * 获取保险详情
     */
    @FormUrlEncoded
    @POST("Rescure_info/ins_detail")
    Call<Response<InsuranceDetailInfo>> getInsurance(@Field("rescure_id") String rescue_id);

    /**
     * 服务评价
     */
    @FormUrlEncoded
    @POST("rescure/score")
    Call<Response<Object>> serviceEvaluation(@Field("rescure_id") String rescure_id,
                                             @Field("attitude_score") int attitudeScore,
                                             @Field("efficiency_score") int efficiencyScore,
                                             @Field("note") String note);

    /**
     * 获取责任归属详情
     *
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/opst_detail")
    Call<Response<DutyAscriptionInfo>> dutyAscription(@Field("rescure_id") String rescure_id);

    /**
     * 申请责任归属复核
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("rescure/rsp")
    Call<Response<AccidentFlowRescueRspInfo>> updateDutyAscription(@PartMap Map<String, RequestBody> params);

    /*-------------------------- 银行卡录入接口 ---------------------------*/
    /**
     * 银行卡信息进度
     *
     * @param rescure_id
     * @return
     */
    @FormUrlEncoded
    @POST("Rescure_info/card_info")
    Call<Response<BankCarInfo>> bankCardInfo(@Field("rescure_id") String rescure_id);

    /**
     * 上传银行卡信息
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("rescure/card")
    Call<Response<Object>> uploadCardInfo(@PartMap Map<String, RequestBody> params);
}
