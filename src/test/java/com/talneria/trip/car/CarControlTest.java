/*
 * Tests unlocking, locking and honking from the home screen's order panels against the shared test
 * server. Each test seeds an order through CarTestSupport and reads the car's state back from the
 * same TripState objects. home builds MainActivity, runs the main looper past the car map delay
 * and waits until the wanted panel fragment has a view. It keeps the controller in mMain so
 * tearDown can destroy it. setUp sets BaseActivity's double-click interval to zero so repeated
 * taps within one test are not dropped, and tearDown sets it back to 500.
 */
package com.talneria.trip.car;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Unlock, lock and horn through car/car_ctrl from the home screen's order panels. */
@RunWith(RobolectricTestRunner.class)
public class CarControlTest {

    /**
     * Set by home; stays null in a test that never opens the home screen, which is why tearDown
     * checks it.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            // Runs the activity down through its whole lifecycle so it cannot keep receiving
            // answers in the next test.
            mMain.pause().stop().destroy();
        }
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /** The home screen with the order panel of the given type; destroyed after the test */
    private <T extends Fragment> T home(Class<T> panel) {
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        // Moves the main looper on by the delay after which the home screen shows the car map, so
        // the order panel gets attached.
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        // Both the fragment and its view must exist before a click can find its buttons.
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), panel) != null
                && CarTestSupport.panel(mMain.get(), panel).getView() != null);
        return CarTestSupport.panel(mMain.get(), panel);
    }

    @Test
    public void inUsePanelUnlocksLocksAndHonks() throws Exception {
        // The returned order shares its car with the server, so setting locked here and reading it
        // after a click shows what the server did.
        TripState.Order o = CarTestSupport.using("1002", true);
        o.car.locked = true;
        CarUsingFragment panel = home(CarUsingFragment.class);

        CarTestSupport.click(panel.getView(), R.id.unlock_btn);
        TripTestSupport.await(() -> "开锁成功".equals(TripTestSupport.toast()));
        assertFalse(o.car.locked);

        CarTestSupport.click(panel.getView(), R.id.lock_btn);
        TripTestSupport.await(() -> "锁车成功".equals(TripTestSupport.toast()));
        assertTrue(o.car.locked);

        CarTestSupport.click(panel.getView(), R.id.whistle_btn);
        TripTestSupport.await(() -> "鸣笛成功，请留意车辆位置".equals(TripTestSupport.toast()));
    }

    @Test
    public void lowBatteryUnlockAsksThenForcesTheDoorOpen() throws Exception {
        // For car 1003 the unlock first asks, through a dialog whose right button forces the door
        // open; until that button is tapped the car stays locked.
        TripState.Order o = CarTestSupport.using("1003", true);
        CarUsingFragment panel = home(CarUsingFragment.class);

        CarTestSupport.click(panel.getView(), R.id.unlock_btn);
        // The label is read from resources, so the check holds whatever text the app shows.
        String openAnyway = panel.getString(R.string.car_map_open_door_force_dialog_right_btn);
        TripTestSupport.await(() -> CarTestSupport.dialogShows(openAnyway));
        assertTrue(o.car.locked);
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        TripTestSupport.await(() -> "开锁成功".equals(TripTestSupport.toast()));
        assertFalse(o.car.locked);
    }

    @Test
    public void offlineCarTriesItsBluetoothKeyAndReportsTheFailure() throws Exception {
        // Car 2001 does not answer online, so the unlock falls back to its bluetooth key.
        TripState.Order o = CarTestSupport.using("2001", true);
        CarUsingFragment panel = home(CarUsingFragment.class);
        TripState s = TripTestSupport.server().getState();

        CarTestSupport.click(panel.getView(), R.id.unlock_btn);
        TripTestSupport.await(() -> !s.bluetoothReports.isEmpty());
        // the key's token came from the server; no key answers, so 3002 is reported with its address
        assertFalse(o.bluetoothToken.isEmpty());
        // The server stores the report as the order id, then 3002, 1 and the key's address, joined
        // by colons.
        assertEquals(o.id + ":3002:1:C8:FD:19:20:01:7A", s.bluetoothReports.get(0));
        // The failed bluetooth attempt leaves the car locked.
        assertTrue(o.car.locked);
    }

    @Test
    public void reservePanelFindsTheCarByHorn() throws Exception {
        // A reservation rather than an order in use, so the home shows the reserve panel.
        CarTestSupport.reserve("1001");
        CarReserveFragment panel = home(CarReserveFragment.class);
        CarTestSupport.click(panel.getView(), R.id.find_btn);
        TripTestSupport.await(() -> "鸣笛成功，请留意车辆位置".equals(TripTestSupport.toast()));
        // Honking to find the car does not change the reservation's status.
        assertEquals(TripState.ORDER_RESERVE, CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE).status);
    }

    @Test
    public void unlockWhileOwingMoneyOffersRechargeAndKeepsTheCarLocked() throws Exception {
        TripState.Order o = CarTestSupport.using("1002", true);
        o.car.locked = true;
        // A negative balance makes the unlock show the arrears dialog instead of opening the car.
        o.user.balance = new BigDecimal("-12.50");
        CarUsingFragment panel = home(CarUsingFragment.class);

        CarTestSupport.click(panel.getView(), R.id.unlock_btn);
        TripTestSupport.await(() -> CarTestSupport.dialogShows("账户欠费，请充值后开锁"));
        assertTrue(o.car.locked);
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        // The dialog's right button starts the recharge screen from the panel's activity.
        Intent next = Shadows.shadowOf(panel.getActivity()).getNextStartedActivity();
        assertEquals(PersonalRechargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
