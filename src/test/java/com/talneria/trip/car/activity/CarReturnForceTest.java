/*
 * Robolectric tests of the return path when the car is not inside its parking: the failure page,
 * the force application by phone location, the forced return with floor, slot and photos, and the
 * pay page. Each step's activity is built from the intent the previous one started, which
 * ReturnSteps.nextStarted reads. returnFromPanel is the first link: it opens the home, places the
 * phone and taps return. failureIntent builds the failure page's intent directly, for tests that
 * start from that page.
 */
package com.talneria.trip.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.car.CarUsingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Failure page -> apply-force (phone location) -> forced return -> pay page */
@RunWith(RobolectricTestRunner.class)
public class CarReturnForceTest {

    @Before
    public void setUp() {
        ReturnSteps.setUp();
    }

    @After
    public void tearDown() {
        // Null unless returnFromPanel ran, since the other tests build their activities without
        // the home.
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        ReturnSteps.tearDown();
    }

    private ActivityController<MainActivity> mMain;

    /** The in-use panel's return button with the phone at `phone`, and the screen the check_park answer opens */
    private Intent returnFromPanel(double[] phone) {
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarUsingFragment.class) != null
                && CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView() != null);
        ReturnSteps.phoneAt(phone);
        CarTestSupport.click(CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView(), R.id.return_car_btn);
        TripTestSupport.await(() -> Shadows.shadowOf(mMain.get()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(mMain.get()).getNextStartedActivity();
    }

    /** The failure page as CarUsingFragment opens it for a check_park answer 1066 */
    private static Intent failureIntent(String orderId) {
        return new Intent(AppContext.get(), CarReturnFailureActivity.class).putExtra("extra_order_id", orderId)
                .putExtra("code", 1066).putExtra("reason", "车辆不在网点范围内").putExtra("suggest", "请把车停入网点")
                .putExtra("is_force", true).putExtra("bluetooth_return_car", false);
    }

    @Test
    public void notSolvedLeadsToForcedReturnAndPayPage() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        // 500 m north of parking 101: near it (a forced return is allowed) but outside its 200 m radius
        Intent failed = returnFromPanel(new double[]{30.2745, 120.139});
        assertEquals(CarReturnFailureActivity.class.getName(), failed.getComponent().getClassName());
        // The failure page is opened with code 1066.
        assertEquals(1066, failed.getIntExtra("code", 0));
        CarReturnFailureActivity failure = Robolectric.buildActivity(CarReturnFailureActivity.class, failed).setup().get();
        assertEquals("车辆距黄龙体育中心停车场约500米，不在网点范围内",
                ((TextView) failure.findViewById(R.id.car_return_return_failure_reason_txt)).getText().toString());
        // "Not solved" leads to the force application screen.
        failure.findViewById(R.id.car_return_return_failure_unsolve_txt).performClick();
        Intent applyForce = ReturnSteps.nextStarted(failure);
        assertEquals(CarReturnApplyForceActivity.class.getName(), applyForce.getComponent().getClassName());

        CarReturnApplyForceActivity apply = Robolectric.buildActivity(CarReturnApplyForceActivity.class, applyForce).setup().get();
        TextView place = apply.findViewById(R.id.car_return_force_location_txt);
        View looking = apply.findViewById(R.id.car_return_force_location_loading_pb);
        // a new location fix looks the parking up again: tap when a lookup has found it
        TripTestSupport.await(() -> {
            // The condition taps "next" as a side effect on each poll once the lookup is done and
            // shows the parking. The wait ends as soon as a screen has been started.
            if (looking.getVisibility() == View.GONE && "黄龙体育中心停车场".equals(place.getText().toString())) {
                apply.findViewById(R.id.car_return_force_next_txt).performClick();
            }
            return Shadows.shadowOf(apply).peekNextStartedActivity() != null;
        });
        Intent force = ReturnSteps.nextStarted(apply);
        assertEquals(CarReturnForceActivity.class.getName(), force.getComponent().getClassName());
        // The forced return is bound to parking 101 and to this order.
        assertEquals("101", force.getStringExtra("extra_place_id"));
        assertEquals(orderId, force.getStringExtra("extra_order_id"));

        CarReturnForceActivity forced = Robolectric.buildActivity(CarReturnForceActivity.class, force).setup().get();
        ListView floors = forced.findViewById(R.id.car_return_places_list);
        // The parking's floors load asynchronously; two entries are expected.
        TripTestSupport.await(() -> floors.getAdapter() != null && floors.getAdapter().getCount() == 2);
        View confirm = forced.findViewById(R.id.order_detail_confirm_txt);
        // Confirming with no floor chosen only shows a toast, and nothing is started.
        confirm.performClick();
        assertEquals(forced.getString(R.string.car_return_force_no_car_floor), TripTestSupport.toast());
        // Picks the second floor entry (position 1, id 1).
        floors.performItemClick(null, 1, 1);
        ((EditText) forced.findViewById(R.id.carport_serial_et)).setText("B2-07");
        RecyclerView carGrid = forced.findViewById(R.id.car_img_gv);
        // Fills three photo slots of the car grid before the second confirm.
        for (int slot = 0; slot < 3; slot++) {
            ReturnSteps.takePhoto(forced, carGrid, slot);
        }
        confirm.performClick();
        TripTestSupport.await(forced::isFinishing);
        Intent pay = ReturnSteps.nextStarted(forced);
        assertEquals(OrderPayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        // The server's status for the order changes to 9 after the forced return.
        assertEquals(9, ReturnSteps.orderStatus(orderId));
    }

    @Test
    public void failurePageWithoutForceOnlyOffersSolved() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        // With is_force false, the page hides "not solved" and offers only "solved".
        Intent intent = failureIntent(orderId).putExtra("is_force", false);
        CarReturnFailureActivity failure = Robolectric.buildActivity(CarReturnFailureActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, failure.findViewById(R.id.car_return_return_failure_solve_txt).getVisibility());
        assertFalse(failure.findViewById(R.id.car_return_return_failure_unsolve_txt).getVisibility() == View.VISIBLE);
        failure.findViewById(R.id.car_return_return_failure_solve_txt).performClick();
        // "Solved" finishes the page without starting anything.
        assertTrue(failure.isFinishing());
    }

    @Test
    public void phoneAwayFromParkingsOffersReturnApplication() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        // A location far from parking 101.
        ReturnSteps.phoneAt(new double[]{30.10, 120.50});
        Intent intent = new Intent(AppContext.get(), CarReturnApplyForceActivity.class)
                .putExtra("extra_order_id", orderId).putExtra("bluetooth_return_car", false);
        CarReturnApplyForceActivity apply = Robolectric.buildActivity(CarReturnApplyForceActivity.class, intent).setup().get();
        // The wait requires the right button, so the accepted dialog is the choice dialog and not
        // any earlier one.
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.right_button) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing is started until the user chooses in the dialog.
        assertNull(Shadows.shadowOf(apply).peekNextStartedActivity());
        // "apply for a return" is the dialog's right button
        dialog.findViewById(R.id.right_button).performClick();
        Intent next = ReturnSteps.nextStarted(apply);
        assertEquals(ApplyReturnCarActivity.class.getName(), next.getComponent().getClassName());
        // This screen receives the order id under "order_id", not under "extra_order_id" like the
        // others.
        assertEquals(orderId, next.getStringExtra("order_id"));
    }
}
