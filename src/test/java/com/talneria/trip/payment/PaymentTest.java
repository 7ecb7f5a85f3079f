/*
 * Robolectric tests for the payment sheet screens and for recharge from a web page, against the
 * in-process test server. Each test gets a fresh user with zero balance. Sheets are added straight
 * into server state with OrderFlow.addSheet, and pay ways are picked through the latest dialog
 * with choosePayWay. Results are checked both on screen and in server objects such as
 * TripState.Sheet and the trade returned by OrderFlow.lastTrade. Server-side changes such as
 * markChargePaid are made before a new activity is built, so that activity reloads what the server
 * now holds.
 */
package com.talneria.trip.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.common.web.NetComPayWebViewActivity;
import com.talneria.trip.jsbridge.BridgeWebView;
import com.talneria.trip.order.OrderFlow;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.payment.activity.PaymentActivity;
import com.talneria.trip.payment.activity.PaymentHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private TripState.User mUser;

    @Before
    public void setUp() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        mUser = OrderFlow.newUser("0.00");
    }

    @After
    public void tearDown() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    private static ListView sheetList(Activity activity) {
        // Waits for both the view and its adapter, since the sheet list is filled asynchronously.
        TripTestSupport.await(() -> activity.findViewById(R.id.payment_list) != null
                && ((ListView) activity.findViewById(R.id.payment_list)).getAdapter() != null);
        return activity.findViewById(R.id.payment_list);
    }

    private static void choosePayWay(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView ways = dialog.findViewById(R.id.payment_lv);
        // The chosen row's content_ll is clicked on a freshly bound view; OK then confirms the
        // choice.
        ways.getAdapter().getView(index, null, ways).findViewById(R.id.content_ll).performClick();
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void sheetStaysOpenWhileUnpaidAndMovesToHistoryOncePaid() throws Exception {
        TripState.Sheet sheet = OrderFlow.addSheet(mUser, 1, "35.00", "车辆轻微剐蹭维修费");
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
        Activity activity = controller.get();
        ListView list = sheetList(activity);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("车辆轻微剐蹭维修费", ((TextView) row.findViewById(R.id.reason_txt)).getText().toString());
        // A type 1 sheet is one the user has to pay, so its button offers payment.
        assertEquals("支付", ((TextView) row.findViewById(R.id.opt_btn)).getText().toString());

        TripTestViews.click(row.findViewById(R.id.opt_btn));
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.payment_lv);
        assertEquals(2, ways.getAdapter().getCount());
        choosePayWay(1);   // Alipay
        // No payment completes in the test, so the app ends up with its payment-failed dialog,
        // while the trade stays recorded on the server.
        TripTestSupport.await(() -> TripTestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败，是否继续充值？"));
        TripState.Trade trade = OrderFlow.lastTrade();
        // The trade records charge type 3 and points at the sheet's id, while the sheet itself
        // stays undone.
        assertEquals(3, trade.chargeType);
        assertEquals(sheet.id, trade.orderId);
        assertFalse(sheet.done);

        // Marking the trade paid on the server empties the open sheet list of a fresh activity and
        // moves the sheet into history.
        TripTestSupport.server().markChargePaid(trade.outTradeNo);
        Activity again = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TripTestSupport.await(() -> again.findViewById(R.id.swipe_ly) != null && again.findViewById(R.id.swipe_ly).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.no_result_ll).getVisibility());
        Activity history = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        ListView done = sheetList(history);
        assertEquals("已支付", ((TextView) done.getAdapter().getView(0, null, done).findViewById(R.id.payment_status_txt)).getText().toString());
    }

    @Test
    public void leavingWhileTheListLoadsIsNoCrash() throws Exception {
        OrderFlow.addSheet(mUser, 1, "35.00", "车辆轻微剐蹭维修费");
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
        // The activity is destroyed before its list request comes back. Running the looper for 3
        // seconds of wall time then delivers the late answer, and the test passes if nothing
        // throws.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TripTestSupport.idle();
        }
    }

    @Test
    public void payoutIsConfirmedFromItsRow() throws Exception {
        TripState.Sheet sheet = OrderFlow.addSheet(mUser, 2, "12.50", "垫付停车费退还");
        Activity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ListView list = sheetList(activity);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.payment_account_ll).getVisibility());
        // Without a saved bank card, a type 2 payout goes to the original pay account.
        assertEquals("原支付账户", ((TextView) row.findViewById(R.id.payment_account_txt)).getText().toString());
        assertEquals("确认收款", ((TextView) row.findViewById(R.id.opt_btn)).getText().toString());
        TripTestViews.click(row.findViewById(R.id.opt_btn));
        TripTestSupport.await(() -> "已确认收款".equals(TripTestSupport.toast()));
        TripTestSupport.await(() -> activity.findViewById(R.id.swipe_ly).getVisibility() == View.GONE);
        // sheet is the server's own object, so confirming in the app shows up here without
        // reloading it.
        assertTrue(sheet.done);
    }

    @Test
    public void payoutGoesToTheSavedBankCard() throws Exception {
        OrderFlow.addSheet(mUser, 2, "12.50", "垫付停车费退还");
        // The card number is sent with spaces; the row still shows the last four digits, 6789,
        // after the bank name.
        OrderFlow.post(mUser, "user/edit_user_bank_info", "bank_name", "招商银行", "bank_account", "王五",
                "bank_card_no", "6225 8801 2345 6789", "bank_branch", "杭州分行");
        Activity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ListView list = sheetList(activity);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("招商银行 尾号6789", ((TextView) row.findViewById(R.id.payment_account_txt)).getText().toString());
    }

    @Test
    public void sheetShowsItsPhotos() {
        // Logs in as the seed user because that user's sheet has exactly one photo.
        TripTestSupport.login(TripTestSupport.SEED_PHONE);   // the seed's sheet with a photo
        Activity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        ListView list = sheetList(activity);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("车辆轻微剐蹭维修费", ((TextView) row.findViewById(R.id.reason_txt)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_rv).getVisibility());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) row.findViewById(R.id.img_rv)).getAdapter().getItemCount());
    }

    @Test
    public void pagePaymentOffersTheServerPayWaysAndNetcomOpensTheBankPage() throws Exception {
        // Waits for the switch control to load, since the test expects the pay ways offered to
        // follow the server.
        TripTestSupport.await(() -> ((GlobalDataManager) AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA)).getSwitchControl() != null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("url", TripTestSupport.server().getBaseUrl() + "h5/mall").putExtra("title", "商城");
        ActivityController<CommonWebViewActivity> web = Robolectric.buildActivity(CommonWebViewActivity.class, open).setup();
        BridgeWebView bridge = web.get().findViewById(R.id.bridge_webview);
        Method fromJs = BridgeWebView.class.getDeclaredMethod("handleMessageFromJs", String.class);
        fromJs.setAccessible(true);
        // Calls the private bridge entry with a recharge message. Its data is itself a JSON
        // string, hence the double escaping, carrying amount 50.00 and charge_type 5.
        fromJs.invoke(bridge, "{\"handlerName\":\"recharge\",\"data\":\"{\\\"amount\\\":\\\"50.00\\\",\\\"charge_type\\\":5}\"}");

        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.payment_lv);
        // Three ways here against two for a sheet; index 2 opens the bank web page.
        assertEquals(3, ways.getAdapter().getCount());
        choosePayWay(2);   // CMB netcom card
        TripTestSupport.await(() -> Shadows.shadowOf(web.get()).peekNextStartedActivity() != null);
        Intent bank = Shadows.shadowOf(web.get()).getNextStartedActivity();
        TripState.Trade trade = OrderFlow.lastTrade();
        assertEquals(NetComPayWebViewActivity.class.getName(), bank.getComponent().getClassName());
        // Both the page url and its jsonData carry the trade's outTradeNo, which ties the bank
        // page to the recorded trade.
        assertTrue(bank.getStringExtra("url").contains(trade.outTradeNo));
        assertTrue(bank.getStringExtra("jsonData").contains(trade.outTradeNo));
        assertEquals(5, trade.chargeType);

        // Pause then resume stands for coming back from the bank page. The app then asks for the
        // result, and because the trade is unpaid it shows the payment-failed dialog.
        web.pause().resume();   // back from the bank page: the result is asked for, still unpaid
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && TripTestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败，是否继续充值？"));
    }
}
