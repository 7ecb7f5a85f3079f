/*
 * Robolectric tests for the order detail screen and the coupon picker, run against the test server
 * with a fresh zero-balance user. They cover paying a waiting order from the wallet once a
 * recharge covers it, and opening an order by deep link with a reported accident. They also cover
 * an unknown order id, a traffic violation matched to the ride's time window, and choosing a
 * coupon. Server state is changed directly, through OrderFlow, markPaid or the shared TripState,
 * before the screen is opened so the screen sees it on load.
 */
package com.talneria.trip.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.order.activity.ChooseCouponActivity;
import com.talneria.trip.order.activity.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Created fresh in setUp with a 0.00 balance, so any payment needs a recharge first.
     */
    private TripState.User mUser;

    @Before
    public void setUp() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // A zero interval lets the pay button be tapped twice in one test. tearDown restores 500
        // because the field is static.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        mUser = OrderFlow.newUser("0.00");
    }

    @After
    public void tearDown() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /**
     * Builds the detail screen and returns once the order number text contains the id, the sign
     * that the order has loaded.
     */
    private static Activity openDetail(Intent intent, String orderId) {
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TripTestSupport.await(() -> text(detail, R.id.order_detail_order_number_txt).contains(orderId));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent detailIntent(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", orderId);
    }

    @Test
    public void waitingOrderIsPaidFromTheBalanceOnceItCovers() throws Exception {
        String id = OrderFlow.rideWaitingPay(mUser, 20);
        String due = OrderFlow.order(id).amount.setScale(2).toPlainString();
        Activity detail = openDetail(detailIntent(id), id);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_confirm_pay_ll).getVisibility());
        // Real-pay shows the full amount because no coupon is applied yet.
        assertEquals(due, text(detail, R.id.order_detail_real_pay_money_txt));
        // unpaid, the return is confirmed 30 minutes after it
        assertTrue(text(detail, R.id.order_auto_pay_left_time_txt).matches("(29:[0-5]\\d|30:00)后自动确认"));

        // With a zero balance the payment is refused with a toast and the order stays waiting.
        detail.findViewById(R.id.order_user_pay_txt).performClick();
        TripTestSupport.await(() -> "余额不足，请充值后再支付".equals(TripTestSupport.toast()));
        assertEquals(TripState.ORDER_WAITING_PAY, OrderFlow.order(id).status);

        // a wallet recharge of the amount (the app sends fen), paid by the test
        OrderFlow.post(mUser, "pay/order_create", "amount", OrderFlow.order(id).amount.movePointRight(2).toBigInteger().toString(), "charge_type", "1", "pay_params", "{\"pay_type\":2}");
        // The recharge is marked paid by its trade number, crediting the wallet with exactly the
        // amount due.
        TripTestSupport.server().markChargePaid(OrderFlow.lastTrade().outTradeNo);
        detail.findViewById(R.id.order_user_pay_txt).performClick();
        // The second tap succeeds and the pay bar hides.
        TripTestSupport.await(() -> detail.findViewById(R.id.order_confirm_pay_ll).getVisibility() == View.GONE);
        assertEquals("支付成功", TripTestSupport.toast());
        assertEquals(TripState.ORDER_COMPLETE, OrderFlow.order(id).status);
        // The recharge matched the due amount exactly, so paying leaves the balance at zero.
        assertEquals(0, mUser.balance.signum());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deepLinkOpensTheOrderWithItsAccidentsAndAnUnknownOrderShowsTheServerError() throws Exception {
        String id = OrderFlow.rideWaitingPay(mUser, 5);
        // The rescue is appended to TripState's private rescues list by reflection, hence the
        // unchecked cast.
        TripState.Rescue accident = new TripState.Rescue();   // an accident reported on this trip
        accident.id = "1";
        accident.order = OrderFlow.order(id);
        accident.posAcd = "杭州市西湖区黄龙路1号";
        java.lang.reflect.Field rescues = TripState.class.getDeclaredField("rescues");
        rescues.setAccessible(true);
        ((java.util.List<TripState.Rescue>) rescues.get(TripTestSupport.server().getState())).add(accident);
        // The deep link carries order_id as a query parameter; setClass lets Robolectric build the
        // screen directly from the view intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pony://com.talneria.trip/orderdetail?order_id=" + id));
        link.setClass(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        Activity detail = openDetail(link, id);
        ListView accidents = detail.findViewById(R.id.order_detail_accident_rescue_list);
        assertEquals(View.VISIBLE, accidents.getVisibility());
        View row = TripTestViews.row(accidents, 0);
        assertEquals("事故地点：杭州市西湖区黄龙路1号", text(row, R.id.accident_address_txt));
        // Tapping the accident row starts the rescue list with the accident's id under RESCURE_ID.
        row.findViewById(R.id.content_ll).performClick();
        assertEquals("1", Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra(
                com.talneria.trip.dutydetail.activity.AccidentRescueListActivity.RESCURE_ID));

        // An id the server does not know makes the screen show the server's error text as a toast.
        Robolectric.buildActivity(OrderDetailActivity.class, detailIntent("999999")).setup();
        TripTestSupport.await(() -> "订单不存在".equals(TripTestSupport.toast()));
    }

    @Test
    public void violationDuringTheRideShowsOnItsOrder() throws Exception {
        String id = OrderFlow.rideWaitingPay(mUser, 5);
        TripState.Order order = OrderFlow.order(id);
        assertEquals("浙A·D1001", order.car.info.get("license").getAsString());
        // The times are written while holding the state's monitor, the same lock used around the
        // shared server state.
        synchronized (TripTestSupport.server().getState()) {   // the ride of the seed's violation by this car
            // Times are stored in seconds. The ride runs 10:00 to 10:40, which covers the seeded
            // violation at 10:20 for this car.
            order.pickTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-01 10:00").getTime() / 1000;
            order.returnTime = order.pickTime + 40 * 60;
        }
        Activity detail = openDetail(detailIntent(id), id);
        ListView violations = detail.findViewById(R.id.order_detail_violation_list);
        assertEquals(View.VISIBLE, violations.getVisibility());
        View row = TripTestViews.row(violations, 0);
        assertEquals("违反禁令标志指示", text(row, R.id.order_detail_violation_detail_txt));
        assertEquals("2024-05-01 10:20", text(row, R.id.order_detail_violation_time_txt));
        assertEquals("待处理", text(row, R.id.order_detail_violation_status));
    }

    @Test
    public void chosenCouponLowersWhatIsLeftToPay() throws Exception {
        String id = OrderFlow.rideWaitingPay(mUser, 60);
        TripState.Order order = OrderFlow.order(id);
        Activity detail = openDetail(detailIntent(id), id);
        // The discount row opens the coupon picker for this order.
        detail.findViewById(R.id.order_detail_discount_click_ll).performClick();
        Intent pick = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ChooseCouponActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(id, pick.getStringExtra("order_id"));

        Activity coupons = Robolectric.buildActivity(ChooseCouponActivity.class, pick).setup().get();
        ListView list = coupons.findViewById(R.id.voucher_lv);
        // The picker lists the user's three coupons once loaded.
        TripTestSupport.await(() -> list.getAdapter().getCount() == 3);
        TripTestViews.row(list, 1).findViewById(R.id.content_ll).performClick();   // needs 200 yuan: not usable
        assertFalse(coupons.isFinishing());
        TripTestViews.row(list, 0).findViewById(R.id.content_ll).performClick();
        TripTestSupport.await(coupons::isFinishing);
        Intent result = Shadows.shadowOf(coupons).getResultIntent();
        // The chosen coupon id is the user id followed by _1.
        assertEquals(mUser.id + "_1", result.getStringExtra("user_coupon_id"));

        // Hands the result back to the detail screen as if the picker had returned it.
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, result);
        // The chosen coupon takes 5 off. Example: a due of 30.00 becomes 25.00.
        String due = order.amount.subtract(new java.math.BigDecimal("5")).setScale(2).toPlainString();
        TripTestSupport.await(() -> due.equals(text(detail, R.id.order_detail_real_pay_money_txt)));
        assertEquals("5.00", text(detail, R.id.order_detail_discount_money_txt));
    }

    @Test
    public void couponOnAnOrderAlreadyPaidClosesThePicker() throws Exception {
        String id = OrderFlow.rideWaitingPay(mUser, 60);
        // The order is paid before the picker opens, so choosing a coupon must be refused.
        TripTestSupport.server().markPaid(id);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ChooseCouponActivity.class).putExtra("order_id", id);
        Activity coupons = Robolectric.buildActivity(ChooseCouponActivity.class, pick).setup().get();
        ListView list = coupons.findViewById(R.id.voucher_lv);
        TripTestSupport.await(() -> list.getAdapter().getCount() == 3);
        TripTestViews.row(list, 0).findViewById(R.id.content_ll).performClick();
        TripTestSupport.await(coupons::isFinishing);
        assertEquals("订单已完成，无法使用优惠券", TripTestSupport.toast());
        // The picker closes with a toast and sets no result, so the detail screen receives no
        // coupon.
        assertTrue(Shadows.shadowOf(coupons).getResultIntent() == null);
    }
}
