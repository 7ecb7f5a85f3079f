/*
 * Declares the client side of the car rental HTTP API as a Retrofit interface, along with the int
 * codes its requests send and its replies are compared against. Every endpoint is a POST whose
 * path is resolved against the base URL of the Retrofit instance that builds the implementation.
 * Form-encoded methods send each @Field as a key/value pair, and multipart methods send a
 * caller-built map of RequestBody parts. Each method returns an unexecuted Call whose body the
 * Retrofit converter turns into Response<T>. Nothing goes over the network until the caller runs
 * execute or enqueue, and one Call can be run only once.
 */
package com.talneria.trip.car.protocol;

import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.order.protocol.CarAppointOrder;
import com.talneria.trip.order.protocol.CarUsingOrder;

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
 * Fields of an interface are implicitly public static final, so every constant below is a
 * compile-time constant copied into the classes that read it, and changing a value means
 * recompiling those classes too. Two pairs of methods share a path. getCurrentOrder and
 * getOrderStatus both post to order/order_new_status, the first with no fields. getReturnCarInfo
 * and returnCarInfo both post to car/return_car_info, the second without longitude and latitude.
 * The server can tell each pair apart only by which fields arrive.
 */
public interface CarProtocol {
    /**
     * Package type codes are not contiguous: the last one is 366, not 4, so code that maps them
     * must match exact values rather than use them as array indexes or a range. orderCar's
     * package_type is a String field, so an int code sent there has to be converted first;
     * String.valueOf(CAR_PACKAGE_TYPE_DAY) gives "2".
     */
    int CAR_PACKAGE_TYPE_TIME = 1; //计时
    int CAR_PACKAGE_TYPE_DAY = 2; //日套餐
    int CAR_PACKAGE_TYPE_HOUR = 3; //时套餐
    int CAR_PACKAGE_TYPE_SPRING_FESTIVAL = 366; //春节分段计价

    /**
     * Values for the int ctrl_type field of controlCar. Retrofit writes an int field as its
     * decimal text, so CONTROL_CAR_TYPE_WHISTLE goes out as ctrl_type=3.
     */
    int CONTROL_CAR_TYPE_LOCK = 1; //锁车
    int CONTROL_CAR_TYPE_UNLOCK = 2; //开锁
    int CONTROL_CAR_TYPE_WHISTLE = 3; //寻车
    /**
     * The forced unlock is its own code, distinct from CONTROL_CAR_TYPE_UNLOCK, so the two are
     * separate requests to the server.
     */
    int CONTROL_CAR_TYPE_UNLOCK_FORCE = 4; //强制开锁

    /**
     * Values for the int step field of splashAdReport; a show and a click are reported by two
     * separate calls that carry the same ad id.
     */
    int SPLASH_AD_REPORT_SHOW = 1; //广告-展示
    int SPLASH_AD_REPORT_CLICK = 2; //广告-点击

    /**
     * Codes for the seat_count_type field that getParkingList, getRecentParking and getCarList
     * send. Zero applies no seat filter, and the values after it run 1 to 3.
     */
    int SEAT_COUNT_TYPE_ALL = 0;//所有车
    int SEAT_COUNT_TYPE_TWO = 1;//两座
    int SEAT_COUNT_TYPE_FIVE = 2;//五座
    int SEAT_COUNT_TYPE_FIVE_AND_OTHER = 3;//五座及其他
    /**
     * The fuel code jumps to 10, outside the 0 to 3 seat sequence, so a loop or range check over 0
     * to 3 never includes it.
     */
    int SEAT_COUNT_TYPE_FUEL = 10;//燃油车

    /**
     * The value is in seconds, so whatever applies it as a read timeout must pair it with seconds
     * as the unit; read as milliseconds, 30 would be far too short.
     */
    long CAR_READ_TIMEOUT_SECONDS = 30; //读取超时（秒）

    //失败
    int CODE_OPEN_CAR_FAILED = 3000; //开锁失败
    /**
     * The failure codes are grouped by request in name only, and their values do not form ranges
     * per group. For example, the send-order codes include 1030, 2085, 2088, 4004 and 5003. Test
     * each code by exact value, never by range.
     */
    int CODE_GET_ORDER_STATUS_NO_USER = 2001; //用户不存在
    int CODE_SEND_ORDER_CAR_AUTH_NO = 4001;//未认证
    int CODE_SEND_ORDER_CAR_GUARANTEE_NO = 4003;//未交服务费
    int CODE_SEND_ORDER_CAR_BALANCE_INSUFFICIENT = 4004;//3天余额不足
    /**
     * Shares the value 4005 with CODE_SEND_ORDER_CAR_AUTH_ING below, so a code of 4005 equals both
     * names. Java rejects duplicate case labels, so one switch cannot list both.
     */
    int CODE_SEND_ORDER_CAR_TOO_FAR = 4005;//距离车辆太远
    /**
     * Unlike the 4000-range codes beside it, this one is 1030, so a check that only looks for
     * send-order codes between 4001 and 4008 misses it.
     */
    int CODE_SEND_ORDER_CAR_ORDER_BY_OTHER = 1030;//他人已预约
    int CODE_SEND_ORDER_CAR_LOSE_NO_DEPOSIT = 5003;//丢失押金未缴纳
    /**
     * 1065 and 1066 are adjacent values that need different handling, so they must be told apart
     * by exact value rather than treated as one near-miss range.
     */
    int CODE_CHECK_RETURN_CAR_NOT_IN_PARKING = 1065;//车辆不在还车点附近
    int CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING = 1066;//车辆不在还车点附近，但是可以选择还车
    int CODE_CHECK_RETURN_CAR_NOT_IN_USING = 1058;//车辆不在使用中
    /**
     * Despite its CHECK prefix and its place among the return codes, this one names a booking
     * case, so code that handles return checks should not treat it as a return outcome.
     */
    int CODE_CHECK_BOOKING_CAR_WITH_ORDER = 1059;//车辆不在还车点附近，但是可以预约
    int CODE_CHECK_RETURN_CAR_APPLY = 1067;//发起还车申请
    /**
     * 2070 to 2072 are the only consecutive block of return-check codes, but each still needs its
     * own exact match, since 2072 covers a different case from the first two.
     */
    int CODE_CHECK_RETURN_CAR_PARKING_FULL = 2070;//网点车位不足
    int CODE_CHECK_RETURN_CAR_OFF_LINE = 2071;//网点已下线
    int CODE_CHECK_RETURN_CAR_PARKING_FULL_SERVICE = 2072;//新增服务还车超出限制
    int CODE_SEND_ORDER_HAVE_PAYMENT = 2088;//正在支付中
    /**
     * Equal to CODE_SEND_ORDER_CAR_TOO_FAR, so code == CODE_SEND_ORDER_CAR_AUTH_ING is also true
     * for the too-far case, and the reverse holds as well.
     */
    int CODE_SEND_ORDER_CAR_AUTH_ING = 4005;//审核中
    int CODE_SEND_ORDER_CAR_AUTH_FAIL = 4008;//审核失败
    /**
     * Declared among the send-order codes but named for a return case; the request that applies to
     * return a car is applyReturnCar, whose reply is ApplyReturnInfo.
     */
    int CODE_NEED_APPLY_RETURN_CAR = 2086; //无预约强制还车

    /**
     * 2106 comes after the other 2000-range codes in value but is declared apart from them, so a
     * check built from the send-order block above does not cover it.
     */
    int CODE_SEND_ORDER_CAR_SUPPLEMENTARY = 2106;//待补充预支付
    /**
     * CODE_ZMXY_RE_AUTH and CODE_SEND_ORDER_DEPOSIT_INSUFFICIENT are both 2089. A test such as
     * code == CODE_ZMXY_RE_AUTH also accepts the deposit case, and the reverse holds, so one
     * switch cannot list both as case labels.
     */
    int CODE_ZMXY_RE_AUTH = 2089;//芝麻信用风险
    int CODE_SEND_ORDER_DEPOSIT_INSUFFICIENT = 2089;//补充预支付金额不足
    /**
     * 2085 sits next to 2086 and 2088 in value, so each of these has to be matched exactly rather
     * than through a range around them.
     */
    int CODE_SEND_ORDER_HAVE_NO_PAY = 2085;//有未支付订单
    /**
     * The Bluetooth requests in this interface are getCarBTToken and blueToothReportInfo. The
     * first posts order_id and an int op_type and returns a MAC address and token in
     * CarBlueToothTokenInfo. The second posts order_id, content, status and operate_type, all as
     * Strings.
     */
    int CODE_NEED_BLUETOOTH_OPR = 2201;//需要进行蓝牙操作
    /**
     * 2114 is a different value from CODE_OPEN_CAR_FAILED (3000), so a check against the general
     * unlock failure code does not catch an unlock refused for this reason.
     */
    int CODE_OPEN_CAR_ARREARS = 2114; //欠费原因无法开锁

    /**
     * 4222 and 4223 are declared in reverse order of value. By name they relate to orderCar's int
     * fields day_package_type and red_packet.
     */
    int CODE_SEND_ORDER_DAY_PACAKGE_BALANCE_INSUFFICIENT = 4223; //日包余额不足，下单失败
    int CODE_SEND_ORDER_RED_PACKET_OVER = 4222; //红包余额不足，下单失败

    /**
     * changeCarGuidance is the paged request here, taking cur_page, so a caller paging forward
     * checks for this code before asking for the next page.
     */
    int CHANGE_CAR_GUIDANCE_EMPTY_DOT = 1043; //提示完成订单后再请求下一页

    //申请还车状态
    int APPLY_RETURN_STATUS_AUDITING = 1;//申请中
    /**
     * Together with the auditing value above, the statuses run 1 to 4 with no 0. An int field left
     * at its default of 0 therefore matches none of them. The related requests by name are
     * applyReturnCar, returnCarApplyStatus, returnCarApplyUrge and returnCarApplyCancel.
     */
    int APPLY_RETURN_STATUS_SUCCESS = 2;//申请成功
    int APPLY_RETURN_STATUS_REJECT = 3;//申请拒绝
    int APPLY_RETURN_STATUS_CANCEL = 4;//申请取消

    //首页列表
    @FormUrlEncoded
    @POST("home/menu_list")
    Call<Response<MenuListInfo>> getMenuList(@Field("longitude") String longitude,
                                             @Field("latitude") String latitude,
                                             @Field("city_name") String cityName);

    //首页运营banner
    @POST("home/home_notice")
    Call<Response<HomeNotice>> getHomeNotice();

    //开屏广告
    @FormUrlEncoded
    @POST("OpenScreen/splash_ad")
    Call<Response<SplashAdInfo>> getSplashAd(@Field("city_name") String cityName);

    //开屏广告展示/点击上报
    @FormUrlEncoded
    @POST("OpenScreen/ad_count")
    Call<Response<Object>> splashAdReport(@Field("id") String id, @Field("step") int step);

    //春节分段计价活动获取
    @POST("OpenScreen/main_festival_activity")
    Call<Response<FestivalActivityInfo>> getFestivalActivity();

    //首页搜索
    @FormUrlEncoded
    @POST("home/place_search")
    Call<Response<SearchPlaceInfo>> searchPlace(@Field("longitude") String longitude,
                                                @Field("latitude") String latitude,
                                                @Field("city_name") String cityName,
                                                @Field("keyword") String keyword,
                                                @Field("cur_page") int curPage);

    //获取用车首页 角标icon
    @FormUrlEncoded
    @POST("home/index_use_car_icon_info")
    Call<Response<UseCarIconInfo>> getUseCarIconInfo(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("city_name") String cityName);

    //获取停车日卡 角标icon
    @FormUrlEncoded
    @POST("home/index_parking_icon_info")
    Call<Response<ParkingIconInfo>> getParkingIconInfo(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("city_name") String cityName);

    //用车首页
    @FormUrlEncoded
    @POST("home/use_car_index")
    Call<Response<ParkingListInfo>> getParkingList(@Field("longitude") String longitude,
                                                   @Field("latitude") String latitude,
                                                   @Field("seat_count_type") int seatCountType,
                                                   @Field("city_name") String cityName);

    //及时享用
    @FormUrlEncoded
    @POST("home/instant_car")
    Call<Response<RecentParkingInfo>> getRecentParking(@Field("longitude") String longitude,
                                                       @Field("latitude") String latitude,
                                                       @Field("seat_count_type") int seatCountType,
                                                       @Field("city_name") String cityName);

    //预约用车,获取网点车辆数
    @FormUrlEncoded
    @POST("home/get_list_by_place")
    Call<Response<ParkingCarListInfo>> getCarList(@Field("parking_place_id") int parkingPlaceId,
                                                  @Field("seat_count_type") int seatCountType);

    //车辆套餐
    @FormUrlEncoded
    @POST("order/car_package")
    Call<Response<CarSetConfirmInfo>> getCarOrderPackage(@Field("car_id") String carId,
                                                         @Field("longitude") String longitude,
                                                         @Field("latitude") String latitude);

    //获取预支付信息
    @FormUrlEncoded
    @POST("PackageHour/cost")
    Call<Response<PreCostInfo>> preCostInfo(@Field("template_id") String templateId,
                                            @Field("period_id") String periodId,
                                            @Field("pre_hour") int preHour,
                                            @Field("click_type") int click_type);

    //发起订单
    @FormUrlEncoded
    @POST("order/send_order")
    Call<Response<OrderCarInfo>> orderCar(@Field("car_id") String carId,
                                          @Field("longitude") String longitude,
                                          @Field("latitude") String latitude,
                                          @Field("package_type") String packageType,
                                          @Field("disregard_abatement_tag") boolean disregard_abatement_tag,
                                          @Field("period_id") String periodId,
                                          @Field("pre_hour") int preHour,
                                          @Field("red_packet") int red_packet,
                                          @Field("day_package_type") int day_package_type);

    //预约订单查询
    @FormUrlEncoded
    @POST("order/car_appoint")
    Call<Response<CarAppointOrder>> getCarAppointOrder(@Field("order_id") String orderId);

    //预约检测
    @FormUrlEncoded
    @POST("order/appoint_check")
    Call<Response<Map<String, Object>>> getCarAppointCheck(@Field("car_id") String carId);

    //取消预约
    @FormUrlEncoded
    @POST("order/cancel_order")
    Call<Response<Map<String, Object>>> cancelOrderCar(@Field("order_id") String orderId);

    //查询当前订单
    @POST("order/order_new_status")
    Call<Response<Map<String, Object>>> getCurrentOrder();

    //查询当前订单状态
    @FormUrlEncoded
    @POST("order/order_new_status")
    Call<Response<OrderStatus>> getOrderStatus(@Field("order_id") String orderId);

    //取车页面数据
    @FormUrlEncoded
    @POST("order/car_using")
    Call<Response<CarUsingOrder>> getCarUsingOrder(@Field("order_id") String orderId);

    //强制还车预览
    @FormUrlEncoded
    @POST("car/force_place_info")
    Call<Response<ForcePlaceInfo>> getForcePlaceInfo(@Field("order_id") String orderId,
                                                      @Field("longitude") String longitude,
                                                      @Field("latitude") String latitude);

    //强制还车
    @Multipart
    @POST("car/force_return_car")
    Call<Response<Map<String, Object>>> forceReturnCar(@PartMap HashMap<String, RequestBody> paramsMap);

    //去取车
    @FormUrlEncoded
    @POST("car/pick_car")
    Call<Response<Map<String, Object>>> pickCar(@Field("order_id") String orderId,
                                                @Field("longitude") String longitude,
                                                @Field("latitude") String latitude);

    //取车成功后查询检车点和还车图片示例
    @FormUrlEncoded
    @POST("image/order_pick_image_report")
    Call<Response<PickCarImgReportInfo>> pickCarImgReport(@Field("order_id") String orderId);

    //上传取车照片
    @Multipart
    @POST("image/order_pick_image")
    Call<Response<Object>> pickCarImg(@PartMap Map<String, RequestBody> paramsMap);

    //上传还车照片
    @Multipart
    @POST("image/order_return_image")
    Call<Response<Object>> returnCarImg(@PartMap Map<String, RequestBody> paramsMap);

    //取车过程点击预估欠费按钮（高亮“预估欠费”，图标小人变红）
    @POST("order/report_using_arrears_alert")
    Call<Response<CarUsingOrder>> reportUsingArrearsAlert();

    //还车页取车点列表
    @FormUrlEncoded
    @POST("car/docking_point")
    Call<Response<ReturnParkingListInfo>> getReturnParkingList(@Field("order_id") String orderId);

    //还车页推荐网点
    @FormUrlEncoded
    @POST("order/recommend_outlets")
    Call<Response<RecommendReturnParkingInfo>> getRecommendReturnParking(@Field("order_id") String orderId);

    //附近还车点信息
    @FormUrlEncoded
    @POST("car/return_car_info")
    Call<Response<ReturnCarListInfo>> getReturnCarInfo(@Field("return_place_id") String returnPlaceId,
                                                       @Field("order_id") String orderId,
                                                       @Field("longitude") double longitude, @Field("latitude") double latitude);

    //还车点信息（不带位置）
    @FormUrlEncoded
    @POST("car/return_car_info")
    Call<Response<ReturnCarListInfo>> returnCarInfo(@Field("return_place_id") String returnPlaceId,
                                                    @Field("order_id") String orderId);

    //还车确认
    @FormUrlEncoded
    @POST("car/check_park")
    Call<Response<CheckReturnCarInfo>> checkReturnCar(@Field("order_id") String orderId,
                                                      @Field("return_place_id") String returnPlaceId,
                                                      @Field("longitude") String longitude,
                                                      @Field("latitude") String latitude,
                                                      @Field("pay_service") int pay_service);


    //预估费用
    @FormUrlEncoded
    @POST("order/car_detail")
    Call<Response<ReturnCarDetailInfo>> getReturnCarDetail(@Field("order_id") String orderId);

    //还车
    @FormUrlEncoded
    @POST("car/return_car")
    Call<Response<CarSpendingInfo>> returnCar(@Field("order_id") String orderId,
                                              @Field("return_place_id") int returnPlaceId,
                                              @Field("floor") String floorTemp,
                                              @Field("remark") String remarkTemp,
                                              @Field("longitude") String longitude,
                                              @Field("latitude") String latitude,
                                              @Field("coupon_id") String coupon_id,
                                              @Field("pay_service") int pay_service);

    //查询灰色占位图，协助拍摄下方示例照片
    @FormUrlEncoded
    @POST("image/order_return_image_report")
    Call<Response<ReturnCarImgReportInfo>> returnCarImgReport(@Field("order_id") String orderId);

    //车辆控制
    @FormUrlEncoded
    @POST("car/car_ctrl")
    Call<Response<Map<String, Object>>> controlCar(@Field("order_id") String orderId, @Field("ctrl_type") int type);

    //获取蓝牙token
    @FormUrlEncoded
    @POST("Btooth/get_token")
    Call<Response<CarBlueToothTokenInfo>> getCarBTToken(@Field("order_id") String orderId, @Field("op_type") int type);

    //车辆移动地点引导页
    @FormUrlEncoded
    @POST("ChangeCar/car_using_place_info")
    Call<Response<ChangeCarGuidanceDataInfo>> changeCarGuidance(@Field("battery_life_string") String batteryLife,
                                                                @Field("seat_sum_string") String seatSum,
                                                                @Field("longitude") double longitude,
                                                                @Field("latitude") double latitude,
                                                                @Field("cur_page") int curPage,
                                                                @Field("order_id") String orderId);

    //取车过程 免费停车 车辆位置列表
    @FormUrlEncoded
    @POST("car/dot_parking")
    Call<Response<DotParkingInfo>> getDotParking(@Field("parking_place_id") String parkingPlaceId);

    //免费停车 预约申请
    @FormUrlEncoded
    @POST("car/open_car_remind")
    Call<Response<OpenCarRemindInfo>> openCarRemind(@Field("parking_id") String parkingId, @Field("duration") String duration);

    //免费停车 取消预约申请
    @FormUrlEncoded
    @POST("car/close_car_remind")
    Call<Response<Object>> closeCarRemind(@Field("parking_id") String parkingId);

    //还车申请补充图片
    @Multipart
    @POST("ticket/return_add_img")
    Call<Response<Object>> returnCarApplyAddImg(@PartMap Map<String, RequestBody> paramsMap);

    //车辆还车位置搜索
    @FormUrlEncoded
    @POST("ticket/place_search")
    Call<Response<SearchPlaceInfo>> returnCarApplySearchPlace(@Field("order_id") String orderId,
                                                              @Field("longitude") String longitude,
                                                              @Field("latitude") String latitude,
                                                              @Field("city_name") String cityName,
                                                              @Field("keyword") String keyword,
                                                              @Field("cur_page") int curPage);

    //申请还车状态
    @FormUrlEncoded
    @POST("ticket/return_status")
    Call<Response<ReturnCarApplyStatus>> returnCarApplyStatus(@Field("order_id") String orderId);

    //还车申请
    @Multipart
    @POST("ticket/return_apply")
    Call<Response<ApplyReturnInfo>> applyReturnCar(@PartMap HashMap<String, RequestBody> paramsMap);

    //待还车申请配置
    @FormUrlEncoded
    @POST("ticket/return_config")
    Call<Response<ReturnCarApplyWaitingInfo>> returnCarApplyWaitingInfo(@Field("order_id") String orderId);

    //催促出票
    @FormUrlEncoded
    @POST("ticket/return_push")
    Call<Response<Object>> returnCarApplyUrge(@Field("order_id") String orderId);

    //取消申请
    @FormUrlEncoded
    @POST("ticket/return_cancel")
    Call<Response<Object>> returnCarApplyCancel(@Field("order_id") String orderId);

    //上报蓝牙操作结果
    @FormUrlEncoded
    @POST("btooth/report")
    Call<Response<BlueToothReportInfo>> blueToothReportInfo(@Field("order_id") String orderId, @Field("content") String content,
                                                            @Field("status") String status, @Field("operate_type") String operate_type);

}
