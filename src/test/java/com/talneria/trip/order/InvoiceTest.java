/*
 * Robolectric tests for invoicing paid rides. They choose trips on the invoice list and check the
 * running total and the ids and amount handed to the detail screen. They cover field checks before
 * submitting, the submitted invoice as the show screen displays it, and editing an invoice under
 * review reached through the history list. Each test gets a fresh zero-balance user whose rides
 * are created and marked paid on the test server. OrderFlow reads orders back from server state so
 * assertions can check what was stored, not only what the screen shows.
 */
package com.talneria.trip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.order.activity.InvoiceDetailActivity;
import com.talneria.trip.order.activity.InvoiceDetailShowActivity;
import com.talneria.trip.order.activity.InvoiceHisListActivity;
import com.talneria.trip.order.activity.InvoiceListIncludeActivity;
import com.talneria.trip.order.activity.InvoiceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * Fresh for every test; all rides and invoices below belong to this user.
     */
    private TripState.User mUser;

    @Before
    public void setUp() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // A zero interval lets repeated taps on the same view register within one test. The field
        // is static, so tearDown puts 500 back for other test classes.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        mUser = OrderFlow.newUser("0.00");
    }

    @After
    public void tearDown() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /**
     * Creates a ride left waiting for payment, then marks it paid on the server so it becomes
     * invoiceable; returns the order id.
     */
    private static String paidRide(TripState.User u) throws Exception {
        String id = OrderFlow.rideWaitingPay(u, 30);
        TripTestSupport.server().markPaid(id);
        return id;
    }

    /**
     * Opens the detail screen in submit mode for one order. It returns once the content field
     * shows the service-fee text, which is the sign that the screen has finished loading.
     */
    private static Activity submitScreen(String orderId, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                .putExtra("order_id", orderId).putExtra("amount", amount).putExtra("type", "submit");
        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        TripTestSupport.await(() -> "客运服务费".equals(((TextView) detail.findViewById(R.id.invoice_detail_content_txt)).getText().toString()));
        return detail;
    }

    /**
     * Sets the text directly; the submit button's enabled state follows these changes, as the
     * tests assert.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void chosenTripIsInvoicedAndItsInvoiceShown() throws Exception {
        String first = paidRide(mUser);
        String second = paidRide(mUser);
        // setScale(2) with no rounding mode throws if the amount has more than two decimals;
        // two-place text matches what the screen shows.
        String amount = OrderFlow.order(second).amount.setScale(2).toPlainString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class).putExtra("type", "choose");
        Activity list = Robolectric.buildActivity(InvoiceListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.invoice_list);
        // Two paid trips give three rows; openChooseList's note counts the footer as the third.
        TripTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // Next stays disabled until at least one trip is ticked.
        assertFalse(list.findViewById(R.id.invoice_next_btn).isEnabled());
        TripTestViews.click(TripTestViews.row(rows, 0).findViewById(R.id.content_ll));   // newest first
        assertTrue(list.findViewById(R.id.invoice_next_btn).isEnabled());
        assertTrue(((TextView) list.findViewById(R.id.invoice_total_amount_txt)).getText().toString().contains(amount));
        TripTestViews.click(list.findViewById(R.id.invoice_next_btn));
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(second, next.getStringExtra("order_id"));
        assertEquals("submit", next.getStringExtra("type"));

        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, next).setup().get();
        TripTestSupport.await(() -> "客运服务费".equals(((TextView) detail.findViewById(R.id.invoice_detail_content_txt)).getText().toString()));
        // Picking the personal title type drops the taxpayer number, which is why the show screen
        // below hides that row.
        TripTestViews.click(detail.findViewById(R.id.invoice_detail_title_type_per_img));
        type(detail, R.id.invoice_detail_title_et, "张三");
        type(detail, R.id.invoice_detail_email_et, "zhangsan@test.com");
        TripTestViews.click(detail.findViewById(R.id.sub_btn));
        // A successful submit finishes the detail screen and also the list that led to it, as
        // line-level checks below confirm.
        TripTestSupport.await(detail::isFinishing);
        Intent shown = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(InvoiceDetailShowActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(list.isFinishing());

        Activity show = Robolectric.buildActivity(InvoiceDetailShowActivity.class, shown).setup().get();
        // The show screen fills from the server, so its amount is awaited rather than read
        // immediately.
        TripTestSupport.await(() -> amount.equals(((TextView) show.findViewById(R.id.invoice_detail_amount)).getText().toString()));
        assertEquals("张三", ((TextView) show.findViewById(R.id.invoice_detail_title_et)).getText().toString());
        assertEquals("修改", ((TextView) show.findViewById(R.id.sub_btn)).getText().toString());
        assertEquals(View.GONE, show.findViewById(R.id.invoice_detail_num_ll).getVisibility());
        // Only the chosen trip was invoiced; the other paid trip still has no invoice.
        assertTrue(OrderFlow.order(first).invoice == null);
    }

    /**
     * Reads the running-total label on the invoice list.
     */
    private static String total(Activity list) {
        return ((TextView) list.findViewById(R.id.invoice_total_amount_txt)).getText().toString();
    }

    /** The invoice list opened for choosing, once the two trips and the footer are in */
    private org.robolectric.android.controller.ActivityController<InvoiceListActivity> openChooseList() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class).putExtra("type", "choose");
        org.robolectric.android.controller.ActivityController<InvoiceListActivity> c = Robolectric.buildActivity(InvoiceListActivity.class, open).setup();
        ListView rows = c.get().findViewById(R.id.invoice_list);
        TripTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        return c;
    }

    @Test
    public void chooseAllSumsEveryTripAndASecondTapClearsIt() throws Exception {
        String first = paidRide(mUser);
        String second = paidRide(mUser);
        java.math.BigDecimal a = OrderFlow.order(first).amount;
        java.math.BigDecimal b = OrderFlow.order(second).amount;
        org.robolectric.android.controller.ActivityController<InvoiceListActivity> c = openChooseList();
        Activity list = c.get();
        ListView rows = list.findViewById(R.id.invoice_list);

        // Choose-all ticks both trips. With example amounts of 12.50 and 7.30 the label would read
        // 可开金额19.80元.
        TripTestViews.click(list.findViewById(R.id.invoice_choose_all_ll));
        assertEquals("可开金额" + a.add(b).setScale(2).toPlainString() + "元", total(list));
        // Row 0 is the newer trip, second, so unticking it leaves only a in the total.
        TripTestViews.click(TripTestViews.row(rows, 0).findViewById(R.id.content_ll));   // one unticked again
        assertEquals("可开金额" + a.setScale(2).toPlainString() + "元", total(list));
        TripTestViews.click(TripTestViews.row(rows, 0).findViewById(R.id.content_ll));   // and ticked again
        assertEquals("可开金额" + a.add(b).setScale(2).toPlainString() + "元", total(list));
        TripTestViews.click(list.findViewById(R.id.invoice_next_btn));
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        // order_id carries the chosen ids joined by commas; their order is not fixed, so they are
        // compared as sets.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(first, second)),
                new java.util.HashSet<>(java.util.Arrays.asList(next.getStringExtra("order_id").split(","))));
        // compareTo ignores scale, so an extra such as 19.8 still equals 19.80.
        assertEquals(0, a.add(b).compareTo(new java.math.BigDecimal(next.getStringExtra("amount"))));

        // With everything ticked, a second tap on choose-all clears every row, zeroes the total
        // and disables next.
        TripTestViews.click(list.findViewById(R.id.invoice_choose_all_ll));
        assertEquals("可开金额0.00元", total(list));
        assertFalse(list.findViewById(R.id.invoice_next_btn).isEnabled());
        // The list is destroyed explicitly so it does not outlive the test.
        c.pause().stop().destroy();
    }

    @Test
    public void chooseAllAfterUntickingOneRowChoosesEveryTripAgain() throws Exception {
        java.math.BigDecimal sum = OrderFlow.order(paidRide(mUser)).amount.add(OrderFlow.order(paidRide(mUser)).amount);
        org.robolectric.android.controller.ActivityController<InvoiceListActivity> c = openChooseList();
        Activity list = c.get();
        ListView rows = list.findViewById(R.id.invoice_list);

        // Choose-all, untick one, choose-all again: the second choose-all must tick every row
        // rather than toggle back to none.
        TripTestViews.click(list.findViewById(R.id.invoice_choose_all_ll));
        TripTestViews.click(TripTestViews.row(rows, 0).findViewById(R.id.content_ll));
        TripTestViews.click(list.findViewById(R.id.invoice_choose_all_ll));
        assertEquals("可开金额" + sum.setScale(2).toPlainString() + "元", total(list));
        assertTrue(list.findViewById(R.id.invoice_next_btn).isEnabled());
        c.pause().stop().destroy();
    }

    @Test
    public void titleEmailAndTaxpayerNumberAreCheckedBeforeSubmitting() throws Exception {
        String id = paidRide(mUser);
        String amount = OrderFlow.order(id).amount.setScale(2).toPlainString();
        Activity detail = submitScreen(id, amount);
        View submit = detail.findViewById(R.id.sub_btn);
        // a first invoice starts as a company title: the taxpayer number is asked for
        assertEquals(View.VISIBLE, detail.findViewById(R.id.invoice_detail_num_ll).getVisibility());
        type(detail, R.id.invoice_detail_email_et, "li@test.com");
        type(detail, R.id.invoice_detail_num_et, "91330100MA2AB1234");   // 17 characters
        // The title is still empty, so submit cannot be pressed.
        assertFalse(submit.isEnabled());   // no title
        type(detail, R.id.invoice_detail_title_et, "杭州某某科技有限公司");
        assertTrue(submit.isEnabled());
        // Submit is enabled but checks on tap: the 17-character taxpayer number is rejected with a
        // toast.
        TripTestViews.click(submit);
        assertEquals(detail.getString(R.string.invoice_detail_num_tips_btn), TripTestSupport.toast());

        // With the 18-character number accepted, the next check fails on the email, which has no
        // part after the domain dot.
        type(detail, R.id.invoice_detail_num_et, "91330100MA2AB12345");
        type(detail, R.id.invoice_detail_email_et, "li@test");
        TripTestViews.click(submit);
        assertEquals(detail.getString(R.string.invoice_detail_email_tips_btn), TripTestSupport.toast());
        // Emptying the email disables submit again, just as an empty title did.
        type(detail, R.id.invoice_detail_email_et, "");
        assertFalse(submit.isEnabled());
        // None of the rejected attempts reached the server.
        assertTrue(OrderFlow.order(id).invoice == null);

        type(detail, R.id.invoice_detail_email_et, "li@test.com");
        TripTestViews.click(submit);
        TripTestSupport.await(detail::isFinishing);
        TripState.Invoice invoice = OrderFlow.order(id).invoice;
        // The server records type 1 for the company title that a first invoice starts with.
        assertEquals("1", invoice.type);
        assertEquals("91330100MA2AB12345", invoice.taxpayerNumber);
    }

    @Test
    public void anInvoiceUnderReviewIsModifiedFromTheHistory() throws Exception {
        String id = paidRide(mUser);
        String amount = OrderFlow.order(id).amount.setScale(2).toPlainString();
        // Creates an invoice under review by posting straight to the server's draw_bill endpoint,
        // skipping the submit screen.
        OrderFlow.post(mUser, "invoice/draw_bill", "order_id", id, "invoice_amount", amount, "invoice_type", "2",
                "invoice_rise", "张三", "email", "zhangsan@test.com", "invoice_content", "客运服务费");
        Activity list = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class).putExtra("type", "choose")).setup().get();
        // The list's title right button opens the invoice history.
        TripTestViews.click(list.findViewById(R.id.common_title_right_btn));
        Activity history = Robolectric.buildActivity(InvoiceHisListActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        ListView invoices = history.findViewById(R.id.invoice_list);
        TripTestSupport.await(() -> invoices.getAdapter() != null && invoices.getAdapter().getCount() == 2);
        // Tapping the first history row opens the invoice's show screen.
        TripTestViews.row(invoices, 0).performClick();

        Activity show = Robolectric.buildActivity(InvoiceDetailShowActivity.class, Shadows.shadowOf(history).getNextStartedActivity()).setup().get();
        TripTestSupport.await(() -> "修改".equals(((TextView) show.findViewById(R.id.sub_btn)).getText().toString()));
        // The included-trips row opens the list of trips this invoice covers.
        TripTestViews.click(show.findViewById(R.id.invoice_detail_include_rl));
        Activity included = Robolectric.buildActivity(InvoiceListIncludeActivity.class, Shadows.shadowOf(show).getNextStartedActivity()).setup().get();
        ListView trips = included.findViewById(R.id.invoice_list);
        TripTestSupport.await(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 2);

        // For an invoice under review the button reads 修改 and starts the detail screen in modify
        // mode.
        TripTestViews.click(show.findViewById(R.id.sub_btn));
        Intent modify = Shadows.shadowOf(show).getNextStartedActivity();
        assertEquals("modify", modify.getStringExtra("type"));
        Activity edit = Robolectric.buildActivity(InvoiceDetailActivity.class, modify).setup().get();
        // The modify screen fills its fields from the stored invoice, so the existing title is
        // awaited before it is changed.
        TripTestSupport.await(() -> "张三".equals(((TextView) edit.findViewById(R.id.invoice_detail_title_et)).getText().toString()));
        type(edit, R.id.invoice_detail_title_et, "张三丰");
        TripTestViews.click(edit.findViewById(R.id.sub_btn));
        TripTestSupport.await(edit::isFinishing);
        assertEquals("张三丰", OrderFlow.order(id).invoice.rise);
        // Modifying changes the title in place; the invoice still covers exactly one order.
        assertEquals(1, OrderFlow.order(id).invoice.orders.size());
    }
}
