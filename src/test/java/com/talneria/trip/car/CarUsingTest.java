package com.talneria.trip.car;

import com.talneria.trip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J-car-in-use: the using panel of the home screen and its running cost. */
@RunWith(RobolectricTestRunner.class)
public class CarUsingTest {

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
    }

    @Test
    public void panelShowsTheRideAndItsCost() throws Exception {
        CarTestSupport.using("1002", true);
        CarUsingFragment panel = CarTestSupport.home(CarUsingFragment.class);
        assertEquals("浙A·D1002", CarTestSupport.text(panel.getView(), R.id.license_txt));
        assertEquals("64%", CarTestSupport.text(panel.getView(), R.id.batter_txt));
        assertEquals("1.00元", CarTestSupport.text(panel.getView(), R.id.cost_txt).replace(" ", ""));
    }
}
