/*
 * Robolectric tests for the trips list, its invoice button, its consult mode and the accident
 * order picker, all against the in-process test server. Each test starts from a fresh user whose
 * single 20-minute ride waits for payment. Some tests mark that ride paid or add more rides, then
 * build activities and poll with TripTestSupport.await until the asynchronously loaded lists show
 * data. Because the view pager keeps neighbouring tab pages alive, lists are located by their
 * content rather than by id alone.
 */
package com.talneria.trip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.order.activity.AccidentChooseOrderActivity;
import com.talneria.trip.order.activity.InvoiceListActivity;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.order.activity.OrderListActivity;
import com.talneria.trip.order.protocol.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.udesk.activity.UdeskChatActivity;
import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private TripState.User mUser;
    private String mWaiting;

    @Before
    public void setUp() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // Zero lets the repeated taps below through. The value is a static shared by every test,
        // so tearDown puts back 500.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        mUser = OrderFlow.newUser("0.00");
        mWaiting = OrderFlow.rideWaitingPay(mUser, 20);
    }

    @After
    public void tearDown() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    @Test
    public void myTripsListsUnfinishedOrderAndOpensItsDetail() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("user_id", mUser.id);
        Activity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TripTestSupport.await(() -> TripTestViews.rows(activity, R.id.order_list) > 0);
        ListView list = TripTestViews.shownList(activity, R.id.order_list);
        // The adapter counts two rows beyond the trips, so a count of 3 means exactly one order.
        assertEquals(1, list.getAdapter().getCount() - 2);
        View row = TripTestViews.row(list, 0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.order_item_status_txt)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_title_right_btn).getVisibility());

        // Position 1 because the header takes position 0.
        list.performItemClick(row, 1, 1);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mWaiting, next.getStringExtra("order_id"));
    }

    @Test
    public void invoiceButtonOpensInvoicesOnlyWhenSwitchedOn() {
        GlobalPreferenceManager pf = new GlobalPreferenceManager();
        // Waits until the invoice switch is on, so the first activity takes the path that opens
        // the invoice list.
        TripTestSupport.await(pf::getInvoiceShowTag);
        Activity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        activity.findViewById(R.id.common_title_right_btn).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("choose", next.getStringExtra("type"));

        // With the switch off, the button starts nothing and shows a dialog carrying the
        // description set here.
        pf.setInvoiceShowTag(false);
        pf.setInvoiceDesc("暂未开放开票");
        Activity closed = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        closed.findViewById(R.id.common_title_right_btn).performClick();
        assertTrue(Shadows.shadowOf(closed).getNextStartedActivity() == null);
        assertTrue(TripTestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂未开放开票"));
    }

    @Test
    public void consultModeSendsTheChosenOrderToCustomerService() throws Exception {
        // Paying the first ride and adding a 30-minute unpaid one leaves one order on the first
        // tab and one on the second.
        TripTestSupport.server().markPaid(mWaiting);
        String unpaid = OrderFlow.rideWaitingPay(mUser, 30);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class);
        // Opening the list from CarMapFragment puts it in consult mode, which hides the title's
        // right button.
        intent.putExtra("from_clz", "CarMapFragment");
        Activity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.common_title_right_btn).getVisibility());
        consultShowsItsCard(activity, unpaid, "待付款");
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.voucher_viewpager)).setCurrentItem(1);
        consultShowsItsCard(activity, mWaiting, "已完成");
    }

    /** 咨询 on the order's row opens the chat, whose card shows the row's order and links to its detail */
    private static void consultShowsItsCard(Activity activity, String orderId, String status) throws Exception {
        // Polls because the list loads asynchronously; listOf stays null until a list's first row
        // is this order.
        TripTestSupport.await(() -> listOf(activity, orderId) != null);
        ListView list = listOf(activity, orderId);
        // In consult mode the first tap expands the row's choose bar instead of opening the
        // detail, which the null next activity below confirms.
        list.performItemClick(TripTestViews.row(list, 0), 1, 1);
        TripTestSupport.idle();
        // Bound again after idle, because row() makes a new view and the one made before the tap
        // still shows the old state.
        View row = TripTestViews.row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_choose_ll).getVisibility());
        assertTrue(Shadows.shadowOf(activity).getNextStartedActivity() == null);

        row.findViewById(R.id.order_choose_consult_txt).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(UdeskChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(UdeskChatActivity.class, intent).setup().get();
        assertEquals("在线客服", text(chat, R.id.common_title_txt));
        assertEquals(status, text(chat, R.id.udesk_order_status_txt));
        assertEquals(orderId, text(chat, R.id.udesk_order_num_txt));
        assertEquals(text(row, R.id.order_item_start_place_txt), text(chat, R.id.udesk_order_start_place_txt));
        assertEquals(text(row, R.id.order_item_end_place_txt), text(chat, R.id.udesk_order_end_place_txt));
        // The card's amount is the order's getActuallyAmount with 元 appended, read from the same
        // adapter item as the row.
        assertEquals(first(list).getActuallyAmount() + "元", text(chat, R.id.udesk_order_amount_txt));

        chat.findViewById(R.id.udesk_order_gotodetail_txt).performClick();
        Intent link = Shadows.shadowOf(chat).getNextStartedActivity();
        // The link is an intent carrying order_id as a query parameter. The package manager has to
        // resolve it to OrderDetailActivity.
        assertEquals(orderId, link.getData().getQueryParameter("order_id"));
        assertEquals(OrderDetailActivity.class.getName(),
                chat.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    /** The trips list whose first row is this order */
    private static ListView listOf(Activity activity, String orderId) {
        for (ListView l : TripTestViews.all(activity.getWindow().getDecorView(), ListView.class)) {
            if (l.getId() == R.id.order_list && l.getAdapter() != null
                    && l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount() && orderId.equals(first(l).getOrderId())) {
                return l;
            }
        }
        return null;
    }

    private static Order first(ListView list) {
        // Index getHeaderViewsCount() is the first data row, after the header.
        return (Order) list.getAdapter().getItem(list.getHeaderViewsCount());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void accidentPickerReturnsTheChosenRide() throws Exception {
        Activity activity = Robolectric.buildActivity(AccidentChooseOrderActivity.class).setup().get();
        // Waits for more than the two extra rows, so at least one trip has loaded.
        TripTestSupport.await(() -> ((ListView) activity.findViewById(R.id.order_list)).getAdapter().getCount() > 2);
        ListView list = activity.findViewById(R.id.order_list);
        assertEquals(1, list.getAdapter().getCount() - 2);
        list.performItemClick(TripTestViews.row(list, 0), 1, 1);
        TripTestSupport.idle();
        // In the picker, the same choose button returns the order instead of opening a chat, so
        // the activity finishes with RESULT_OK.
        TripTestViews.row(list, 0).findViewById(R.id.order_choose_consult_txt).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Order chosen = (Order) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("choose_order");
        assertEquals(mWaiting, chosen.getOrderId());
    }

    @Test
    public void aTabOfMoreThanOnePageLoadsTheRestOnLoadMore() throws Exception {
        TripTestSupport.server().markPaid(mWaiting);
        // Each ride on car 1001 is cancelled right away, which frees the car for the next send;
        // the loop leaves 21 cancelled orders.
        for (int i = 0; i < 21; i++) {
            String id = OrderFlow.post(mUser, "order/send_order", "car_id", "1001").get("order_id").getAsString();
            OrderFlow.post(mUser, "order/cancel_order", "order_id", id);
        }
        org.robolectric.android.controller.ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup();
        ((androidx.viewpager.widget.ViewPager) c.get().findViewById(R.id.voucher_viewpager)).setCurrentItem(2);
        TripTestSupport.await(() -> cancelled(c.get()) != null);
        ListView list = cancelled(c.get());
        assertEquals(20, trips(list));

        // loadMore is private, so it is called by reflection on the SwipeRefreshView found next to
        // the list.
        java.lang.reflect.Method loadMore = com.talneria.trip.common.view.SwipeRefreshView.class.getDeclaredMethod("loadMore");
        loadMore.setAccessible(true);
        View swipe = ((View) list.getParent()).findViewById(R.id.swipe_ly);
        loadMore.invoke(swipe);
        TripTestSupport.await(() -> trips(list) == 21);
        // A second load-more finds nothing left: it shows the no-more toast and leaves the count
        // at 21.
        loadMore.invoke(swipe);
        assertEquals(c.get().getString(R.string.common_refresh_toast_no_more), TripTestSupport.toast());
        assertEquals(21, trips(list));
        c.pause().stop().destroy();
    }

    @Test
    public void aPullToRefreshDropsAnOrderThatLeftTheTabAndShowsNoTrips() throws Exception {
        Activity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TripTestSupport.await(() -> TripTestViews.rows(activity, R.id.order_list) > 0);
        ListView list = TripTestViews.shownList(activity, R.id.order_list);
        com.talneria.trip.common.view.SwipeRefreshView swipe = (com.talneria.trip.common.view.SwipeRefreshView) list.getParent();
        View empty = ((View) swipe.getParent()).findViewById(R.id.order_list_no_result_ll);
        assertEquals(View.GONE, empty.getVisibility());

        TripTestSupport.server().markPaid(mWaiting);
        // Refreshing is set before onRefresh is called directly. Otherwise isRefreshing is already
        // false and the await below would pass before the reload ends.
        swipe.setRefreshing(true);
        swipe.getOnRefreshListener().onRefresh();
        TripTestSupport.await(() -> !swipe.isRefreshing());
        // The paid order has left this tab, so the list ends empty: the empty view shows and the
        // swipe view is hidden.
        assertEquals(0, trips(list));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, swipe.getVisibility());
    }

    /** Rows less the header and footers (the loading footer shows while a page is asked for) */
    private static int trips(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The trips list holding the cancelled orders (the other tabs have at most one row) */
    private static ListView cancelled(Activity activity) {
        for (ListView l : TripTestViews.all(activity.getWindow().getDecorView(), ListView.class)) {
            // More than five rows singles out the cancelled tab's list, since the other tabs hold
            // at most one row.
            if (l.getId() == R.id.order_list && l.getAdapter() != null && l.getAdapter().getCount() > 5) {
                return l;
            }
        }
        return null;
    }
}

