/*
 * Robolectric tests of the in-use panel on the home screen: the car's details, the running time
 * and cost, and the arrears reminder. Each test gives the seeded user an in-use order with
 * CarTestSupport.using, then opens the home through home(). Changing the order's pickTime on the
 * server and resuming the screen makes the panel fetch the order again. The reminder test checks
 * that its dialog waits for ACTION_SHOW_MAIN and then leads to PersonalRechargeActivity.
 */
package com.talneria.trip.car;

import android.content.Intent;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.util.ServerTimeUtils;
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

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The using panel of the home screen, its running time and cost, and the arrears reminder. */
@RunWith(RobolectricTestRunner.class)
public class CarUsingTest {

    /**
     * Set by home() and destroyed in tearDown.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
        // a fresh process takes the server time from its first answer; the previous test's sync is on another clock
        Field synced = ServerTimeUtils.class.getDeclaredField("lastUpdateTime");
        synced.setAccessible(true);
        synced.setLong(null, 0);
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
    }

    private CarUsingFragment home() {
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        // Runs the looper past the delay before the map is shown, then waits until the in-use
        // panel has a view.
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarUsingFragment.class) != null
                && CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView() != null);
        return CarTestSupport.panel(mMain.get(), CarUsingFragment.class);
    }

    /** Minutes of the panel's running time ("1分钟30秒") */
    private static int shownMinutes(CarUsingFragment panel) {
        String time = CarTestSupport.text(panel.getView(), R.id.timer_txt);
        assertTrue(time, time.matches("\\d+分钟\\d+秒"));
        return Integer.parseInt(time.substring(0, time.indexOf('分')));
    }

    @Test
    public void panelShowsTheRideAndItsCostTicking() throws Exception {
        // The order starts 90 s into the ride (see CarTestSupport.using), with the car's password
        // shown because opened is true.
        TripState.Order o = CarTestSupport.using("1002", true);
        CarUsingFragment panel = home();
        assertEquals("浙A·D1002", CarTestSupport.text(panel.getView(), R.id.license_txt));
        assertEquals("64%", CarTestSupport.text(panel.getView(), R.id.batter_txt));
        assertEquals("密码：582047", CarTestSupport.text(panel.getView(), R.id.tv_pwd));
        // 90 s picked up at 0.50 per started minute, 8折 on this car
        assertEquals("0.80元", CarTestSupport.text(panel.getView(), R.id.cost_txt).replace(" ", ""));
        int minutes = shownMinutes(panel);

        // the time ticks on the phone's clock; the cost follows the server's when the order is fetched again
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Sixty seconds on the looper's clock add exactly one shown minute.
        assertEquals(minutes + 1, shownMinutes(panel));
        synchronized (TripTestSupport.server().getState()) {
            // The ride is now 150 s long, which is 3 started minutes: 3 × 0.50 × 0.8 = 1.20.
            o.pickTime -= 60;
        }
        // Pausing and resuming makes the panel fetch the order again, so the new cost is awaited
        // rather than read at once.
        mMain.pause().resume();
        TripTestSupport.await(() -> "1.20元".equals(CarTestSupport.text(panel.getView(), R.id.cost_txt).replace(" ", "")));
    }

    @Test
    public void rideBeyondTheBalanceRemindsOnceTheSplashIsGoneAndLeadsToRecharge() throws Exception {
        TripState.Order o = CarTestSupport.using("1002", true);
        synchronized (TripTestSupport.server().getState()) {
            // 3600 s plus the first 90 s is 3690 s, which is 62 started minutes: 62 × 0.50 × 0.8 =
            // 24.80, all of it beyond a balance of 0.
            o.pickTime -= 60 * 60;   // 62 minutes at 0.50 8折, with a balance of 0
        }
        // a phone up for more than the reminder's 20 s quiet time (the test clock starts at boot)
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        home();
        TripTestSupport.idle();
        // held back while the splash covers the home
        assertFalse(CarTestSupport.dialogShows("当前费用已超出账户余额24.80元，请及时充值"));
        mMain.get().onAction(MainActivity.ACTION_SHOW_MAIN, null);
        // Once the main screen is shown, the held reminder appears.
        assertTrue(CarTestSupport.dialogShows("当前费用已超出账户余额24.80元，请及时充值"));

        // The right button is the one that leads to recharging.
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        Intent next = Shadows.shadowOf(mMain.get()).getNextStartedActivity();
        assertEquals(PersonalRechargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
