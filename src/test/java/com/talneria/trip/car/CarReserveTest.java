/*
 * Exercises ordering a car from the home's parking sheet through the package screen.
 * tapOrderButton opens the home once per test and returns the intent the car's order button
 * started; openConfirm builds CarSetConfirmActivity from that intent and waits for its content.
 * The tests edit the seed user and server orders beforehand so send_order succeeds or is refused,
 * then check the dialog, toast or screen each refusal leads to. Controllers are kept in fields so
 * tearDown destroys whatever was opened.
 */
package com.talneria.trip.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.activity.CarSetConfirmActivity;
import com.talneria.trip.car.activity.OrderPayConfirmActivity;
import com.talneria.trip.car.activity.ReturnSteps;
import com.talneria.trip.car.protocol.CarSpendingInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A car's order button in the parking sheet, the package screen, send_order and its error routing. */
@RunWith(RobolectricTestRunner.class)
public class CarReserveTest {

    /**
     * Created on the first tapOrderButton call and reused by later calls in the same test
     */
    private ActivityController<MainActivity> mMain;
    private ActivityController<CarSetConfirmActivity> mConfirm;

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
        // Sticky events left by an earlier test would otherwise be delivered to the new screens as
        // they register
        EventBus.getDefault().removeAllStickyEvents();
        // Static and shared by all tests: zero lets taps in quick succession count; tearDown
        // restores 500
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void tearDown() throws InterruptedException {
        if (mConfirm != null) {
            mConfirm.pause().stop().destroy();
        }
        if (mMain != null) {
            // Twenty rounds of idling with 15 ms sleeps, about 300 ms, let pending responses land
            // before the home is destroyed
            for (int i = 0; i < 20; i++) {
                TripTestSupport.idle();
                Thread.sleep(15);
            }
            mMain.pause().stop().destroy();
        }
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    @Test
    public void orderButtonToConfirmReservesAndHomeShowsTheReservation() throws Exception {
        Intent confirm = tapOrderButton(101);
        assertEquals(CarSetConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        String carId = confirm.getStringExtra("car_id");

        CarSetConfirmActivity screen = openConfirm(confirm);
        assertEquals("免费保留15分钟", CarTestSupport.text(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt));
        // Tapping the button sends the order; the screen finishes only once the server accepts it
        CarTestSupport.click(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt);
        TripTestSupport.await(screen::isFinishing);

        TripState.Order o = CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE);
        assertEquals(TripState.ORDER_RESERVE, o.status);
        assertEquals(carId, o.car.id);
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals(o.id, result.getStringExtra("order_id"));

        // Robolectric does not return the result to the home by itself, so it is handed back as
        // the started activity's result
        Shadows.shadowOf(mMain.get()).receiveResult(confirm, Activity.RESULT_OK, result);
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarReserveFragment.class) != null);
    }

    @Test
    public void hourPackageIsBilledByItThenByTheMinuteAndShownWhileInUse() throws Exception {
        CarSetConfirmActivity screen = openConfirm(tapOrderButton(101));
        RecyclerView rules = screen.findViewById(R.id.package_rule_rv);
        // the seed's hour package: 12.00 per hour, 2 to 8 hours, 2 to start with
        hourRow(rules).performClick();
        // the row shows the package's own 24.00 at once: wait for the server's price (the loading ends)
        TripTestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing()
                && "24.00".equals(CarTestSupport.text(hourRow(rules), R.id.pre_cost_txt)));
        // Each tap adds an hour at 12.00: 2 hours is 24.00, 3 is 36.00, 4 is 48.00
        hourRow(rules).findViewById(R.id.add_txt).performClick();
        TripTestSupport.await(() -> "36.00".equals(CarTestSupport.text(hourRow(rules), R.id.pre_cost_txt)));
        hourRow(rules).findViewById(R.id.add_txt).performClick();
        TripTestSupport.await(() -> "48.00".equals(CarTestSupport.text(hourRow(rules), R.id.pre_cost_txt)));
        assertEquals("超出4小时后按分钟计费", CarTestSupport.text(hourRow(rules), R.id.pre_tip_txt));
        CarTestSupport.click(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt);
        TripTestSupport.await(screen::isFinishing);

        // picked up (the pick-up screen is another test's) 5 hours ago, less half a minute
        TripState.Order o = CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE);
        synchronized (TripTestSupport.server().getState()) {
            o.status = TripState.ORDER_USING;
            // pickTime in seconds is 4 h 59 min 30 s ago, e.g. now 100000 gives 82030; past the 4
            // package hours that is 59.5 minutes, which the 66.00 total counts as 60
            o.pickTime = System.currentTimeMillis() / 1000 - 5 * 3600 + 30;
        }
        // Closes the first home and nulls it so tearDown skips it; the new home reads the ride as
        // in use at start
        mMain.pause().stop().destroy();
        mMain = null;
        View panel = CarTestSupport.home(CarUsingFragment.class).getView();
        assertEquals("小时套餐（4小时）", CarTestSupport.text(panel, R.id.package_name_txt));
        // 4 hours for 48.00, then 60 minutes at 0.30
        assertEquals("66.00元", CarTestSupport.text(panel, R.id.cost_txt).replace(" ", ""));

        // Places the phone at parking 101 so the return there is accepted
        ReturnSteps.phoneAt(ReturnSteps.PARKING_101);
        assertTrue(ReturnSteps.call((OnResponseListener<CarSpendingInfo> l) -> new CarModel().returnCar(o.id, 101, "B1", "", "", false, l)).isSuccess());
        // The pay screen is opened directly with the order id instead of through the home
        View pay = Robolectric.buildActivity(OrderPayConfirmActivity.class, new Intent(AppContext.get(), OrderPayConfirmActivity.class)
                .putExtra("extra_order_id", o.id)).setup().get().getWindow().getDecorView();
        TripTestSupport.await(() -> "66.00".equals(CarTestSupport.text(pay, R.id.order_detail_real_pay_money_txt)));
        assertEquals("48.00", CarTestSupport.text(pay, R.id.order_detail_set_money_txt));
        // The bill splits into the package's 48.00 and 18.00 for the minutes past it
        assertEquals("18.00", CarTestSupport.text(pay, R.id.order_detail_during_money_txt));
    }

    /** The package list's second row, the hour package, laid out so it can be tapped */
    private static View hourRow(RecyclerView rules) {
        // Robolectric does not lay out the list by itself; without scrolling, measuring and laying
        // out at 1080×1920, findViewByPosition(1) returns null
        rules.scrollToPosition(1);
        rules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rules.layout(0, 0, 1080, rules.getMeasuredHeight());
        return rules.getLayoutManager().findViewByPosition(1);
    }

    @Test
    public void aSecondOrderMeanwhileShowsTheConflict() throws Exception {
        CarSetConfirmActivity screen = openConfirm(tapOrderButton(101));
        // A reservation made on the server while the package screen is open, so send_order then
        // finds an order in progress
        CarTestSupport.reserve("1003");

        CarTestSupport.click(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt);
        TripTestSupport.await(() -> CarTestSupport.dialogShows("您已有进行中的订单"));
        assertTrue(!screen.isFinishing());
        // The conflicting order is still the latest, so no second order was made
        assertEquals("1003", CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE).car.id);
    }

    @Test
    public void aLowCreditScoreAsksBeforeOrdering() throws Exception {
        // A score of 50 is under the 60 the dialog names, so the app asks before sending the order
        TripTestSupport.server().getState().user(TripTestSupport.SEED_PHONE).powerScore = 50;
        CarSetConfirmActivity screen = openConfirm(tapOrderButton(101));
        CarTestSupport.click(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt);
        TripTestSupport.await(() -> CarTestSupport.dialogShows("您的信用分为50分，低于60分，是否继续用车？"));
        // Nothing is ordered until the user answers the dialog
        assertTrue(CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE) == null);
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        TripTestSupport.await(screen::isFinishing);
        assertEquals(TripState.ORDER_RESERVE, CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE).status);
    }

    @Test
    public void anUnverifiedUserIsSentToIdentityAuth() throws Exception {
        // Switches to a user whose identity is not verified, so the order button goes to identity
        // editing
        TripTestSupport.login("13900000511");
        Intent next = tapOrderButton(101);
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedOrdersRouteToDepositAuthAndTheUnpaidOrder() throws Exception {
        TripState.User user = TripTestSupport.server().getState().user(TripTestSupport.SEED_PHONE);
        // With no deposit the button opens the deposit screen; with the deposit paid, audit status
        // 2 opens identity auth and 3 lets the package screen open
        user.depositStatus = 0;
        assertEquals(PersonalGuaranteeChargeActivity.class.getName(), tapOrderButton(101).getComponent().getClassName());
        user.depositStatus = 1;
        user.auditStatus = 2;
        assertEquals(PersonalIdentityAuthActivity.class.getName(), tapOrderButton(101).getComponent().getClassName());
        user.auditStatus = 3;

        // refused on send_order: a ride left unpaid meanwhile, then the deposit refunded meanwhile
        CarSetConfirmActivity screen = openConfirm(tapOrderButton(101));
        // An in-use order on car 1003 turned into an unpaid ride with its car freed, so send_order
        // is refused for the unpaid order
        TripState.Order unpaid = CarTestSupport.using("1003", true);
        synchronized (TripTestSupport.server().getState()) {
            unpaid.status = TripState.ORDER_WAITING_PAY;
            unpaid.car.order = null;
        }
        CarTestSupport.click(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt);
        TripTestSupport.await(() -> CarTestSupport.dialogShows("您有未支付的订单"));
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        // The dialog's right button opens that unpaid order's detail from the package screen
        Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unpaid.id, detail.getStringExtra("order_id"));

        // With the ride complete the unpaid refusal no longer applies, leaving only the missing
        // deposit
        unpaid.status = TripState.ORDER_COMPLETE;
        user.depositStatus = 0;
        CarTestSupport.click(screen.getWindow().getDecorView(), R.id.order_detail_confirm_txt);
        TripTestSupport.await(() -> "请先缴纳保证金".equals(TripTestSupport.toast()));
        assertTrue(!screen.isFinishing());
        // No new order was made: the latest is still the completed ride
        assertEquals(unpaid, CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE));
    }

    /** Home (opened once), then the order button of the first car of the parking; the screen started */
    private Intent tapOrderButton(int parkingId) {
        if (mMain == null) {
            mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        }
        return CarTestSupport.tapOrderButton(mMain.get(), parkingId);
    }

    private CarSetConfirmActivity openConfirm(Intent intent) {
        mConfirm = Robolectric.buildActivity(CarSetConfirmActivity.class, intent).setup();
        // The content layout becomes visible once the screen has loaded, and only then can its
        // button be tapped
        TripTestSupport.await(() -> mConfirm.get().findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        // Runs what is still queued on the looper, so the screen has settled before it is returned
        TripTestSupport.idle();
        return mConfirm.get();
    }
}
