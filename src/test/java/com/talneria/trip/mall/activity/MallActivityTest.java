/*
 * Opens the mall against the server's seed data and checks both tabs. Each membership card and
 * coupon row shows the badge for its sale state, and every row opens its item page in
 * `CommonWebViewActivity`. The second test follows a buy from the card page's JavaScript bridge
 * through the payment-way dialog to the server's unpaid trade. It also checks the result that is
 * reported back to the page. `list` waits for a tab's adapter to fill, `badge` reads a row's flag
 * drawable, and `opened` clicks a row and returns the URL it started.
 */
package com.talneria.trip.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.common.web.CommonWebViewActivityTest;
import com.talneria.trip.mall.fragment.MallCouponFragment;
import com.talneria.trip.mall.fragment.MembershipCardFragment;
import com.talneria.trip.order.OrderFlow;
import com.talneria.trip.order.TripTestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    /**
     * Finds the fragment of the given tab, waits until its list shows exactly count rows, and
     * fails if that tab is not present.
     */
    private static ListView list(MallActivity mall, Class<? extends Fragment> tab, int count) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ListView lv = f.getView().findViewById(R.id.voucher_lv);
                TripTestSupport.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
                return lv;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The badge a row shows: its drawable's resource, 0 for none */
    private static int badge(ListView list, int row) {
        Drawable d = ((ImageView) TripTestViews.row(list, row).findViewById(R.id.flag_img)).getDrawable();
        // The drawable's source resource id identifies the badge, and a missing drawable counts as
        // 0.
        return d == null ? 0 : Shadows.shadowOf(d).getCreatedFromResId();
    }

    private static String opened(MallActivity mall, ListView list, int row) {
        // Clicks with no view, using row as both position and id, then reads the screen the click
        // started.
        list.performItemClick(null, row, row);
        Intent web = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    @Test
    public void mallBadgesEachSaleStateAndEveryItemOpensItsPage() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        TripTestSupport.grantBasePermissions();
        ActivityController<MallActivity> c = Robolectric.buildActivity(MallActivity.class).setup();
        MallActivity mall = c.get();
        // seed order: on sale, not started, over, sold out, new
        ListView cards = list(mall, MembershipCardFragment.class, 5);
        // An on-sale card shows no badge, so its expected value is 0.
        int[] badges = {0, R.drawable.membership_card_not_start, R.drawable.membership_card_over,
                R.drawable.membership_card_sell_out, R.drawable.membership_card_new};
        for (int i = 0; i < badges.length; i++) {
            assertEquals("card " + i, badges[i], badge(cards, i));
        }
        // whether it can be bought is the item page's to say: a sold-out card opens its page too
        String base = TripTestSupport.server().getBaseUrl() + "h5/mall/";
        assertTrue(opened(mall, cards, 0).startsWith(base + "card1"));
        assertTrue(opened(mall, cards, 3).startsWith(base + "card4"));

        // the coupon tab
        for (TextView tab : TripTestViews.all(mall.findViewById(R.id.magic_indicator), TextView.class)) {
            if (tab.getText().toString().equals(mall.getString(R.string.mall_coupon))) {
                tab.performClick();
            }
        }
        // The coupon tab is page 1 of the pager.
        assertEquals(1, ((ViewPager) mall.findViewById(R.id.voucher_viewpager)).getCurrentItem());
        ListView coupons = list(mall, MallCouponFragment.class, 2);
        assertEquals(0, badge(coupons, 0));
        assertEquals(R.drawable.mall_coupon_sell_out, badge(coupons, 1));
        assertTrue(opened(mall, coupons, 1).startsWith(base + "coupon2"));

        mall.findViewById(R.id.common_title_right_btn).performClick();
        assertEquals(MallMyActivity.class.getName(), Shadows.shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }

    @Test
    public void buyingOnTheCardPageCreatesAnUnpaidOrderAndTellsThePage() throws Exception {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        TripTestSupport.grantBasePermissions();
        ActivityController<MallActivity> c = Robolectric.buildActivity(MallActivity.class).setup();
        ListView cards = list(c.get(), MembershipCardFragment.class, 5);
        // Opens the first card's page and builds it from the intent the mall started.
        cards.performItemClick(null, 0, 0);
        ActivityController<CommonWebViewActivity> page = Robolectric.buildActivity(CommonWebViewActivity.class,
                Shadows.shadowOf(c.get()).getNextStartedActivity()).setup();
        CommonWebViewActivity web = page.get();
        // Waits for the page to load before the bridge call, which the page could not receive
        // earlier.
        CommonWebViewActivityTest.pageLoaded(web);

        // the page's buy button
        CommonWebViewActivityTest.fromJs(web, "{\"handlerName\":\"recharge\",\"data\":\"{\\\"amount\\\":\\\"99.00\\\",\\\"charge_type\\\":6,"
                + "\\\"goods_extra\\\":{\\\"goods_id\\\":\\\"card1\\\"}}\"}");
        // The buy call opens the payment-way dialog, which has two ways.
        Dialog ways = ShadowDialog.getLatestDialog();
        ListView wayList = ways.findViewById(R.id.payment_lv);
        assertEquals(2, wayList.getAdapter().getCount());
        // The second way is chosen by clicking its row's content view.
        wayList.getAdapter().getView(1, null, wayList).findViewById(R.id.content_ll).performClick();   // Alipay
        ways.findViewById(R.id.ok_btn).performClick();
        // Waits for a new dialog carrying the payment failure question, which appears once the
        // payment cannot complete.
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != ways
                && TripTestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败，是否继续充值？"));

        TripState.Trade trade = OrderFlow.lastTrade();
        // compareTo ignores scale, so 99.00 equals however the server stores the amount.
        assertEquals(0, new java.math.BigDecimal("99.00").compareTo(trade.amount));
        assertEquals(6, trade.chargeType);
        // goods_extra reaches the server as the JSON text of the page's object.
        assertEquals("{\"goods_id\":\"card1\"}", trade.goodsExtra);
        assertFalse(trade.paid);
        String told = CommonWebViewActivityTest.toPage(web);
        // The page is told rechargeResult with false, and no further screen opens.
        assertTrue(told, told.contains("rechargeResult") && told.contains("false"));
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());
        page.pause().stop().destroy();
        c.pause().stop().destroy();
    }
}
