/* Stand-in for Udesk chat SDK (not served by any registry): the module's R; the order card ids live in the app's resources */
package cn.udesk;

public final class R {
    public static final class id {
        public static final int udesk_order_time_txt = com.talneria.trip.R.id.udesk_order_time_txt;
        public static final int udesk_order_num_txt = com.talneria.trip.R.id.udesk_order_num_txt;
        public static final int udesk_order_status_txt = com.talneria.trip.R.id.udesk_order_status_txt;
        public static final int udesk_order_start_place_txt = com.talneria.trip.R.id.udesk_order_start_place_txt;
        public static final int udesk_order_end_place_txt = com.talneria.trip.R.id.udesk_order_end_place_txt;
        public static final int udesk_order_amount_txt = com.talneria.trip.R.id.udesk_order_amount_txt;
        public static final int udesk_order_gotodetail_txt = com.talneria.trip.R.id.udesk_order_gotodetail_txt;
    }
}
