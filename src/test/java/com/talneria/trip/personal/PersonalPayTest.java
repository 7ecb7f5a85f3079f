/*
 * Robolectric tests for the pay ways of a recharge, the Alipay no-deposit setting and the
 * supplement-deposit flows. Each test logs in a seeded user and starts screens through the
 * StartedScreens rule, or through an ActivityController handed to it with add.
 * PersonalWalletTest.lastTrade reads the test server's latest trade to see which order the app
 * made. Payment is completed on the server side with markChargePaid. The app only notices when it
 * asks again, either on resuming the recharge screen or when the car's order button is tapped
 * again. Pay-result and pay-way dialogs are found as the latest dialog and driven through their
 * buttons.
 */
package com.talneria.trip.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarListFragment;
import com.talneria.trip.car.CarMapFragment;
import com.talneria.trip.car.activity.CarSetConfirmActivity;
import com.talneria.trip.common.web.NetComPayWebViewActivity;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.personal.activity.NoDepositAuthActivity;
import com.talneria.trip.personal.activity.PaySettingActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.personal.activity.PersonalSettingActivity;
import com.talneria.trip.personal.activity.SupplementDepositActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import server.TripState;

import static com.talneria.trip.personal.PersonalWalletTest.lastTrade;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay ways of a recharge (RechargeHelper), the Alipay no-deposit setting and a supplement deposit. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPayTest {
    /** Seeded: verified, deposit paid, asked for 100.00 more deposit, Alipay agreement signed */
    private static final String SUPPLEMENT_PHONE = "13800000002";

    @Rule
    public final StartedScreens mScreens = new StartedScreens();

    @Before
    public void setUp() {
        // Grants the base permissions before every test, ahead of any screen start.
        TripTestSupport.grantBasePermissions();
    }

    @Test
    public void rechargeGoesByPayWayWechatMissingThenCmbPage() throws Exception {
        TripState.User u = PersonalWalletTest.verifiedUser("13900000111", 1);
        com.talneria.trip.car.activity.ReturnSteps.phoneAt(com.talneria.trip.car.activity.ReturnSteps.PARKING_101);   // where the seed's offers hold
        ActivityController<PersonalRechargeActivity> c = Robolectric.buildActivity(PersonalRechargeActivity.class).setup();
        mScreens.add(c);
        PersonalRechargeActivity recharge = c.get();
        GridView amounts = recharge.findViewById(R.id.charge_amount_btn_gv);
        TripTestSupport.await(() -> amounts.getAdapter().getCount() == 4);   // the seed's amounts, 100 chosen
        ListView ways = recharge.findViewById(R.id.payment_lv);
        // Three pay ways are listed, with the first, WeChat, selected at the start; index 2 is the
        // card way chosen further down.
        assertEquals(3, ways.getAdapter().getCount());

        // the first way offered is WeChat, which is not installed: no order is made
        TripTestViews.click(recharge.findViewById(R.id.to_charge_txt));
        assertEquals(recharge.getString(R.string.personal_recharge_wechat_not_install_toast), TripTestSupport.toast());
        // No trade exists yet, so the missing app was detected before any order reached the
        // server.
        assertTrue(lastTrade() == null);

        // CMB card pay without the bank's app opens its H5 page; back from it the trade is still unpaid
        TripTestViews.click(ways.getAdapter().getView(2, null, ways).findViewById(R.id.content_ll));
        TripTestViews.click(recharge.findViewById(R.id.to_charge_txt));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        TripTestSupport.await(() -> Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
        TripState.Trade first = lastTrade();
        // setScale(2) writes the amount with two decimals, so a value of 100 compares as the text
        // 100.00.
        assertEquals("100.00", first.amount.setScale(2).toPlainString());
        assertEquals(1, first.chargeType);
        Intent bank = Shadows.shadowOf(recharge).getNextStartedActivity();
        assertEquals(NetComPayWebViewActivity.class.getName(), bank.getComponent().getClassName());
        // The bank page URL embeds the trade's outTradeNo.
        assertTrue(bank.getStringExtra("url").contains(first.outTradeNo));
        // pause then resume acts as coming back from the bank page; on resume the screen checks
        // the trade and, finding it unpaid, shows the failure dialog.
        c.pause().resume();
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg_txt) != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        // The dialog is kept so that its right_button can go on with the payment below.
        assertEquals(recharge.getString(R.string.personal_to_charge_error), ((TextView) failed.findViewById(R.id.msg_txt)).getText().toString());

        // with the bank's app installed "go on" hands the new trade to it; paid there, the balance is credited
        PackageInfo cmb = new PackageInfo();
        cmb.packageName = "cmb.pb";
        // Registering this package with the shadow package manager makes the bank app appear
        // installed.
        Shadows.shadowOf(recharge.getPackageManager()).installPackage(cmb);
        TripTestViews.click(failed.findViewById(R.id.right_button));
        // The wait needs a trade other than the first, so going on creates a new order instead of
        // reusing the unpaid one.
        TripTestSupport.await(() -> lastTrade() != first && Shadows.shadowOf(recharge).peekNextStartedActivity() != null);
        TripState.Trade second = lastTrade();
        Intent app = Shadows.shadowOf(recharge).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        // The bank app is reached through ACTION_VIEW, with the new outTradeNo in its data.
        assertTrue(app.getDataString().contains(second.outTradeNo));
        // The server marks the second trade paid, and the assert requires the call to report
        // success.
        assertTrue(TripTestSupport.server().markChargePaid(second.outTradeNo));
        c.pause().resume();
        TripTestSupport.await(recharge::isFinishing);
        assertEquals(recharge.getString(R.string.personal_tocharge_success), TripTestSupport.toast());
        // the seed's 100 tier gives 5 %, as the page offered: credited as given
        assertEquals(0, new BigDecimal("105").compareTo(u.balance));
        Activity wallet = mScreens.start(com.talneria.trip.personal.activity.PersonalMyWalletActivity.class,
                new Intent(AppContext.get(), com.talneria.trip.personal.activity.PersonalMyWalletActivity.class));
        TripTestSupport.await(() -> "105.00".contentEquals(((TextView) wallet.findViewById(R.id.avail_txt)).getText()));
        TripTestViews.click(wallet.findViewById(R.id.wallet_ll));
        Activity balance = mScreens.start(com.talneria.trip.personal.activity.PersonalBalanceActivity.class,
                Shadows.shadowOf(wallet).getNextStartedActivity());
        TripTestSupport.await(() -> "5.00".contentEquals(((TextView) balance.findViewById(R.id.virtual_amount_txt)).getText()));
        // The balance splits into the 5.00 bonus and the 100.00 recharged, which add up to the
        // 105.00 shown in the wallet.
        assertEquals("100.00", ((TextView) balance.findViewById(R.id.recharge_amount_txt)).getText().toString());
    }

    private static boolean shows(ImageView view, int drawable) {
        // True only when the drawable was created from the given resource id; a null drawable
        // counts as not showing it.
        return view.getDrawable() != null && Shadows.shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
    }

    @Test
    public void paySettingClosesTheAlipayAgreementAndOpensItThroughNoDepositAuth() {
        TripTestSupport.login(SUPPLEMENT_PHONE);
        Activity settings = mScreens.start(PersonalSettingActivity.class, new Intent(AppContext.get(), PersonalSettingActivity.class));
        TripTestViews.click(settings.findViewById(R.id.setting_pay_ll));
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        // The settings' pay row opens PaySettingActivity, and the same intent is reused below to
        // open it twice.
        assertEquals(PaySettingActivity.class.getName(), open.getComponent().getClassName());

        Activity pay = mScreens.start(PaySettingActivity.class, open);
        ImageView status = pay.findViewById(R.id.status_img);
        // The signed agreement shows the on image; tapping it closes the agreement, and the image
        // turns off.
        TripTestSupport.await(() -> shows(status, R.drawable.ali_pay_no_deposit_status_on));
        TripTestViews.click(status);
        TripTestSupport.await(() -> shows(status, R.drawable.ali_pay_no_deposit_status_off));

        // A fresh PaySettingActivity reads the state again, showing that the closing was saved and
        // not only drawn.
        Activity again = mScreens.start(PaySettingActivity.class, open);
        ImageView off = again.findViewById(R.id.status_img);
        TripTestSupport.await(() -> shows(off, R.drawable.ali_pay_no_deposit_status_off));
        TripTestViews.click(off);
        // With the agreement off, a tap starts NoDepositAuthActivity instead of switching the
        // image.
        TripTestSupport.await(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(NoDepositAuthActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void carNeedingMoreDepositOpensTheSupplementPageAndOrdersOncePaid() throws Exception {
        TripTestSupport.login(SUPPLEMENT_PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        mScreens.add(main);
        // Car 101's order button gives the intent it started, here the supplement page because
        // more deposit is due.
        Intent next = CarTestSupport.tapOrderButton(main.get(), 101);
        assertEquals(SupplementDepositActivity.class.getName(), next.getComponent().getClassName());
        // The page URL carries the missing amount, the seed's 100.00.
        assertTrue(next.getStringExtra("url").contains("amount=100.00"));

        Activity page = mScreens.start(SupplementDepositActivity.class, next);
        // A deposit_freeze bridge call with type 1 opens the pay-way dialog; type 2, in the next
        // test, orders at once.
        PersonalWalletTest.jsCall(page, "deposit_freeze", "{\"type\":1,\"amount\":\"100.00\"}");
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView ways = choose.findViewById(R.id.payment_lv);
        TripTestViews.click(ways.getAdapter().getView(1, null, ways).findViewById(R.id.content_ll));   // Alipay
        TripTestViews.click(choose.findViewById(R.id.ok_btn));
        TripTestSupport.await(() -> lastTrade() != null);
        TripState.Trade trade = lastTrade();
        // Supplement trades are recorded with chargeType 4, unlike the recharge's 1.
        assertEquals(4, trade.chargeType);
        assertEquals("100.00", trade.amount.setScale(2).toPlainString());
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != choose);   // Alipay answers unpaid: "go on?"
        // While unpaid, the supplement page stays open.
        assertTrue(!page.isFinishing());

        assertTrue(TripTestSupport.server().markChargePaid(trade.outTradeNo));
        // Once the server has the trade paid, the same order button leads to the confirm screen
        // instead of the supplement page.
        assertEquals(CarSetConfirmActivity.class.getName(), CarTestSupport.tapOrderButton(main.get(), 101).getComponent().getClassName());
    }

    @Test
    public void supplementByPreAuthorisationIsRecordedUnpaidUntilPaid() throws Exception {
        TripTestSupport.login(SUPPLEMENT_PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        mScreens.add(main);
        Activity page = mScreens.start(SupplementDepositActivity.class, CarTestSupport.tapOrderButton(main.get(), 101));
        // type 2 makes the trade straight away, with no pay-way dialog.
        PersonalWalletTest.jsCall(page, "deposit_freeze", "{\"type\":2,\"amount\":\"100.00\"}");
        TripTestSupport.await(() -> lastTrade() != null);
        TripState.Trade trade = lastTrade();
        assertEquals(4, trade.chargeType);
        assertEquals("100.00", trade.amount.setScale(2).toPlainString());
        // Before payment the order button still opens the supplement page, so a recorded trade
        // alone does not count as paid.
        assertEquals(SupplementDepositActivity.class.getName(), CarTestSupport.tapOrderButton(main.get(), 101).getComponent().getClassName());

        assertTrue(TripTestSupport.server().markChargePaid(trade.outTradeNo));
        // After markChargePaid the same button reaches the confirm screen, as in the paid Alipay
        // case.
        assertEquals(CarSetConfirmActivity.class.getName(), CarTestSupport.tapOrderButton(main.get(), 101).getComponent().getClassName());
    }
}
