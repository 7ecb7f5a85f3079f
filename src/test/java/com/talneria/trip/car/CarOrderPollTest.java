package com.talneria.trip.car;

import android.content.Intent;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.car.activity.OrderPayConfirmActivity;
import com.talneria.trip.common.net.NetStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.TripState;

import static org.junit.Assert.assertEquals;

/** J-car-order-poll: the home screen follows the current order's status. */
@RunWith(RobolectricTestRunner.class)
public class CarOrderPollTest {

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
    }

    @Test
    public void usingOrderEndedElsewhereOpensPayConfirm() throws Exception {
        TripState.Order o = CarTestSupport.using("1002", true);
        CarUsingFragment panel = CarTestSupport.home(CarUsingFragment.class);
        assertEquals("浙A·D1002", CarTestSupport.text(panel.getView(), R.id.license_txt));

        synchronized (TripTestSupport.server().getState()) {
            o.status = TripState.ORDER_WAITING_PAY;
            o.car.order = null;
        }
        // regaining the network refetches at once instead of waiting for the 10 s poll
        EventBus.getDefault().post(new NetStatusEvent(-1, 1));
        final Intent[] next = new Intent[1];
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(AppContext.get()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(OrderPayConfirmActivity.class.getName()));
        assertEquals(o.id, next[0].getStringExtra("extra_order_id"));
    }
}
