/*
 * Retrofit interface for a user's bank details, with a form-encoded call that submits edited
 * fields and a bodyless call that reads them back. Each method only builds a Call, which nothing
 * sends until it is executed or enqueued.
 */
package com.talneria.trip.payAccount.protocal;

import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.payment.protocal.EditBankInfo;
import com.talneria.trip.payment.protocal.ViewBankInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayAccountProtocol {
    /*
  * 用户编辑自己的信息
  */
    @FormUrlEncoded
    @POST("user/edit_user_bank_info")
    Call<Response<EditBankInfo>> editUserBankInfo(@Field("id") int bankInfoId,
                                                  @Field("bank_name") String bankName,
                                                  @Field("bank_account") String bankAccount,
                                                  @Field("bank_card_no") String bankCardNo,
                                                  @Field("bank_branch") String bankBranch);

    /*
    * 用户查看自己的信息
    */
    @POST("user/view_user_bank_info")
    Call<Response<ViewBankInfo>> viewUserBankInfo();
}
