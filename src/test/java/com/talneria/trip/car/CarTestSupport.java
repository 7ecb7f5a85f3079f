/*
 * Static helpers shared by the car job tests. start logs the seeded user in and clears their live
 * orders; reserve and using then create an order through the app's CarModel and edit it on the
 * shared server. home and panel find the map's bottom panel, which sits one level down in the
 * child fragments of MainActivity's fragments. endLiveOrders and latestOrder read TripState's
 * private order list by reflection, always under the state's monitor. tapOrderButton walks from a
 * parking marker through the car sheet to the order button and returns the screen that tap
 * started. start must run before reserve or using, and home before any panel lookup.
 */
package com.talneria.trip.car;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.talneria.trip.order.TripTestViews;
import org.robolectric.Shadows;

import androidx.fragment.app.Fragment;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.protocol.OrderCarInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.TripState;

/** Helpers of the car job tests: the live orders of the seeded user, the home screen and its panels. */
public final class CarTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private CarTestSupport() {
    }

    /** Logged-in seeded user with no live order */
    public static void start() throws Exception {
        // Obtains the shared server before permissions and login; the returned value is not used
        // here.
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        // Tests share one server, so orders left over from earlier tests are ended before each new
        // one.
        endLiveOrders(TripTestSupport.SEED_PHONE);
    }

    /** Reserves a car through the app's model; returns the order id */
    public static String reserve(String carId) {
        // One-element array so the anonymous listener can hand back its answer; the await below
        // polls until it is set.
        final Response<?>[] res = new Response<?>[1];
        new CarModel().orderCar(carId, 120.139, 30.27, 1, false, "", 0, false, 0, new OnResponseListener<OrderCarInfo>() {
            @Override
            public void onResponse(Response<OrderCarInfo> response) {
                res[0] = response;
            }
        });
        TripTestSupport.await(() -> res[0] != null);
        // The answer must carry an OrderCarInfo; a reservation answered without data makes this
        // line throw.
        return ((OrderCarInfo) res[0].getData()).getOrderId();
    }

    /** Reserves and picks up a car on the server (the pick-up screen is another test's) */
    public static TripState.Order using(String carId, boolean opened) throws Exception {
        reserve(carId);
        // The newest order of the user is the one just reserved, since latestOrder reads from the
        // end of the list.
        TripState.Order o = latestOrder(TripTestSupport.SEED_PHONE);
        // Held while editing so the change cannot interleave with other code locking the same
        // state.
        synchronized (TripTestSupport.server().getState()) {
            o.status = TripState.ORDER_USING;
            // pickTime is in seconds. Setting it 90 s back gives a ride already 90 s long, the
            // figure the cost assertions in CarUsingTest work from.
            o.pickTime = System.currentTimeMillis() / 1000 - 90;
            o.opened = opened;
        }
        return o;
    }

    /** The home screen as the launcher leaves it, with the map's bottom panel of the given type shown */
    public static <T extends Fragment> T home(Class<T> panel) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppContext.get(), MainActivity.class)).setup().get();
        final Object[] found = new Object[1];
        long end = System.currentTimeMillis() + 10000;
        // found holds the current lookup so the loop condition can assign and test it. After 10 s
        // of wall time this throws, naming the panel class.
        while ((found[0] = panel(main, panel)) == null || ((Fragment) found[0]).getView() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + panel.getSimpleName() + " shown");
            }
            // the map comes up 300 ms after the screen; server answers arrive meanwhile
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            SystemClock.sleep(0);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Lets answers that arrived during the wait finish before the panel is handed to the test.
        TripTestSupport.idle();
        return panel.cast(found[0]);
    }

    /**
     * Searches only the child fragments of each top-level fragment, where the map keeps its bottom
     * panels. Returns the first instance of the class, or null if there is none.
     */
    public static <T extends Fragment> T panel(MainActivity main, Class<T> panel) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (panel.isInstance(c)) {
                    return panel.cast(c);
                }
            }
        }
        return null;
    }

    /** Taps a view after the app's double-tap guard (on the test clock) has passed */
    public static void click(View root, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(id).performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the latest dialog shows the text in one of its views */
    public static boolean dialogShows(String text) {
        // The latest dialog is checked for both presence and visibility before its whole view tree
        // is searched.
        return dialog() != null && dialog().isShowing() && shows(dialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView whose text equals the given one exactly. Other views are
     * leaves that count as no match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Ends every reserved or in-use order of the user (tests share one server), freeing the cars */
    @SuppressWarnings("unchecked")
    public static void endLiveOrders(String phone) throws Exception {
        TripState s = TripTestSupport.server().getState();
        // The orders list is a private field, so it is read by reflection, and always inside the
        // same monitor the server state uses.
        Field orders = TripState.class.getDeclaredField("orders");
        orders.setAccessible(true);
        synchronized (s) {
            for (TripState.Order o : (List<TripState.Order>) orders.get(s)) {
                // Reserved and in-use orders become cancelled; orders waiting for payment become
                // complete. Orders in any other state, and orders of other users, are left as they
                // are.
                if (o.user.phone.equals(phone) && (o.status == TripState.ORDER_RESERVE || o.status == TripState.ORDER_USING)) {
                    o.status = TripState.ORDER_CANCEL;
                    // Clearing the car's order link frees the car, so later tests can reserve it
                    // again.
                    o.car.order = null;
                } else if (o.user.phone.equals(phone) && o.status == TripState.ORDER_WAITING_PAY) {
                    o.status = TripState.ORDER_COMPLETE;
                }
            }
        }
    }

    /** The user's newest order on the server, or null */
    @SuppressWarnings("unchecked")
    public static TripState.Order latestOrder(String phone) throws Exception {
        TripState s = TripTestSupport.server().getState();
        Field orders = TripState.class.getDeclaredField("orders");
        orders.setAccessible(true);
        synchronized (s) {
            List<TripState.Order> list = (List<TripState.Order>) orders.get(s);
            // Walks from the end, so the most recently added order of that phone wins.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).user.phone.equals(phone)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /** The home's map, the parking's marker, then the order button of the first car in its sheet; the screen started */
    public static Intent tapOrderButton(MainActivity main, int parkingId) {
        // Advances the looper past MainActivity's delay before the map is shown, so the map
        // fragment exists.
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        CarMapFragment map = (CarMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        TripTestSupport.await(() -> findView(map) != null);
        // Shows the main screen as once the splash is gone, before the map is tapped.
        main.onAction(MainActivity.ACTION_SHOW_MAIN, null);
        BaiduMap baiduMap = map.mapView.getMap();
        TripTestSupport.await(() -> marker(baiduMap, parkingId) != null);
        // The marker is tapped only while no car list is up yet.
        if (carList(map) == null) {
            baiduMap.clickMarker(marker(baiduMap, parkingId));
        }
        TripTestSupport.await(() -> carList(map) != null);
        ListView list = (ListView) carList(map).getView().findViewById(R.id.car_list_view);
        // screens the home opened by itself (e.g. a new user's city choice) are not the tap's
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            TripTestSupport.idle();
        }
        TripTestViews.click(TripTestViews.row(list, 0).findViewById(R.id.car_btn));
        TripTestSupport.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    private static Object findView(CarMapFragment map) throws ReflectiveOperationException {
        Field f = CarMapFragment.class.getDeclaredField("mCarMapFindView");
        f.setAccessible(true);
        return f.get(map);
    }

    private static Fragment carList(CarMapFragment map) {
        // Returns null unless the bottom container holds an added ParkingCarListFragment, so a
        // sheet that is gone or of another kind counts as not shown.
        Fragment sheet = map.getChildFragmentManager().findFragmentById(R.id.bottom_content_layout);
        if (!(sheet instanceof ParkingCarListFragment) || !sheet.isAdded()) {
            return null;
        }
        // the sheet's pages live beside it, in the map's fragment manager
        for (Fragment f : map.getChildFragmentManager().getFragments()) {
            if (f instanceof CarListFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static Marker marker(BaiduMap map, int parkingId) {
        // Matches by prefix with a closing underscore. For id 10 the prefix is "parking_0_10_",
        // which cannot match a marker of parking 101 whose title begins "parking_0_101_".
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getTitle() != null
                    && ((Marker) o).getTitle().startsWith("parking_0_" + parkingId + "_")) {
                return (Marker) o;
            }
        }
        return null;
    }
}
