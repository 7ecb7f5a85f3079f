/*
 * Shared integer codes for the mall: goods types, coupon exchange status, card styles, sell status
 * and card validity, plus an extra key string. The adapters compare fields of server data against
 * these codes.
 */
package com.talneria.trip.mall;

public interface MallConstants {
    /**
     * Goods type codes, 1 for cards and 2 for coupons.
     */
    int GOODS_TYPE_CARD = 1;
    int GOODS_TYPE_COUPON = 2;

    // 优惠券使用状态，1=未兑换,2=已兑换
    int COUPON_STATUS_NOT_EXCHANGE = 1;
    int COUPON_STATUS_EXCHANGED = 2;

    // 会员卡样式ID,1=黑卡,2=蓝卡,3=绿卡
    int CARD_STYLE_ID_BLACK = 1;
    int CARD_STYLE_ID_BLUE = 2;
    int CARD_STYLE_ID_GREEN = 3;

    /**商品售卖状态类型，1=未开始.2=进行中,3=已结束,4=已售完,5=新品*/
    int CARD_SELL_STATUS_NOT_START = 1;
    int CARD_SELL_STATUS_NORMAL = 2;
    int CARD_SELL_STATUS_OVER = 3;
    int CARD_SELL_STATUS_SELL_OUT = 4;
    int CARD_SELL_STATUS_NEW = 5;

    /**
     * Validity status
     */
    int CARD_VALID = 1;//未到期，可以使用
    int CARD_EXPIRED = 2;//已到期，不能再使用了

    String EXTRA_TYPE = "type";
}
