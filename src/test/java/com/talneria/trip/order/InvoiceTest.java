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

    private static String paidRide(TripState.User u) throws Exception {
        String id = OrderFlow.rideWaitingPay(u, 30);
        TripTestSupport.server().markPaid(id);
        return id;
    }

    private static Activity submitScreen(String orderId, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class)
                .putExtra("order_id", orderId).putExtra("amount", amount).putExtra("type", "submit");
        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        TripTestSupport.await(() -> "客运服务费".equals(((TextView) detail.findViewById(R.id.invoice_detail_content_txt)).getText().toString()));
        return detail;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void chosenTripIsInvoicedAndItsInvoiceShown() throws Exception {
        String first = paidRide(mUser);
        String second = paidRide(mUser);
        String amount = OrderFlow.order(second).amount.setScale(2).toPlainString();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class).putExtra("type", "choose");
        Activity list = Robolectric.buildActivity(InvoiceListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.invoice_list);
        TripTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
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
        TripTestViews.click(detail.findViewById(R.id.invoice_detail_title_type_per_img));
        type(detail, R.id.invoice_detail_title_et, "张三");
        type(detail, R.id.invoice_detail_email_et, "zhangsan@test.com");
        TripTestViews.click(detail.findViewById(R.id.sub_btn));
        TripTestSupport.await(detail::isFinishing);
        Intent shown = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(InvoiceDetailShowActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(list.isFinishing());

        Activity show = Robolectric.buildActivity(InvoiceDetailShowActivity.class, shown).setup().get();
        TripTestSupport.await(() -> amount.equals(((TextView) show.findViewById(R.id.invoice_detail_amount)).getText().toString()));
        assertEquals("张三", ((TextView) show.findViewById(R.id.invoice_detail_title_et)).getText().toString());
        assertEquals("修改", ((TextView) show.findViewById(R.id.sub_btn)).getText().toString());
        assertEquals(View.GONE, show.findViewById(R.id.invoice_detail_num_ll).getVisibility());
        assertTrue(OrderFlow.order(first).invoice == null);
    }

}
