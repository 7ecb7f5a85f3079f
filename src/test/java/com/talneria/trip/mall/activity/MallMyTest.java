/*
 * Robolectric tests drive the mall's owned-items, trade-history and voucher screens against the
 * test server. They find each pager page's voucher list by the text its rows show. Each test logs
 * in first and starts screens through the StartedScreens rule. It then waits with
 * TripTestSupport.await until the server's data appears, and checks the intents the screens start.
 * The last test holds the server state's lock while screens are built and torn down.
 */
package com.talneria.trip.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static com.talneria.trip.order.TripTestViews.click;
import static com.talneria.trip.order.TripTestViews.row;
import static com.talneria.trip.order.TripTestViews.shownList;
import static com.talneria.trip.order.TripTestViews.texts;
import static com.talneria.trip.TripTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallMyTest {
    @Rule
    public final StartedScreens mScreens = new StartedScreens();


    /** The list (of the pager's pages) one of whose rows shows the text */
    private static ListView listWith(Activity activity, String text) {
        for (ListView l : com.talneria.trip.order.TripTestViews.all(activity.getWindow().getDecorView(), ListView.class)) {
            // Only lists with the voucher_lv id and an adapter are searched, because any other
            // list fails the loop condition at once. Rows are built with getView and a null
            // convertView, so a row is checked whether or not it is on screen.
            for (int i = 0; l.getId() == R.id.voucher_lv && l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                if (texts(l.getAdapter().getView(i, null, l)).contains(text)) {
                    return l;
                }
            }
        }
        // Null when no list holds the text, which the tests use to assert that an item is absent.
        return null;
    }

    @Test
    public void myCouponRedeemsIntoAVoucher() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        MallMyActivity my = mScreens.start(MallMyActivity.class, new Intent().putExtra("type", 2));
        // Both items come from the server, so the absence check below means something only once
        // they have loaded.
        TripTestSupport.await(() -> listWith(my, "10元抵用券") != null && listWith(my, "30天用车金卡") != null);
        // The blue card is the expired one, so it stays out of the current list and appears only
        // in history.
        assertTrue(listWith(my, "7天用车蓝卡") == null);
        ListView coupons = listWith(my, "10元抵用券");
        click(row(coupons, 0).findViewById(R.id.exchange_txt));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Confirming sends the redemption. The test then checks the toast, the jump to
        // PersonalVoucherActivity and the coupon leaving this list, in that order.
        click(confirm.findViewById(R.id.right_button));
        TripTestSupport.await(() -> "兑换成功".equals(toast()));
        Intent toVouchers = Shadows.shadowOf(my).getNextStartedActivity();
        assertEquals(PersonalVoucherActivity.class.getName(), toVouchers.getComponent().getClassName());
        assertTrue(listWith(my, "10元抵用券") == null);

        // The captured intent is started as is, so the voucher screen gets exactly the extras the
        // mall screen sent.
        PersonalVoucherActivity vouchers = mScreens.start(PersonalVoucherActivity.class, toVouchers);
        TripTestSupport.await(() -> listWith(vouchers, "10元抵用券") != null);

        // the redeemed coupon and the expired card show among the history
        MallMyHistoryActivity history = mScreens.start(MallMyHistoryActivity.class, new Intent().putExtra("type", 2));
        TripTestSupport.await(() -> listWith(history, "10元抵用券") != null && listWith(history, "7天用车蓝卡") != null);
        // The gold card is still held, so history must not list it.
        assertTrue(listWith(history, "30天用车金卡") == null);
    }

    @Test
    public void tradeHistoryListsPurchasesByKindAndOpensTheirPage() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        MallMyActivity my = mScreens.start(MallMyActivity.class, new Intent());
        click(my.findViewById(R.id.common_title_right_btn));
        Intent toTrades = Shadows.shadowOf(my).getNextStartedActivity();
        assertEquals(MallTradeHistoryActivity.class.getName(), toTrades.getComponent().getClassName());

        MallTradeHistoryActivity trades = mScreens.start(MallTradeHistoryActivity.class, toTrades);
        TripTestSupport.await(() -> listWith(trades, "10元抵用券") != null && listWith(trades, "30天用车金卡") != null);
        ListView cards = listWith(trades, "30天用车金卡");
        // 99.00 is the price the trade row shows for the gold card purchase.
        assertTrue(texts(row(cards, 0)).contains("99.00"));
        // Clicking row 0 should start a web page whose url extra ends with that trade's path.
        cards.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(trades).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("h5/mall/trade1"));
    }

    @Test
    public void emptyListsAnsweredAfterTheScreensAreLeftAreNoCrash() {
        // a user who bought nothing; the server answers only once the user has left the screens
        TripTestSupport.login("13900004201");
        // While this lock is held, both screens go through setup, an idle of the main looper, and
        // destroy, so no server answer can land in between.
        synchronized (TripTestSupport.server().getState()) {
            for (Class<? extends Activity> screen : Arrays.asList(MallMyActivity.class, MallTradeHistoryActivity.class)) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent()).setup();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                controller.pause().stop().destroy();
            }
        }
        // idled here and not by TripTestSupport.idle, which lets "not attached to" errors pass
        long end = System.currentTimeMillis() + 3000;
        // Three seconds of idling lets the held-back answers reach the destroyed screens. The test
        // passes as long as none of them throws.
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
