/*
 * Tests the change-car path: from the in-use panel on the main screen, through its intro dialog,
 * to the guidance screen listing parkings with other cars and filtering them by seats. It also
 * covers the guidance screen's answer for an order that is not in use. The controllers live in
 * fields so tearDown can take down whatever a test built. The static click interval is zeroed in
 * setUp and restored to 500 afterwards.
 */
package com.talneria.trip.car.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.car.CarUsingFragment;
import com.talneria.trip.common.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;

/** The in-use panel's change-car button, its intro dialog and the parkings with other cars. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCarGuidanceTest {

    /**
     * These are null when a test never builds that screen, which is why tearDown checks them
     * first.
     */
    private ActivityController<MainActivity> mMain;
    private ActivityController<ChangeCarGuidanceActivity> mGuide;

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
        // DOUBLE_CLICK_INTERVAL is a static shared by every activity. Zero lets the test's
        // back-to-back clicks register, and tearDown puts back 500 so later tests see the normal
        // value.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void tearDown() {
        if (mGuide != null) {
            // The guidance screen is destroyed before the main screen, the reverse of the order
            // they were opened.
            mGuide.pause().stop().destroy();
        }
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    @Test
    public void changeCarListsParkingsWithOtherCarsAndFiltersBySeats() throws Exception {
        TripState.Order o = CarTestSupport.using("1002", true);
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        // The main looper is advanced by SHOW_CAR_MAP_DELAY_TIME so delayed start-up work runs.
        // The test then waits until the panel fragment exists and has a view.
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarUsingFragment.class) != null
                && CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView() != null);
        CarUsingFragment panel = CarTestSupport.panel(mMain.get(), CarUsingFragment.class);

        CarTestSupport.click(panel.getView(), R.id.change_car_btn);
        assertEquals(true, CarTestSupport.dialogShows("换车指引"));
        // The dialog's left button starts the guidance screen, and its intent must carry the
        // in-use order's id.
        CarTestSupport.dialog().findViewById(R.id.left_button).performClick();
        Intent next = ReturnSteps.nextStarted(mMain.get());
        assertEquals(o.id, next.getStringExtra("extra_order_id"));

        ChangeCarGuidanceActivity guide = open(next);
        ListView dots = guide.findViewById(R.id.dotListLv);
        // 1001 at 101, 1003 at 102, 2001 at 201: every parking but the one of the car in use has one
        TripTestSupport.await(() -> dots.getAdapter().getCount() == 3);

        GridView seats = guide.findViewById(R.id.seatTypeGv);
        // The seat grid offers two types. Clicking position 1, with id 1, narrows the list from
        // three parkings to one.
        assertEquals(2, seats.getAdapter().getCount());
        seats.performItemClick(seats.getAdapter().getView(1, null, seats), 1, 1);
        // five seats and more: only 2001 at 201
        TripTestSupport.await(() -> dots.getAdapter().getCount() == 1);
    }

    @Test
    public void aRideThatEndedMeanwhileShowsTheServerMessage() throws Exception {
        // This reserved order is never put in use, so opening the guidance screen with it directly
        // gets the server's refusal. The toast shows that refusal text word for word.
        String orderId = CarTestSupport.reserve("1001");
        open(new Intent(AppContext.get(), ChangeCarGuidanceActivity.class).putExtra(CarUsingFragment.EXTRA_ORDER_ID, orderId));
        TripTestSupport.await(() -> "车辆不在使用中".equals(TripTestSupport.toast()));
    }

    private ChangeCarGuidanceActivity open(Intent intent) {
        // Keeping the controller in mGuide is what lets tearDown destroy this screen.
        mGuide = Robolectric.buildActivity(ChangeCarGuidanceActivity.class, intent).setup();
        return mGuide.get();
    }
}
