/*
 * Push message type strings, matched against a message's msgType, and fixed notification ids for
 * some types. A type with a fixed id reuses one notification slot, so a newer push of that type
 * replaces the one on screen; other types get ids from an incrementing counter.
 */
package com.talneria.trip.getui;

public class Constants {
    /**
     * Chat messages are routed to MainActivity with a clz tag naming UdeskChatActivity.
     */
    public static final String MSG_TYPE_UDESK  = "udesk";

    public static final String MSG_TYPE_MALL  = "mall";


    public static final String MSG_TYPE_INVITE  = "invite";
    //跳转到订单详情界面
    public static final String MSG_TYPE_ORDERDETAIL  = "orderDetail";
    //用户钱包后面我的钱包界面
    public static final String MSG_TYPE_WALLET  = "wallet";
    //跳转到优惠券界面
    public static final String MSG_TYPE_COUPON  = "coupon";
    //跳转到系统消息界面
    public static final String MSG_TYPE_SYSTEMNOTICE  = "systemNotice";
    //跳转到首页
    public static final String MSG_TYPE_CARREMIND  = "carRemind";
    //跳转到活动界面
    public static final String MSG_TYPE_ACTIVITY  = "activity";
    //跳转到订单界面
    public static final String MSG_TYPE_CARD  = "card";
    //跳转到违章信息界面
    public static final String MSG_TYPE_PECCANCY  = "peccancy";//违章
    //跳转到支付界面
    public static final String MSG_TYPE_PAYMENT  = "paymentsheet";
    //跳转到网页界面
    public static final String MSG_TYPE_WEB  = "web";
    //跳转到订单详情界面
    public static final String MSG_TYPE_PARKINGRATE  = "parkingRate";
    //按消息类型固定的通知id
    public static final int geTuiMsgTypeOfCoupon  = 1000010;//跳转到优惠券界面
    /**
     * GetuiIntentService uses this id for the card type; orderDetail has no fixed id and falls
     * back to the counter.
     */
    public static final int geTuiMsgTypeOfOrderDetail  = 1000011;//跳转到订单详情界面
    public static final int geTuiMsgTypeOfPeccancy  = 1000012;//跳转到违章信息界面
    public static final int geTuiMsgTypeOfParkingRate  = 1000013;//跳转到订单详情界面
    public static final int geTuiMsgTypeOfUdeskMessage  = 1000014;//跳转到客服界面


}
