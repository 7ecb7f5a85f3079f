/*
 * Declares the Retrofit endpoints for invoices and orders. Retrofit turns each annotated method
 * into a Call whose body is built from the @Field values, and a request happens only when the
 * caller enqueues or executes that Call, as PersonalBankInfoModel does through NetClient. Every
 * reply is decoded into Response wrapping a typed payload from this package. The int constants
 * name the order status codes and one invoice event code.
 */
package com.talneria.trip.order.protocol;

import com.talneria.trip.common.net.engine.Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderProtocol {

    // 发票结果状态变更
    int INVOICE_RESULT_STATUS_CHANGE = 2095;

    /**
     * These are the order status codes 1 to 9; Order.orderStatus and OrderStatus.orderStatus carry
     * them as strings.
     */
    int ORDER_STATUS_RESERVE = 1;
    int ORDER_STATUS_USING = 2;
    int ORDER_STATUS_CANCEL = 3;
    int ORDER_STATUS_VIOLATE_REGULATIONS = 4;
    int ORDER_STATUS_ARREARS = 5;
    int ORDER_STATUS_COMPLETE = 6;                //完成
    int ORDER_STATUS_RESERVE_TIME_OUT = 7;        //预约超时
    int ORDER_STATUS_DEALING = 8;                //处理中
    int ORDER_STATUS_WAITING_PAY = 9;            //待付款

    @POST("invoice/invoice_list")
    Call<Response<InvoiceHis>> getInvoiceHisList();

    @FormUrlEncoded
    @POST("invoice/invoice_detail")
    Call<Response<InvoiceDetail>> getInvoiceDetail(@Field("invoice_id") String invoiceId);

    @POST("invoice/invoice_trail")
    Call<Response<InvoiceDetail>> getInvoiceTrail();

    @POST("invoice/invoice_orders")
    Call<Response<InvoiceList>> getInvoiceOrderList();

    @FormUrlEncoded
    @POST("invoice/invoice_schedule")
    Call<Response<InvoiceSchedule>> getInvoiceSchedule(@Field("invoice_id") String invoice_id);

    /**
     * Fields go out in declared order under the listed keys. Retrofit leaves out any field whose
     * value is null, so a null argument is not sent at all.
     */
    @FormUrlEncoded
    @POST("invoice/draw_bill")
    Call<Response<InvoiceSubmit>> drawInvoice(@Field("invoice_id") String invoice_id,
                                              @Field("invoice_amount") String invoice_amount,
                                              @Field("order_id") String order_id,
                                              @Field("invoice_type") String invoice_type,
                                              @Field("invoice_rise") String invoice_rise,
                                              @Field("taxpayer_number") String taxpayer_number,
                                              @Field("email") String email,
                                              @Field("invoice_content") String invoice_content);

    /**
     * Page, order type and consult type are all Strings, so a numeric page such as 2 must be
     * passed as "2". getAccidentChooseOrderList posts to the same path with one extra rescure_type
     * field.
     */
    @FormUrlEncoded
    @POST("order/order_list")
    Call<Response<AllOrder>> getOrderList(@Field("cur_page") String page_cur,
                                          @Field("order_type") String order_type,
                                          @Field("consult_type") String consult_type);

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("order/pay_order")
    Call<Response<OrderPayInfo>> payOrder(@Field("order_id") String orderId);

    /**
     * 选择事故车订单
     *
     * @param pageCur      页数
     * @param orderType    订单类型
     * @param consult_type 事故类型
     * @param rescureType  召唤救援
     */
    @FormUrlEncoded
    @POST("order/order_list")
    Call<Response<AllOrder>> getAccidentChooseOrderList(@Field("cur_page") String pageCur,
                                                        @Field("order_type") String orderType,
                                                        @Field("consult_type") String consult_type,
                                                        @Field("rescure_type") String rescureType);

    /**
     * 获取订单详情
     *
     * @param order_id 订单号
     */
    @FormUrlEncoded
    @POST("order/order_detail")
    Call<Response<OrderDetail>> getOrderDetail(@Field("order_id") String order_id);

    /**
     * 获取订单状态
     *
     * @param order_id 订单号
     */
    @FormUrlEncoded
    @POST("order/order_status")
    Call<Response<Order>> getOrderStatus(@Field("order_id") String order_id);
}
