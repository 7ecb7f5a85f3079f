/*
 * Robolectric tests of the in-use home screen's return flow: parking markers on the map, selecting
 * one, the return check, and the recommendation of another parking. Each test seeds an in-use
 * order with ReturnSteps.usingOrder. It then opens MainActivity through openHome and drives taps,
 * waiting on results with TripTestSupport.await. Two tests destroy the home screen while holding
 * the server state's monitor, so the pending answer can only be handled after the screen is gone.
 * mMain is shared by openHome and tearDown, and a test that destroys the screen itself sets it to
 * null so it is not destroyed twice.
 */
package com.talneria.trip.car;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.activity.CarReturnCheckActivity;
import com.talneria.trip.car.activity.ReturnSteps;
import com.talneria.trip.eventbus.RecommendReturnParkingEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Return parkings on the in-use map, a chosen or recommended one, and the return check against it */
@RunWith(RobolectricTestRunner.class)
public class CarReturnParkingTest {

    @Before
    public void setUp() {
        ReturnSteps.setUp();
    }

    @After
    public void tearDown() {
        // Null when a test has already destroyed the screen itself, so a second pause/stop/destroy
        // never runs on it.
        if (mMain != null) {
            // the map's order and parking polls run on timer threads until the screen is gone
            mMain.pause().stop().destroy();
        }
        ReturnSteps.tearDown();
    }

    /**
     * Set by openHome and read by tearDown; tests that close the home screen early reset it to
     * null.
     */
    private ActivityController<MainActivity> mMain;

    /** The home screen as the launcher opens it, once the in-use panel is up */
    private CarUsingFragment openHome() throws InterruptedException {
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        // Polls for at most 10 s of wall time. Each round advances the main looper by 100 ms and
        // sleeps 10 ms, so answers from other threads can post in between.
        long end = System.currentTimeMillis() + 10000;
        CarUsingFragment panel;
        // The panel fragment can be found before its view is created, so both it and its view must
        // be non-null before returning.
        while ((panel = CarTestSupport.panel(mMain.get(), CarUsingFragment.class)) == null || panel.getView() == null) {
            assertTrue("no in-use panel", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return panel;
    }

    /**
     * Matches the title exactly, so an id of 10 never matches parking 101. Returns null until the
     * map has drawn the marker, and callers wait on a non-null result.
     */
    private static Marker marker(BaiduMap map, int parkingId) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ("parking_" + parkingId).equals(((Marker) o).getTitle())) {
                return (Marker) o;
            }
        }
        return null;
    }

    private static CarMapUsingView usingView(CarMapFragment map) {
        try {
            // The view is held only in a private field, and it stays null until the map builds it;
            // the await in the test depends on that null.
            Field f = CarMapFragment.class.getDeclaredField("mCarMapUsingView");
            f.setAccessible(true);
            return (CarMapUsingView) f.get(map);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails without callers
            // having to declare a checked exception.
            throw new AssertionError(e);
        }
    }

    private static int selected(CarMapUsingView view) {
        // -1 stands for no selection, so an await comparing against a real id stays false until
        // something is selected.
        return view.hasSelectParking() ? view.getSelectParking().getParkingPlaceId() : -1;
    }

    @Test
    public void returnCheckAnsweredAfterHomeIsClosedDoesNotCrash() throws InterruptedException {
        ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        CarUsingFragment panel = openHome();
        TripTestSupport.idle();
        MainActivity main = mMain.get();
        Dialog loading;
        // the server answers only once the user has left the home screen
        synchronized (TripTestSupport.server().getState()) {
            panel.getView().findViewById(R.id.return_car_btn).performClick();
            // The latest dialog right after the tap is the loading one, because the answer is held
            // back by the monitor.
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            mMain.pause().stop().destroy();
            mMain = null;
        }
        // The loading dialog closes once the late answer is handled on the destroyed screen. No
        // screen may be started from it then.
        TripTestSupport.await(() -> !loading.isShowing());
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void returnParkingsAnsweredAfterHomeIsClosedDoNotCrash() throws InterruptedException {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        CarMapFragment map = (CarMapFragment) openHome().getParentFragment();
        TripTestSupport.idle();
        // the server answers only once the user has left the home screen
        synchronized (TripTestSupport.server().getState()) {
            // Asks for the parkings directly on the map fragment, with no tap, so the only pending
            // request is this one.
            map.getAllReturnParking(orderId);
            mMain.pause().stop().destroy();
            mMain = null;
        }
        // Keeps processing for 3 s of wall time so the late answer is surely delivered; the test
        // passes if nothing throws meanwhile.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TripTestSupport.idle();
        }
    }

    @Test
    public void chosenParkingIsCheckedOnReturnAndRecommendationPicksOneNearby() throws InterruptedException {
        ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        CarUsingFragment panel = openHome();
        CarMapFragment map = (CarMapFragment) panel.getParentFragment();
        BaiduMap baiduMap = map.mapView.getMap();
        // Both the using view and parking 102's marker must exist before a tap can select it.
        TripTestSupport.await(() -> usingView(map) != null && marker(baiduMap, 102) != null);
        CarMapUsingView using = usingView(map);

        // first tap selects the parking with its live details (car/dot_parking)
        baiduMap.clickMarker(marker(baiduMap, 102));
        TripTestSupport.await(() -> selected(using) == 102);
        assertNotNull(using.getSelectParking().getDotParkingInfo());

        // the phone stands at parking 101, too far from the chosen 102: check_park answers 1065 in a dialog
        panel.getView().findViewById(R.id.return_car_btn).performClick();
        // The wait also requires msg_txt, so that only the message dialog is accepted and not a
        // loading dialog that happens to be the latest.
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg_txt) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("车辆不在还车网点附近，请到网点内还车", ((TextView) error.findViewById(R.id.msg_txt)).getText().toString());
        // A failed check keeps the user on the home screen: no return-check screen is started.
        assertNull(Shadows.shadowOf(panel.getActivity()).peekNextStartedActivity());
        error.dismiss();

        // "return elsewhere" asks for a recommendation: the free parking nearest to the pick-up one
        EventBus.getDefault().post(new RecommendReturnParkingEvent());
        TripTestSupport.await(() -> selected(using) == 101);
        // ten spots, one car parked (the other is out on this ride): nine to return to
        TextView spots = map.getView().findViewById(R.id.parking_layout).findViewById(R.id.car_num_txt);
        // Waits for the text because the spot count may arrive in a later answer than the one that
        // selected the parking.
        TripTestSupport.await(() -> "可还9辆".equals(spots.getText().toString()));
        // Lets pending answers finish, so the return tap checks against parking 101 and not a
        // half-updated selection.
        TripTestSupport.idle();
        panel.getView().findViewById(R.id.return_car_btn).performClick();
        TripTestSupport.await(() -> Shadows.shadowOf(panel.getActivity()).peekNextStartedActivity() != null);
        Intent check = Shadows.shadowOf(panel.getActivity()).getNextStartedActivity();
        assertEquals(CarReturnCheckActivity.class.getName(), check.getComponent().getClassName());
        // The parking id is passed to the check screen as a string extra.
        assertEquals("101", check.getStringExtra("extra_parking_id"));

        // a second tap on the selected parking offers navigation to it
        PackageInfo gaode = new PackageInfo();
        // Installing a package of this name makes the navigation dialog offer it, and the
        // resulting intent is asserted to target that package.
        gaode.packageName = "com.autonavi.minimap";
        Shadows.shadowOf(AppContext.get().getPackageManager()).installPackage(gaode);
        baiduMap.clickMarker(marker(baiduMap, 101));
        ShadowDialog.getLatestDialog().findViewById(R.id.top_txt).performClick();
        Intent nav = Shadows.shadowOf(panel.getActivity()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("黄龙体育中心停车场"));
    }
}
