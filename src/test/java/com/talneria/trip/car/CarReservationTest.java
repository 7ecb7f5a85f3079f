/*
 * Drives the reserve panel's cancel and pick buttons through their confirmation dialogs and checks
 * the resulting order status on the server.
 */
package com.talneria.trip.car;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reserve panel of the home screen: cancel after confirming. */
@RunWith(RobolectricTestRunner.class)
public class CarReservationTest {

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
    }

    @Test
    public void cancelAfterConfirmFreesTheCar() throws Exception {
        CarTestSupport.reserve("1001");
        CarReserveFragment panel = CarTestSupport.home(CarReserveFragment.class);
        CarTestSupport.click(panel.getView(), R.id.cancel_btn);
        // In the cancel dialog the right button backs out, so the reservation stays
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        TripState.Order o = CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE);
        // Idles so a request, had one been sent, reaches the server before the status is checked
        TripTestSupport.idle();
        assertEquals(TripState.ORDER_RESERVE, o.status);

        CarTestSupport.click(panel.getView(), R.id.cancel_btn);
        // The left button confirms the cancel
        CarTestSupport.dialog().findViewById(R.id.left_button).performClick();
        TripTestSupport.await(() -> o.status == TripState.ORDER_CANCEL);
        // Cancelling also frees the car on the server
        assertTrue(o.car.order == null);
    }

    @Test
    public void electricCarPickUpDialogStartsTheRide() throws Exception {
        CarTestSupport.reserve("1001");
        CarReserveFragment panel = CarTestSupport.home(CarReserveFragment.class);
        CarTestSupport.click(panel.getView(), R.id.pick_btn);
        // In the pick-up dialog the right button confirms
        CarTestSupport.dialog().findViewById(R.id.right_button).performClick();
        TripState.Order o = CarTestSupport.latestOrder(TripTestSupport.SEED_PHONE);
        TripTestSupport.await(() -> o.status == TripState.ORDER_USING);
    }
}
