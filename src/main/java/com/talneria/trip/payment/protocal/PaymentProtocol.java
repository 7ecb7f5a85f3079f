/*
 * Retrofit service for the payment-sheet and bank-card HTTP endpoints. Each method returns a Call
 * that wraps the shared Response envelope, and form-encoded methods send their arguments as form
 * fields. The two int constants are the values for the list_type field of paymentList.
 */
package com.talneria.trip.payment.protocal;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentProtocol {

    /**
     * 未结算
     */
    int PAYMENT_TYPE_UNCOMPLETED = 1;

    /**
     * 已结算
     */
    int PAYMENT_TYPE_COMPLETED = 2;

    /**
     * 打款申请
     */
    @FormUrlEncoded
    @POST("PaymentSheet/confirm")
    Call<Response<Object>> paymentConfirm(@Field("id") String id);

    /**
     * 打款列表
     */
    @FormUrlEncoded
    @POST("PaymentSheet/user_list")
    Call<Response<PaymentListInfo>> paymentList(@Field("list_type") int listType, @Field("cur_page") int curPage);

    /**
     * 打款申请
     */
    @FormUrlEncoded
    @POST("PaymentSheet/confirm")
    Call<Response<Object>> paymentPay(@Field("id") String id);

    //银行卡信息相关接口


    /**
     * 查询银行卡信息
     */
    @POST("user/view_user_bank_info")
    Call<Response<ViewBankInfo>> viewUserBankInfo();

    /**
     * 编辑银行卡信息
     */
    @FormUrlEncoded
    @POST("user/edit_user_bank_info")
    Call<Response<EditBankInfo>> editUserBankInfo(@Field("id") int id, @Field("bank_name") String bank_name, @Field("bank_account") String bank_account, @Field("bank_card_no") String bank_card_no, @Field("bank_branch") String bank_branch);

}
