/*
 * Declares the personal-center HTTP API as a Retrofit interface. Each method maps to a POST on a
 * relative path and returns a Call, which the caller must execute or enqueue; the reply body is
 * parsed into Response wrapping the data type named in the signature. Methods marked
 * FormUrlEncoded send each Field argument as a form pair, Multipart methods send every PartMap
 * entry as its own part, and the rest send no body. The int constants hold fixed codes, such as
 * the auth types and identity sources that some of these fields take. As interface fields they are
 * all implicitly public, static and final, even where the modifiers are left out.
 */
package com.talneria.trip.personal.protocol;

import com.talneria.trip.common.net.engine.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 个人中心协议
 */
public interface PersonalProtocol {

    /**
     * Takes no arguments, so Retrofit sends this POST with an empty body; every other
     * parameterless method here works the same way.
     */
    @POST("member/personal_center")
    Call<Response<PersonalData>> getPersonalData();//获取个人中心数据

    @POST("user/user_info")
    Call<Response<UpdatePhoneInitInfo>> getUpdatePhoneInitInfo();//获取更换手机号初始信息

    /**
     * The second argument is sent under the form key phone; only the Field value decides the key,
     * and the Java parameter name plays no part.
     */
    @FormUrlEncoded
    @POST("user/check_sms_vcode")
    Call<Response<Object>> checkSmsVcode(@Field("code") String smsVcode, @Field("phone") String cardId);//检查验证码或身份证的正确性

    /**
     * Values for the auth_type field of authCarIDCheck, matching the 1 and 2 listed in its
     * Javadoc.
     */
    public static final int CHECK_CARD_ID_TYPE_AUTH = 1;
    public static final int CHECK_CARD_ID_TYPE_UPDATE_PHONE = 2;

    /**
     * 认证验证身份证信息的接口
     *
     * @param cardId   身份证
     * @param authType 认证类型，1=个人认证， 2=更换手机
     */
    @FormUrlEncoded
    @POST("auth/auth_check")
    Call<Response<Object>> authCarIDCheck(@Field("card_id") String cardId,
                                          @Field("auth_type") int authType);

    /**
     * 认证验证身份证信息的接口新版本
     *
     * @param cardId          身份证
     * @param authType        认证类型，1=个人认证， 2=更换手机
     * @param identitySource  身份证来源 1=内地，2=香港
     * @param cardIdDeadline  身份证有效期 例如：20150101-20210101
     * @param drivingArchivesId       驾驶档案号
     */
    @FormUrlEncoded
    @POST("auth/auth_check")
    Call<Response<Object>> authCarIDCheck(@Field("card_id") String cardId,
                                          @Field("auth_type") int authType,
                                          @Field("identity_source") int identitySource,
                                          @Field("card_id_deadline") String cardIdDeadline,
                                          @Field("driver_lic_no") String driverLicNo,//驾驶证号
                                          @Field("driving_archives_id") String drivingArchivesId);

    static final int PHONE_UPDATE_TYPE_UNAUTH = 1; //未认证(更新手机号时传1)
    static final int PHONE_UPDATE_TYPE_AUTH = 2; //已认证(更新手机号时传2)
    static final int PHONE_UPDATE_TYPE_UNACCEPT = 3; //审核不通过(更新手机号时传3)

    /**
     * update_type takes one of the PHONE_UPDATE_TYPE values; as in checkSmsVcode, the second
     * argument is sent under the key phone.
     */
    @FormUrlEncoded
    @POST("user/update_mobile")
    Call<Response<Object>> updatePhone(@Field("code") String smsVcode, @Field("phone") String cardId,
                                       @Field("update_type") int update_type);//更新手机号

    @POST("member/wallet")
    Call<Response<AccountAmount>> getUserWallet();//获取用户钱包信息

    /**
     * cur_page is written into the form as decimal text, e.g. 3 becomes "3"; getVoucherList and
     * getPeccancyListInfo page with the same key.
     */
    @FormUrlEncoded
    @POST("member/account_record")
    Call<Response<AmountDetail>> getAmountDetailData(@Field("cur_page") int cur_page);//获取余额明细

    /**
     * Every field except charge_type is sent as a String, so the caller formats amount and the
     * coordinates itself; a null String argument makes Retrofit leave that field out of the form.
     */
    @FormUrlEncoded
    @POST("pay/order_create")
    Call<Response<Recharge>> recharge(@Field("amount") String amount, @Field("charge_type") int charge_type,
                                      @Field("pay_params") String pay_params, @Field("order_id") String order_id,
                                      @Field("goods_extra") String goods_extra, @Field("longitude") String longitude, @Field("latitude") String latitude,
                                      @Field("city_name") String city_name);//充值金额


    /**
     * Values for the identity_source field of the longer authCarIDCheck overload.
     */
    public static final int IDENTITY_SOURCE_INLAND = 1;//内地
    public static final int IDENTITY_SOURCE_HK = 2;//香港

    //实人认证
    @Multipart
    @POST("auth/identity_auth")
    Call<Response<UpLoadUserAuthInfo>> uploadIdentityAuth(@PartMap
                                                                  HashMap<String, RequestBody> params);

    public static final int CODE_IDENTITY_AUTH_ID_CARD_EXPIRED = 2110;//身份证过期

    @POST("auth/auth_info")
    Call<Response<AuthUserInfo>> getUserAuthInfo();//获取用户实人认证信息

    @POST("auth/check_auth")
    Call<Response<CheckAuth>> checkAuth();//判断是否需要认证

    @POST("auth/deposit_auth")
    Call<Response<DepositAuth>> depositeAuth();//免押认证

    /**
     * faceImg travels as one form field, so the image must already be text before the call.
     */
    @FormUrlEncoded
    @POST("BaiduAPI/faceverify")
    Call<Response<Object>> faceVerify(@Field("face_img") String faceImg);//人脸核身

    @POST("auth/identity_auth_config_info")
    Call<Response<AuthConfigInfo>> getAuthConfigInfo();//获取认证配置信息

    @POST("member/deposit_config_info")
    Call<Response<DepositRechargeData>> getDeposit();//获取押金充值页面的信息

    @POST("auth/receive_coupon")
    Call<Response<AuthReceiveCoupon>> getAuthReceiveCoupon();//认证返回优惠券

    /**
     * The response data is read as the nested Voucher.ListBean type, not as Voucher.
     */
    @FormUrlEncoded
    @POST("coupon/exchange_coupon")
    Call<Response<Voucher.ListBean>> exchangeVoucher(@Field("exchange_code") String exchange_code);//停车券兑换

    @POST("member/user_coupon_count")
    Call<Response<VoucherCount>> getVoucherCount();//券个数（不会刷新优惠券个数）

    /**
     * Both ints are written into the form as decimal text, e.g. status 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("member/user_coupon")
    Call<Response<Voucher>> getVoucherList(@Field("status") int status, @Field("cur_page") int cur_page);//券列表

    /**
     * Four status codes, 0 through 3. An int field holds 0 when Gson finds no matching key, so a
     * missing status compares equal to AUTH_STATUS_NO.
     */
    public static final int AUTH_STATUS_NO = 0;//未认证
    public static final int AUTH_STATUS_IN_PROCESS = 1;
    public static final int AUTH_STATUS_FAILED = 2;
    public static final int AUTH_STATUS_SUCCESS = 3;//已认证

    public static final int DEPOSITE_STATUS_NO = 0;//未免押
    public static final int DEPOSITE_STATUS_SUCCESS = 1;//已免押

    public static final int GENDER_MALE = 1;//1=男
    public static final int GENDER_FEMALE = 2;//2=女
    public static final int GENDER_UNKNOWN = 3;//3=未知

    @FormUrlEncoded
    @POST("auth/deposit_return")
    Call<Response<DepositRefund>> depositeRefund(@Field("return_deposit_reason") String return_deposit_reason);//押金返还

    @POST("member/agreement_info")
    Call<Response<AgreementInfo>> agreementInfo();//用户协议信息

    @POST("member/agreement_check")
    Call<Response<AgreementCheckInfo>> agreementCheck();//用户是否需要重新签署服务协议，1=需要，2=否

    @POST("member/agreement_modify")
    Call<Response<Object>> agreementModify();//签署服务协议，直接请求~

    /**
     * version_code is a String field, so the caller converts any numeric version to text first.
     */
    @FormUrlEncoded
    @POST("system/upgrade_detection")
    Call<Response<UpdateCheck>> updateCheck(@Field("version_code") String version_code);//检测是否需要更新版本

    /**
     * Sends the out_trade_no string under the same key name that Recharge reads from the recharge
     * response.
     */
    @FormUrlEncoded
    @POST("pay/charge_pay_status")
    Call<Response<NetComPayResultInfo>> getNetComPayResultInfo(@Field("out_trade_no") String out_trade_no);//获取网络通道支付结果

    /**
     * Unlike uploadIdentityAuth, this PartMap accepts any Map; each entry's key becomes the part
     * name and its RequestBody the part content.
     */
    @Multipart
    @POST("user/update_user_auth_info")
    Call<Response<Object>> updateUserAuthInfo(@PartMap Map<String, RequestBody> params);//更新用户认证信息

    @FormUrlEncoded
    @POST("member/zhima_score")
    Call<Response<Object>> aliPayAuth(@Field("dut_alipay") String dut_alipay);


    @FormUrlEncoded
    @POST("member/zhima_score_query")
    Call<Response<Object>> zmxyAuth(@Field("auth_code") String auth_code);

    final static int PRE_AUTHORIZATION_ZM = 1;
    final static int PRE_AUTHORIZATION_FROZEN = 2;

    @FormUrlEncoded
    @POST("user/peccancy_list_info")
    Call<Response<PeccancyListInfo>> getPeccancyListInfo(@Field("cur_page") int cur_page);//获取违章列表信息

    @FormUrlEncoded
    @POST("AliPreAuth/pre_authorization")
    Call<Response<PreAuthorizationInfo>> preAuthorization(@Field("type") int type, @Field("amount") String amount);//获取余额预授权支付宝支付字符串

    /**
     * longitude and latitude are doubles here, so Retrofit writes them as text, e.g. 121.5 becomes
     * "121.5". recharge instead expects the caller to pass them as strings.
     */
    @FormUrlEncoded
    @POST("member/recharge_privilege")
    Call<Response<RechargePrivilege>> rechargePrivilege(@Field("longitude") double longitude,
                                                        @Field("latitude") double latitude, @Field("city_name") String cityName
    );//是否有充值优惠

    @POST("member/recharge_privilege_status")
    Call<Response<RechargePrivilegeStatus>> rechargePrivilegeStatus();//获取是否有充值优惠的活动优惠变更

}
