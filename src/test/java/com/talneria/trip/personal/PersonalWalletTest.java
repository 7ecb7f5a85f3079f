/*
 * Robolectric tests for the wallet, recharge, balance detail, deposit and voucher screens, run
 * against the in-process server from TripTestSupport. Tests set up users and inspect trades by
 * reaching into that server's TripState through reflection. The static helpers user, verifiedUser,
 * lastTrade and jsCall are shared with other test classes, and PowerCenterTest imports user. Each
 * test logs in, builds its activities, and waits with TripTestSupport.await for the asynchronous
 * server answers before asserting. tearDown clears the login so every test starts logged out.
 */
package com.talneria.trip.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.jsbridge.BridgeHandler;
import com.talneria.trip.jsbridge.BridgeWebView;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.personal.activity.PersonalAmountDetailActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;

import server.TripState;

import static com.talneria.trip.personal.PersonalCenterTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalWalletTest {

    /**
     * Runs after every test, and is also called directly inside
     * walletRechargeNeedsVerificationAndDeposit to switch from one logged-in user to another.
     */
    @After
    public void tearDown() {
        ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).clearLoginInfo();
    }

    /** A server user by phone (state fields are the stand-in's own; set up like an operator would) */
    @SuppressWarnings("unchecked")
    public static TripState.User user(String phone) {
        // Returns null when no user has that phone, which is why verifiedUser logs in first so the
        // user exists.
        return (TripState.User) field("usersByPhone").get(phone);
    }

    /** The newest pay/order_create trade */
    public static TripState.Trade lastTrade() {
        // Takes the last value in the trades map's iteration order, so it is the newest only if
        // that map keeps insertion order; it returns null when there are no trades yet.
        TripState.Trade last = null;
        for (Object t : field("trades").values()) {
            last = (TripState.Trade) t;
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> field(String name) {
        try {
            // Both fields read through here are private on TripState, so getDeclaredField plus
            // setAccessible is needed.
            Field f = TripState.class.getDeclaredField(name);
            f.setAccessible(true);
            // Field.get hands back the live map held by the server's state, so users taken from it
            // are the server's own objects and changes to them take effect at once.
            return (Map<String, Object>) f.get(TripTestSupport.server().getState());
        } catch (ReflectiveOperationException e) {
            // The checked reflection exception is turned into an AssertionError, so a renamed
            // field fails the calling test directly.
            throw new AssertionError(e);
        }
    }

    /** Logs in a new user whom the operator verified (audit 3) with the given deposit status */
    public static TripState.User verifiedUser(String phone, int depositStatus) {
        // Logging in creates the server user; audit and deposit status are then written onto that
        // live object before any screen asks for them.
        TripTestSupport.login(phone);
        TripState.User u = user(phone);
        u.auditStatus = 3;
        u.depositStatus = depositStatus;
        return u;
    }

    /** The app's toasts carry their text in a custom view */
    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call sees the next started activity;
        // null means nothing was started.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rechargeFromWalletStaysUnpaidUntilPaymentArrives() {
        // Deposit status 1 lets the recharge button open the recharge screen; the same flow with
        // status 0 shows the deposit dialog instead.
        TripState.User u = verifiedUser("13900000101", 1);
        PersonalMyWalletActivity wallet = Robolectric.buildActivity(PersonalMyWalletActivity.class).setup().get();
        final TextView avail = wallet.findViewById(R.id.avail_txt);
        // Waiting for the loaded balance makes sure the wallet has the server's answer before the
        // button is clicked.
        TripTestSupport.await(() -> "0.00".contentEquals(avail.getText()));
        click(wallet.findViewById(R.id.recharge_btn));
        // The captured intent is passed to buildActivity below so the recharge screen gets exactly
        // the extras the wallet sent.
        Intent toRecharge = next(wallet);
        assertEquals(PersonalRechargeActivity.class.getName(), toRecharge.getComponent().getClassName());

        PersonalRechargeActivity recharge = Robolectric.buildActivity(PersonalRechargeActivity.class, toRecharge).setup().get();
        final TextView balance = recharge.findViewById(R.id.current_banlance_txt);
        TripTestSupport.await(() -> "0.00元".contentEquals(balance.getText()));
        // the server's amounts and pay ways replace the screen's own
        final android.widget.GridView amounts = recharge.findViewById(R.id.charge_amount_btn_gv);
        TripTestSupport.await(() -> amounts.getAdapter().getCount() == 4);
        ListView ways = recharge.findViewById(R.id.payment_lv);
        // Three payment ways; index 1 is the Alipay row clicked next.
        assertEquals(3, ways.getAdapter().getCount());
        click(ways.getAdapter().getView(1, null, ways).findViewById(R.id.content_ll));   // Alipay
        android.widget.EditText amount = recharge.findViewById(R.id.edit_amount);
        // Focus is needed for the key events below to reach the edit text.
        amount.requestFocus();
        // Each key is sent as a down and up pair: "8", "8", then a decimal point.
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_8, android.view.KeyEvent.KEYCODE_8, android.view.KeyEvent.KEYCODE_PERIOD}) {
            amount.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        // typed as on a phone, the amount takes digits only: a decimal point, which the screen parses as a whole number, is not taken
        assertEquals("88", amount.getText().toString());
        click(recharge.findViewById(R.id.to_charge_txt));
        // Reference equality works because lastTrade returns the server's own objects; the wait
        // ends once a trade for this user exists.
        TripTestSupport.await(() -> lastTrade() != null && lastTrade().user == u);
        // Alipay answers unpaid: the "continue?" dialog shows and nothing is credited
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg_txt) != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(recharge.getString(R.string.personal_to_charge_error),
                ((TextView) failed.findViewById(R.id.msg_txt)).getText().toString());
        TripState.Trade trade = lastTrade();
        // Charge type 1 is the recharge; the deposit page creates type 2.
        assertEquals(1, trade.chargeType);
        // setScale(2) makes the string comparison exact whatever scale the server stored, for
        // example 88 becomes "88.00".
        assertEquals("88.00", trade.amount.setScale(2).toPlainString());
        // compareTo ignores scale, unlike BigDecimal.equals, so a zero balance passes whether
        // stored as 0 or 0.00.
        assertEquals(0, BigDecimal.ZERO.compareTo(u.balance));

        // Simulates the payment confirmation arriving at the server; the test requires the server
        // to report that it found and marked the trade.
        assertTrue(TripTestSupport.server().markChargePaid(trade.outTradeNo));
        // A fresh wallet screen is built so the balance is fetched again after the payment.
        PersonalMyWalletActivity again = Robolectric.buildActivity(PersonalMyWalletActivity.class).setup().get();
        final TextView availAgain = again.findViewById(R.id.avail_txt);
        TripTestSupport.await(() -> "88.00".contentEquals(availAgain.getText()));
        PersonalAmountDetailActivity detail = Robolectric.buildActivity(PersonalAmountDetailActivity.class).setup().get();
        final ListView list = detail.findViewById(R.id.amount_detail_lv);
        // The detail list holds exactly one row, the paid recharge, shown signed as +88.00.
        TripTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("+88.00", amountOf(list, 0));
    }

    @Test
    public void aRidePaymentInTheBalanceDetailOpensItsOrder() throws Exception {
        // A user starting with 100.00 on balance gets a ride waiting for payment, which is then
        // paid through order/pay_order so a ride payment row appears in the balance detail.
        TripState.User u = com.talneria.trip.order.OrderFlow.newUser("100.00");
        String id = com.talneria.trip.order.OrderFlow.rideWaitingPay(u, 10);
        com.talneria.trip.order.OrderFlow.post(u, "order/pay_order", "order_id", id);
        PersonalAmountDetailActivity detail = Robolectric.buildActivity(PersonalAmountDetailActivity.class).setup().get();
        final ListView list = detail.findViewById(R.id.amount_detail_lv);
        TripTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A freshly inflated row for position 0 is passed with id 0, standing in for a tap on the
        // first row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent order = next(detail);
        assertEquals(com.talneria.trip.order.activity.OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The detail screen passes the order's id under the "order_id" extra.
        assertEquals(id, order.getStringExtra("order_id"));
    }

    /**
     * The fixed 360x640dp xxhdpi screen keeps the list height, and so the number of visible rows
     * and the drag distances, the same on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void olderRecordsLoadWhenTheUserScrollsToTheLastRow() throws Exception {
        TripState.User u = verifiedUser("13900000107", 1);
        // twelve recharges: the first page holds the ten newest
        for (int yuan = 1; yuan <= 12; yuan++) {
            // The amount is sent as yuan followed by "00", e.g. 1 gives "100" and 12 gives "1200";
            // the oldest row later shows "+1.00", so the server reads the amount in hundredths.
            String trade = com.talneria.trip.order.OrderFlow.post(u, "pay/order_create", "amount", yuan + "00", "charge_type", "1")
                    .get("out_trade_no").getAsString();
            assertTrue(TripTestSupport.server().markChargePaid(trade));
        }
        PersonalAmountDetailActivity detail = Robolectric.buildActivity(PersonalAmountDetailActivity.class).setup().get();
        final ListView list = detail.findViewById(R.id.amount_detail_lv);
        // The first page holds ten rows, so two recharges remain unloaded.
        TripTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // a finger drags the list up to its last row, while the first row still shows
        android.view.View screen = detail.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag starts at the list's horizontal middle and at 80% of its height, measured in
        // window coordinates because the events go to the decor view.
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 16 ms apart, each shift the finger up by a twentieth of the list height,
            // half the height in total.
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - i * list.getHeight() / 20f, 0));
        }
        // Release at 176 ms at the last move's position, so the lift adds no further movement.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, y - list.getHeight() / 2f, 0));
        TripTestSupport.await(() -> list.getAdapter().getCount() == 12);
        // Row 11 is the oldest recharge, the first one created with "100".
        assertEquals("+1.00", amountOf(list, 11));
    }

    /**
     * getView with a null convertView inflates a fresh row, so the text is read whether or not
     * that row is on screen.
     */
    private static String amountOf(ListView list, int position) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.wallet_detail_item_amount_txt)).getText().toString();
    }

    @Test
    public void walletRechargeNeedsVerificationAndDeposit() {
        // A plain login leaves the user unverified, so recharge must be refused with a toast.
        TripTestSupport.login("13900000102");
        PersonalMyWalletActivity wallet = Robolectric.buildActivity(PersonalMyWalletActivity.class).setup().get();
        final TextView walletAvail = wallet.findViewById(R.id.avail_txt);
        TripTestSupport.await(() -> "0.00".contentEquals(walletAvail.getText()));
        click(wallet.findViewById(R.id.recharge_btn));
        assertEquals(wallet.getString(R.string.personal_my_wallet_recharge_not_auth_toast), TripTestSupport.toast());
        // No activity may be started when recharge is refused.
        assertNull(next(wallet));

        tearDown();
        verifiedUser("13900000103", 0);
        PersonalMyWalletActivity noDeposit = Robolectric.buildActivity(PersonalMyWalletActivity.class).setup().get();
        final TextView avail = noDeposit.findViewById(R.id.avail_txt);
        TripTestSupport.await(() -> "0.00".contentEquals(avail.getText()));
        // The operating margin text shows while the deposit is unpaid.
        assertEquals(android.view.View.VISIBLE, noDeposit.findViewById(R.id.operating_margin_txt).getVisibility());
        click(noDeposit.findViewById(R.id.recharge_btn));
        // With a verified user but no deposit, recharge still starts nothing and shows the deposit
        // dialog instead.
        assertNull(next(noDeposit));
        Dialog deposit = ShadowDialog.getLatestDialog();
        // The latest toast is used as the failure message, so a refusal shown as a toast instead
        // of a dialog is visible in the report.
        assertTrue(TripTestSupport.toast(), deposit.isShowing());
        // The deposit amount 99.00 is formatted into the dialog's message.
        assertEquals(noDeposit.getString(R.string.personal_first_recharge_deposit, "99.00"),
                ((TextView) deposit.findViewById(R.id.msg_txt)).getText().toString());
    }

    @Test
    public void rechargeMustCoverDebt() {
        TripState.User u = verifiedUser("13900000104", 1);
        // A debt of 80: the 50 entered below does not cover it, so the screen must refuse it.
        u.balance = new BigDecimal("-80");
        // The trade snapshot is compared by reference afterwards to prove no new trade was
        // created.
        TripState.Trade before = lastTrade();
        PersonalRechargeActivity recharge = Robolectric.buildActivity(PersonalRechargeActivity.class).setup().get();
        final TextView balance = recharge.findViewById(R.id.current_banlance_txt);
        TripTestSupport.await(() -> "-80.00元".contentEquals(balance.getText()));
        final android.widget.GridView amounts = recharge.findViewById(R.id.charge_amount_btn_gv);
        TripTestSupport.await(() -> amounts.getAdapter().getCount() == 4);
        ((TextView) recharge.findViewById(R.id.edit_amount)).setText("50");
        click(recharge.findViewById(R.id.to_charge_txt));
        assertEquals(recharge.getString(R.string.personal_recharge_need_biger_amount), TripTestSupport.toast());
        assertTrue(before == lastTrade());
    }

    @Test
    public void depositPageChargesDepositOnlyWhenPaid() throws Exception {
        TripState.User u = verifiedUser("13900000105", 0);
        PersonalGuaranteeChargeActivity page = Robolectric.buildActivity(PersonalGuaranteeChargeActivity.class,
                new Intent().putExtra("need_show_skip", true)).setup().get();
        // Lets the page finish loading and register its bridge handlers before jsCall looks them
        // up.
        TripTestSupport.idle();
        // the H5 deposit page asks the app to charge 99 for a verified user
        jsCall(page, "deposit_recharge", "{\"audit_status\":3,\"amount\":99}");
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        ListView ways = choose.findViewById(R.id.payment_lv);
        click(ways.getAdapter().getView(1, null, ways).findViewById(R.id.content_ll));
        click(choose.findViewById(R.id.ok_btn));
        TripTestSupport.await(() -> lastTrade() != null && lastTrade().user == u);
        // Charge type 2 is the deposit charge.
        assertEquals(2, lastTrade().chargeType);
        TripTestSupport.idle();
        // An unpaid deposit trade does not change the deposit status.
        assertEquals(0, u.depositStatus);
        assertTrue(TripTestSupport.server().markChargePaid(lastTrade().outTradeNo));
        // Marking the deposit trade paid sets the server user's deposit status to 1.
        assertEquals(1, u.depositStatus);

        // not verified yet: the page's request only prompts
        jsCall(page, "deposit_recharge", "{\"audit_status\":0,\"amount\":99}");
        // The snapshot is compared by reference afterwards to prove the unverified request created
        // no trade.
        TripState.Trade last = lastTrade();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(last == lastTrade());
    }

    @SuppressWarnings("unchecked")
    static void jsCall(Activity page, String handler, String data) throws Exception {
        Field web = com.talneria.trip.common.web.CommonWebViewActivity.class.getDeclaredField("bridgeWebview");
        web.setAccessible(true);
        Field handlers = BridgeWebView.class.getDeclaredField("mMessageHandlers");
        handlers.setAccessible(true);
        Map<String, BridgeHandler> map = (Map<String, BridgeHandler>) handlers.get(web.get(page));
        // Reset before every call so each simulated page request starts without guard state left
        // by an earlier click.
        TripTestSupport.resetClickGuards();
        map.get(handler).handler(data, d -> { });
        // Runs the work posted by the handler so dialogs and requests exist before the caller
        // asserts.
        TripTestSupport.idle();
    }

    @Test
    public void voucherCodeIsRedeemedOnceAndUnknownCodesAreRefused() {
        TripTestSupport.login("13900000106");
        PersonalVoucherActivity vouchers = Robolectric.buildActivity(PersonalVoucherActivity.class).setup().get();
        TripTestSupport.idle();
        ListView list = vouchers.findViewById(R.id.voucher_lv);
        // Row 0 of the voucher list is the exchange box holding the code field and its button.
        android.view.View box = list.getAdapter().getView(0, null, list);
        TextView code = box.findViewById(R.id.exchange_edt);
        code.setText("WELCOME10");
        click(box.findViewById(R.id.exchange_btn));
        // the redeemed voucher comes first, before the seed's order coupons
        TripTestSupport.await(() -> "兑换成功".equals(TripTestSupport.toast()) && list.getAdapter().getCount() > 1
                && "10元用车券".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.voucher_title_txt)).getText().toString()));

        // The same code a second time must be refused as already used.
        code.setText("WELCOME10");
        click(box.findViewById(R.id.exchange_btn));
        TripTestSupport.await(() -> "兑换码已被使用".equals(TripTestSupport.toast()));
        // A code the server does not know must be refused.
        code.setText("ABC123");
        click(box.findViewById(R.id.exchange_btn));
        TripTestSupport.await(() -> "兑换码无效".equals(TripTestSupport.toast()));
    }

    @Test
    public void usedAndExpiredVouchersShowOnTheSecondTab() throws Exception {
        // A zero balance user whose ride gets voucher u.id + "_1" applied and is then marked paid,
        // so that voucher becomes used.
        TripState.User u = com.talneria.trip.order.OrderFlow.newUser("0.00");
        String id = com.talneria.trip.order.OrderFlow.rideWaitingPay(u, 60);
        com.talneria.trip.order.OrderFlow.post(u, "coupon/set_order_coupon", "order_id", id, "user_coupon_id", u.id + "_1");
        TripTestSupport.server().markPaid(id);
        PersonalVoucherActivity vouchers = Robolectric.buildActivity(PersonalVoucherActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) vouchers.findViewById(R.id.voucher_viewpager)).setCurrentItem(1);
        TripTestSupport.idle();
        ListView list = null;
        // The second tab's list is found by scanning the attached fragments; if none matches, list
        // stays null and the wait below throws.
        for (androidx.fragment.app.Fragment f : vouchers.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talneria.trip.personal.fragment.PersonalDisAvailableVoucherFragment) {
                list = f.getView().findViewById(R.id.voucher_lv);
            }
        }
        final ListView used = list;
        // Two rows: the voucher used on the order and the seeded one past its end date.
        TripTestSupport.await(() -> used.getAdapter().getCount() == 2);
        // the voucher paid with on the order, then the seed's voucher past its end date
        assertEquals("5元用车券", voucherRow(used, 0, R.id.voucher_title_txt));
        assertEquals(R.drawable.personal_voucher_used, stamp(used, 0));
        assertEquals("3元用车券", voucherRow(used, 1, R.id.voucher_title_txt));
        assertEquals(R.drawable.personal_voucher_out_time, stamp(used, 1));
    }

    private static String voucherRow(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The stamp is identified by the drawable resource its background was created from, which
     * Robolectric's shadow records.
     */
    private static int stamp(ListView list, int position) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        return Shadows.shadowOf(row.findViewById(R.id.out_time_type).getBackground()).getCreatedFromResId();
    }
}
