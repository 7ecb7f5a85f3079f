/*
 * Tests the accident rescue path against the in-memory TripState server. A user's order is put
 * into use, an accident is reported through CreateAccidentModel, and CarHelpDialog's urgency entry
 * routes by the claim's state. It opens the create screen when there is no claim, the claim flow
 * while one is open, and the result page once it is settled. The public helpers usingOrder and
 * report are reused by other tests to set up orders and claims. urgency and started poll the
 * activity's queue of started intents, because routing happens only after a server answer.
 */
package com.talneria.trip.dutydetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.activity.AccidentFlowTest;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarHelpDialog;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.car.CarUsingFragment;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderActivity;
import com.talneria.trip.createaccident.model.CreateAccidentModel;
import com.talneria.trip.createaccident.protocol.RescueAddInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccidentRescueTest {

    /** An order of the user, picked up now (the rental screens are another job's test) */
    @SuppressWarnings("unchecked")
    public static String usingOrder(String phone, int carIndex) throws Exception {
        // Reaches TripState's private usersByPhone, cars and reserve by reflection, since the
        // shown test code has no other way to create an order. An out-of-range carIndex, or a
        // phone with no user, fails here.
        TripState s = TripTestSupport.server().getState();
        Field users = TripState.class.getDeclaredField("usersByPhone");
        users.setAccessible(true);
        Field cars = TripState.class.getDeclaredField("cars");
        cars.setAccessible(true);
        // carIndex picks from the car map's values in iteration order, so tests use different
        // indexes to give different users different cars.
        TripState.Car car = new ArrayList<>(((Map<String, TripState.Car>) cars.get(s)).values()).get(carIndex);
        Method reserve = TripState.class.getDeclaredMethod("reserve", TripState.User.class, TripState.Car.class);
        reserve.setAccessible(true);
        // The order is reserved and changed inside the state's own monitor. It is marked in use
        // with a pick time 600 seconds before now.
        synchronized (s) {
            TripState.Order o = (TripState.Order) reserve.invoke(s, ((Map<String, TripState.User>) users.get(s)).get(phone), car);
            o.status = TripState.ORDER_USING;
            o.pickTime = System.currentTimeMillis() / 1000 - 600;
            car.order = null;
            return o.id;
        }
    }

    /**
     * Writes n temporary .jpg files of three bytes each and returns their paths; n of 0 gives an
     * empty list.
     */
    private static List<String> photos(int n) throws Exception {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("acd", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
            list.add(f.getPath());
        }
        return list;
    }

    /**
     * Calls rescureAdd with fixed report values, the given order id and pics photo files, then
     * waits for the listener and returns its response unchecked. Callers read getMessage when the
     * server refuses, for example when only one photo is sent.
     */
    public static Response<RescueAddInfo> report(String orderId, int pics) throws Exception {
        // A one-element array lets the anonymous listener hand its response out to the waiting
        // code.
        final Response<?>[] result = new Response<?>[1];
        new CreateAccidentModel().rescureAdd("", orderId, "0", "2024-05-01 10:00", "人民路口", "120.1", "30.2", "1", photos(pics),
                new OnResponseListener<RescueAddInfo>() {
                    @Override
                    public void onResponse(Response<RescueAddInfo> response) {
                        result[0] = response;
                    }
                });
        TripTestSupport.await(() -> result[0] != null);
        @SuppressWarnings("unchecked")
        Response<RescueAddInfo> r = (Response<RescueAddInfo>) result[0];
        return r;
    }

    /**
     * Triggers the urgency routing for the order, then waits for whatever screen it starts and
     * returns that intent.
     */
    private static Intent urgency(Activity host, String orderId) {
        new CarHelpDialog(host).toUrgency(orderId, null);
        final Intent[] next = new Intent[1];
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void accidentIsReportedThenFollowedInTheRescueCentre() throws Exception {
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login("13900007001");
        String orderId = usingOrder("13900007001", 0);
        AccidentRescueListActivity list = Robolectric.buildActivity(AccidentRescueListActivity.class).setup().get();

        Intent create = urgency(list, orderId);
        assertEquals(CreateAccidentOrderActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(orderId, create.getStringExtra("order_id"));

        // Reporting through the model creates the claim that the list shows after onRefresh
        // reloads it.
        String rescureId = report(orderId, 2).getData().getRescureId();
        list.onRefresh();
        ListView lv = (ListView) list.findViewById(R.id.accident_rescue_list);
        // Waits for three list rows. Tapping row 1 starts the detail screen with the new rescue
        // id.
        TripTestSupport.await(() -> lv.getAdapter().getCount() == 3);
        lv.performItemClick(null, 1, 0);
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(rescureId, detail.getStringExtra(AccidentRescueListActivity.RESCURE_ID));

        DutyDealDetailActivity deal = Robolectric.buildActivity(DutyDealDetailActivity.class, detail).setup().get();
        RecyclerView rv = (RecyclerView) deal.findViewById(R.id.processing_progress_rv);
        TripTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // the intent the progress row "identify_duty" builds (AccidentProcessListAdapter)
        Intent base = new Intent(deal, CheckFaultBaseInfoActivity.class).putExtra("edit_tag", false).putExtra("rescure_id", rescureId);
        CheckFaultBaseInfoActivity info = Robolectric.buildActivity(CheckFaultBaseInfoActivity.class, base).setup().get();
        TextView address = (TextView) info.findViewById(R.id.report_accident_address_txt);
        // The read-only base info page loads the address sent with the report.
        TripTestSupport.await(() -> "人民路口".contentEquals(address.getText()));

        // With a claim now open for the order, the same urgency call starts the claim flow instead
        // of the create screen.
        assertEquals(AccidentFlowMainActivity.class.getName(), urgency(list, orderId).getComponent().getClassName());
    }

    @Test
    public void inUsePanelUrgencyButtonRoutesByTheClaimStatus() throws Exception {
        // Static field, so the finally block restores 500 even if an assertion fails.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        CarTestSupport.start();
        TripState.Order o = CarTestSupport.using("1001", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        try {
            // Each poll advances the main looper by 100 ms, so MainActivity's timed work can run
            // until the in-use panel is present.
            TripTestSupport.await(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return CarTestSupport.panel(main.get(), CarUsingFragment.class) != null;
            });
            View panel = CarTestSupport.panel(main.get(), CarUsingFragment.class).getView();
            // Clearing the queue ensures started() returns the intent from the urgency tap, not
            // one queued while MainActivity started.
            Shadows.shadowOf(main.get()).clearNextStartedActivities();
            CarTestSupport.click(panel, R.id.urgency_btn);
            Intent create = started(main.get());
            assertEquals(CreateAccidentOrderActivity.class.getName(), create.getComponent().getClassName());
            assertEquals(o.id, create.getStringExtra("order_id"));
            // The create intent carries the order's pick time, pick address and short id; here the
            // short id equals the order id.
            assertEquals(o.pickTime, create.getLongExtra("pick_car_time", 0));
            assertEquals("黄龙体育中心停车场", create.getStringExtra("pick_car_address"));
            assertEquals(o.id, create.getStringExtra("short_id"));

            // a settled claim of the order opens its result
            String rescueId = report(o.id, 2).getData().getRescureId();
            // Setting processStatus 3 on the server record makes the next tap open
            // AccidentProcessSuccActivity with that rescue id.
            AccidentFlowTest.rescueOf(rescueId).processStatus = 3;
            CarTestSupport.click(panel, R.id.urgency_btn);
            Intent done = started(main.get());
            assertEquals(AccidentProcessSuccActivity.class.getName(), done.getComponent().getClassName());
            assertEquals(rescueId, done.getStringExtra("rescure_id"));
        } finally {
            main.pause().stop().destroy();
            BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
        }
    }

    private static Intent started(Activity host) {
        final Intent[] next = new Intent[1];
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void reportAndCheckErrorsShowTheServerMessage() throws Exception {
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login("13900007002");
        String orderId = usingOrder("13900007002", 1);
        // The same order: one photo is refused, two succeed, and a third report while that claim
        // is open is refused with another message.
        assertEquals("请至少上传两张事故照片", report(orderId, 1).getMessage());
        assertTrue(report(orderId, 2).isSuccess());
        assertEquals("该订单已有处理中的事故", report(orderId, 3).getMessage());

        AccidentRescueListActivity host = Robolectric.buildActivity(AccidentRescueListActivity.class).setup().get();
        Shadows.shadowOf(host).clearNextStartedActivities();
        // An unknown order id only shows the server message in a custom toast with tips_text, and
        // no screen is started.
        new CarHelpDialog(host).toUrgency("999999", null);
        TripTestSupport.await(() -> ShadowToast.showedCustomToast("订单不存在", R.id.tips_text));
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }
}
