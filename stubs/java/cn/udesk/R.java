/* Stand-in for Udesk chat SDK (not served by any registry): the module's R; the chat screen's and the order card's layouts and ids live in the app's resources */
package cn.udesk;

public final class R {
    public static final class layout {
        public static final int udesk_chat_activity = com.talneria.trip.R.layout.udesk_chat_activity;
        public static final int udesk_commodity_order_item = com.talneria.trip.R.layout.udesk_commodity_order_item;
    }

    public static final class id {
        public static final int common_title_left_btn = com.talneria.trip.R.id.common_title_left_btn;
        public static final int udesk_chat_card_container = com.talneria.trip.R.id.udesk_chat_card_container;
        public static final int udesk_order_time_txt = com.talneria.trip.R.id.udesk_order_time_txt;
        public static final int udesk_order_num_txt = com.talneria.trip.R.id.udesk_order_num_txt;
        public static final int udesk_order_status_txt = com.talneria.trip.R.id.udesk_order_status_txt;
        public static final int udesk_order_start_place_txt = com.talneria.trip.R.id.udesk_order_start_place_txt;
        public static final int udesk_order_end_place_txt = com.talneria.trip.R.id.udesk_order_end_place_txt;
        public static final int udesk_order_amount_txt = com.talneria.trip.R.id.udesk_order_amount_txt;
        public static final int udesk_order_gotodetail_txt = com.talneria.trip.R.id.udesk_order_gotodetail_txt;
    }
}
