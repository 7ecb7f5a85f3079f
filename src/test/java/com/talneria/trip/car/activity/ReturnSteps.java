/*
 * Static helpers that put a Robolectric test into a logged-in user with a live car order, and that
 * make the app's listener-based requests synchronous. setUp must run first because it starts the
 * server and logs in; tearDown restores the static double-click interval that setUp zeroes. call
 * runs any request and polls until its listener fires, and usingOrder builds on phoneAt and call
 * to reserve and pick up a car. photo and takePhoto answer a screen's camera request with a
 * temporary file.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.OrderCarInfo;
import com.talneria.trip.car.protocol.OrderStatus;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps shared by the return/pay job tests: a logged-in user with an order in the wanted state. */
public final class ReturnSteps {
    /** Parking 102 (one floor "1F") holds car 1003; parking 101 (floors B1, B2) holds 1001 and 1002 */
    public static final double[] PARKING_101 = {30.270, 120.139};
    /**
     * Both arrays are {latitude, longitude}: phoneAt reads index 0 as latitude, while usingOrder
     * passes them to orderCar in reverse order, parking[1] then parking[0].
     */
    public static final double[] PARKING_102 = {30.278, 120.127};

    /**
     * Only static helpers, so no instances.
     */
    private ReturnSteps() {
    }

    /** Fresh server, permissions, the seeded user logged in; no double-click guard between the test's own taps */
    public static void setUp() {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        // DOUBLE_CLICK_INTERVAL is a static shared by every test in the JVM, so with 0 quick
        // successive performClick calls all register, and tearDown must put it back.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    public static void tearDown() {
        // Restores 500, so a test that calls setUp must call this too or later tests run without
        // the guard.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /** Runs one app model request and waits for its answer */
    public static <T> Response<T> call(Consumer<OnResponseListener<T>> request) {
        // A one-element array lets the anonymous listener store the answer, since it may only
        // capture effectively final locals.
        final Object[] box = new Object[1];
        request.accept(new OnResponseListener<T>() {
            @Override
            public void onResponse(Response<T> response) {
                box[0] = response;
            }
        });
        // Blocks until the listener has stored a response; the unchecked cast below is needed
        // because the box holds Object.
        TripTestSupport.await(() -> box[0] != null);
        @SuppressWarnings("unchecked")
        Response<T> response = (Response<T>) box[0];
        return response;
    }

    /** The phone's location fix, as the location SDK hands it to the app */
    public static void phoneAt(double[] latLng) {
        BDLocation location = new BDLocation();
        location.setLatitude(latLng[0]);
        location.setLongitude(latLng[1]);
        location.setLocationDescribe("在停车场附近");
        MyLocationManager manager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // Cleared before the fix is set, so the manager does not keep a failed state alongside the
        // new location.
        manager.setLocationFailed(false);
        manager.setLocation(location);
    }

    /** Reserves and picks up a car through the app's CarModel with the phone at its parking; the order id */
    public static String usingOrder(String carId, double[] parking) {
        // The phone is placed at the parking first, so the order is made from where the car
        // stands.
        phoneAt(parking);
        CarModel model = new CarModel();
        // Longitude goes before latitude here; the other arguments are passed as fixed values.
        Response<OrderCarInfo> order = call(l -> model.orderCar(carId, parking[1], parking[0], 1, false, "", 0, false, 0, l));
        // The server's message is the assertion text, so a refused order shows why.
        assertTrue(order.getMessage(), order.isSuccess());
        String orderId = order.getData().getOrderId();
        // The typed lambda parameter fixes T for the generic call, which cannot be inferred from
        // the listener alone.
        assertTrue(call((OnResponseListener<java.util.Map<String, Object>> l) -> model.pickCar(orderId, l)).isSuccess());
        return orderId;
    }

    public static int orderStatus(String orderId) {
        // As in usingOrder, the explicit parameter type picks T; getData is read straight away, so
        // the request is expected to succeed.
        Response<OrderStatus> status = call((OnResponseListener<OrderStatus> l) -> new CarModel().getOrderStatus(orderId, l));
        return status.getData().getOrderStatus();
    }

    /** Text of the app's latest (custom view) toast */
    public static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent from the shadow's queue, so each call returns the next
        // screen started and a second call does not see the same one.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /** A small image file standing in for a camera shot */
    public static File photo(String name) {
        try {
            // The nanoTime prefix keeps two files with the same name apart.
            File file = new File(System.getProperty("java.io.tmpdir"), "trip-" + System.nanoTime() + "-" + name + ".png");
            // Removed when the JVM exits, so runs do not pile up files.
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Only eight fixed bytes are written; the file is not a complete image.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
            }
            return file;
        } catch (IOException e) {
            // Wrapped as unchecked so callers need not declare IOException.
            throw new IllegalStateException(e);
        }
    }

    /** Taps photo slot `slot` of an image grid and answers the camera with a new file */
    public static void takePhoto(Activity activity, RecyclerView grid, int slot) {
        // Robolectric lays nothing out by itself; measuring at 1080 wide and up to 1920 high, then
        // laying out, makes the RecyclerView bind its visible items so findViewByPosition can
        // return them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Null for a slot that was not laid out, which the next assertion reports.
        View item = grid.getLayoutManager().findViewByPosition(slot);
        assertNotNull("no photo slot " + slot, item);
        item.findViewById(R.id.img).performClick();
        // The tap must have started the camera, otherwise nextStarted fails here.
        Intent camera = nextStarted(activity);
        // Delivers the result as if the camera returned, with the temp file's Uri as data.
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("slot" + slot))));
        // Runs the main-looper work the result posted, so the grid shows the photo before the test
        // goes on.
        TripTestSupport.idle();
    }
}
