/*
 * Runs the home screen against the test server, changes the current order directly in the server
 * state, then fakes regaining the network so the home refetches the status at once, and waits for
 * the panel or screen it switches to. home() builds MainActivity and keeps its controller in mMain
 * so tearDown can destroy it. Every edit to server-side orders is made while holding the server
 * state's lock.
 */
package com.talneria.trip.car;

import android.content.Intent;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.activity.CarReturnApplyWaitingActivity;
import com.talneria.trip.car.activity.OrderPayConfirmActivity;
import com.talneria.trip.common.net.NetStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The home screen follows the current order's status. */
@RunWith(RobolectricTestRunner.class)
public class CarOrderPollTest {

    /**
     * Set only by home(); stays null in a test that never opens the home, which tearDown checks
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            // Walks the activity back down its lifecycle so it does not outlive the test
            mMain.pause().stop().destroy();
        }
    }

    /** The launcher's home past its splash, once the bottom panel of the given type shows */
    private <T extends androidx.fragment.app.Fragment> T home(Class<T> panel) {
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        // Advances the main looper past the splash delay so the delayed map display runs; without
        // it the bottom panel is never added
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        // The fragment can be found before its view exists, so both are awaited before the panel
        // is used
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), panel) != null
                && CarTestSupport.panel(mMain.get(), panel).getView() != null);
        mMain.get().onAction(MainActivity.ACTION_SHOW_MAIN, null);
        return CarTestSupport.panel(mMain.get(), panel);
    }

    /** Regaining the network refetches the status at once instead of waiting for the 10 s poll */
    private static void refetchStatus() {
        EventBus.getDefault().post(new NetStatusEvent(-1, 1));
    }

    @Test
    public void usingOrderEndedElsewhereOpensPayConfirm() throws Exception {
        // An in-use order on car 1002, whose plate the in-use panel shows
        TripState.Order o = CarTestSupport.using("1002", true);
        CarUsingFragment panel = home(CarUsingFragment.class);
        assertEquals("浙A·D1002", CarTestSupport.text(panel.getView(), R.id.license_txt));

        // Both fields change under the state's lock, so a request served in between never sees a
        // waiting-pay order still holding its car
        synchronized (TripTestSupport.server().getState()) {
            o.status = TripState.ORDER_WAITING_PAY;
            // Clearing the car's order frees the car, as when the ride ended from another device
            o.car.order = null;
        }
        refetchStatus();
        // One-element array because the lambda cannot assign a local; it keeps the last intent
        // popped
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll pops one, and other
        // started screens are skipped until pay confirm appears
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(AppContext.get()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(OrderPayConfirmActivity.class.getName()));
        assertEquals(o.id, next[0].getStringExtra("extra_order_id"));
    }

    @Test
    public void rideWithAReturnApplyWaitingForTheOperatorOpensItsWaitingScreen() throws Exception {
        TripState.Order o = CarTestSupport.using("1002", true);
        // applied for a return away from the parking (as ApplyReturnCarActivity sends it), then the app restarts
        com.talneria.trip.order.OrderFlow.post(TripTestSupport.server().getState().user(TripTestSupport.SEED_PHONE), "ticket/return_apply",
                "order_id", o.id, "return_place_id", "101", "latitude", "30.300", "longitude", "120.200");
        home(CarUsingFragment.class);
        final Intent[] next = new Intent[1];
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(AppContext.get()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(CarReturnApplyWaitingActivity.class.getName()));
        // The waiting screen reads the id from "order_id", not the pay screen's "extra_order_id"
        assertEquals(o.id, next[0].getStringExtra("order_id"));
    }

    @Test
    public void timedOutReservationGoesBackToFindingAndAPickedUpOneToUse() throws Exception {
        CarTestSupport.reserve("1001");
        TripState.Order o = CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE);
        home(CarReserveFragment.class);

        // a reservation past its end: the server times it out, the home says so and goes back to finding a car
        synchronized (TripTestSupport.server().getState()) {
            // appointEnd is in seconds; one second before now, e.g. now 1700000000 gives
            // 1699999999, so the reservation has already ended when the status is refetched
            o.appointEnd = System.currentTimeMillis() / 1000 - 1;
        }
        refetchStatus();
        TripTestSupport.await(() -> "已取消预约".equals(TripTestSupport.toast()));
        assertEquals(TripState.ORDER_RESERVE_TIME_OUT, o.status);
        // The reserve panel is gone and no screen was started: the home stays on finding a car
        assertNull(CarTestSupport.panel(mMain.get(), CarReserveFragment.class));
        assertNull(Shadows.shadowOf(mMain.get()).getNextStartedActivity());

        // a new reservation picked up on the server: reserve, then the in-use panel
        CarTestSupport.reserve("1002");
        refetchStatus();
        // The new reservation first shows its reserve panel before the pickup is simulated
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarReserveFragment.class) != null);
        synchronized (TripTestSupport.server().getState()) {
            TripState.Order next = CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE);
            next.status = TripState.ORDER_USING;
            // An in-use status with a pickup time of now is what the home reads as a car picked up
            next.pickTime = System.currentTimeMillis() / 1000;
        }
        refetchStatus();
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarUsingFragment.class) != null
                && CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView() != null);
        assertNull(CarTestSupport.panel(mMain.get(), CarReserveFragment.class));
        assertEquals("浙A·D1002", CarTestSupport.text(CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView(), R.id.license_txt));
    }
}
