/*
 * Robolectric tests of the door photo check that precedes the first unlock of a ride. startUsing
 * gives a home screen whose in-use panel shows a ride on a locked car, tapUnlock presses the
 * panel's unlock button and returns the started intent, open builds the check screen from it, and
 * photo answers each camera request. mOrder is the server's own record, so the tests read the
 * car's lock, the opened flag and the received images directly from it. tearDown closes the
 * screens and restores the double-click interval.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.car.CarUsingFragment;
import com.talneria.trip.car.UploadCarImgService;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.db.DbManager;
import com.talneria.trip.db.PickCarImgInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first unlock of a ride goes through the photo check, then unlocks through the in-use panel; the photos are uploaded in the background. */
@RunWith(RobolectricTestRunner.class)
public class VerifyingTheDoorTest {

    /**
     * The home screen; replaced when a test starts a second ride.
     */
    private ActivityController<MainActivity> mMain;
    /**
     * Stays null until open is called, which tearDown checks.
     */
    private ActivityController<VerifyingTheDoorActivity> mDoor;
    /**
     * Server-side order record; its car, opened flag and images change as the app acts.
     */
    private TripState.Order mOrder;

    @Before
    public void setUp() throws Exception {
        CarTestSupport.start();
        // Zeroed so taps in quick succession go through; tearDown restores it.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        // Car 1002 needs no side photos, as the first test checks with the hidden top section.
        startUsing("1002");
    }

    /** The home with the in-use panel of a ride on the car, not yet unlocked */
    private void startUsing(String carId) throws Exception {
        // Starts the ride on the server for the seeded user.
        mOrder = CarTestSupport.using(carId, false);
        // The car is locked on the server, so a successful unlock shows as locked turning false.
        mOrder.car.locked = true;
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(AppContext.get(), MainActivity.class)).setup();
        // Advances the main looper by the home screen's map delay, so the delayed car map and
        // panel appear.
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        // The panel fragment must be attached and have a view, because tapUnlock clicks inside
        // that view.
        TripTestSupport.await(() -> CarTestSupport.panel(mMain.get(), CarUsingFragment.class) != null
                && CarTestSupport.panel(mMain.get(), CarUsingFragment.class).getView() != null);
    }

    @After
    public void tearDown() {
        // Null when a test failed before opening the check screen.
        if (mDoor != null) {
            mDoor.pause().stop().destroy();
        }
        // Always set, since setUp called startUsing.
        mMain.pause().stop().destroy();
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    @Test
    public void firstUnlockReportsTheDamagePhotoThenOpensTheDoor() {
        // The first unlock does not unlock at once; it starts the check screen.
        Intent check = tapUnlock();
        assertEquals(VerifyingTheDoorActivity.class.getName(), check.getComponent().getClassName());
        // The order id is passed as the "order_id" extra.
        assertEquals(mOrder.id, check.getStringExtra("order_id"));
        VerifyingTheDoorActivity door = open(check);
        // The side-photo section is hidden for this car.
        assertEquals(View.GONE, door.findViewById(R.id.verifying_the_door_top_ll).getVisibility());

        RecyclerView grid = door.findViewById(R.id.choose_accident_pics_gv);
        // Measured and laid out as in ReturnSteps.takePhoto, so item 0 is bound and clickable.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Item 0's default picture area opens the camera, which photo then answers.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.default_pic_ll).performClick();
        photo(door);
        // After one photo the grid holds two items.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Confirming sends the unlock; the screen finishes once the server has opened the car.
        door.findViewById(R.id.confirmOpenDoorTxt).performClick();
        TripTestSupport.await(door::isFinishing);
        assertFalse(mOrder.car.locked);
        assertTrue(mOrder.opened);

        // the photo is kept with the report's auth code, and the upload service sends it in the background
        TripTestSupport.await(() -> Shadows.shadowOf(AppContext.get()).peekNextStartedService() != null);
        // getNextStartedService removes the queued intent.
        assertEquals(UploadCarImgService.class.getName(),
                Shadows.shadowOf(AppContext.get()).getNextStartedService().getComponent().getClassName());
        DbManager db = AppRuntime.getManager(IManagerName.MANAGER_DB);
        // The record saved for this order's photo.
        PickCarImgInfo saved = db.getPickCarImgInfoDao().loadAll().get(0);
        assertEquals(mOrder.id, saved.getOrderId());
        assertEquals(1, saved.getFaultImg().size());
        // The auth code begins with "P" plus the order id; the assertion message shows the actual
        // code.
        assertTrue(saved.getAuthCode(), saved.getAuthCode().startsWith("P" + mOrder.id));
        // Robolectric does not run started services, so the test creates the service and sends it
        // one start command itself, with flags 0 and start id 1.
        ServiceController<UploadCarImgService> upload = Robolectric.buildService(UploadCarImgService.class).create().startCommand(0, 1);
        // The service stops itself once it has sent everything.
        TripTestSupport.await(() -> Shadows.shadowOf(upload.get()).isStoppedBySelf());
        upload.destroy();
        // The server received exactly one image, labelled with the auth code and ":fault_img".
        assertEquals(Collections.singletonList(saved.getAuthCode() + ":fault_img"), mOrder.images);
        // The local record is deleted once uploaded, so it is not sent again.
        assertTrue(db.getPickCarImgInfoDao().loadAll().isEmpty());
    }

    @Test
    public void withSidePhotosRequiredTheDoorOpensOnlyAfterAllThree() throws Exception {
        // The home from setUp is closed before a second ride is set up.
        mMain.pause().stop().destroy();
        // Ends the seeded user's live orders so a new one can start on car 1001.
        CarTestSupport.endLiveOrders(TripTestSupport.SEED_PHONE);
        startUsing("1001");   // a car the server asks side photos of
        Intent check = tapUnlock();
        VerifyingTheDoorActivity door = open(check);
        // This car shows the side-photo section.
        assertEquals(View.VISIBLE, door.findViewById(R.id.verifying_the_door_top_ll).getVisibility());
        door.findViewById(R.id.main_driving_side_fl).performClick();
        photo(door);
        door.findViewById(R.id.sideways_fl).performClick();
        // Two of the three side photos are taken.
        photo(door);

        door.findViewById(R.id.confirmOpenDoorTxt).performClick();
        TripTestSupport.idle();
        // With only two side photos the confirm tap only shows this toast, and the car stays
        // locked.
        assertEquals("请先拍摄3张现场照片", TripTestSupport.toast());
        assertTrue(mOrder.car.locked);

        door.findViewById(R.id.rear_side_of_body_fl).performClick();
        // The third side photo is what lets confirm proceed.
        photo(door);
        door.findViewById(R.id.confirmOpenDoorTxt).performClick();
        TripTestSupport.await(door::isFinishing);
        assertFalse(mOrder.car.locked);
    }

    private Intent tapUnlock() {
        CarUsingFragment panel = CarTestSupport.panel(mMain.get(), CarUsingFragment.class);
        CarTestSupport.click(panel.getView(), R.id.unlock_btn);
        // Consumes the intent the unlock tap started from the home screen.
        return ReturnSteps.nextStarted(mMain.get());
    }

    private VerifyingTheDoorActivity open(Intent intent) {
        // Kept in mDoor so tearDown can destroy it.
        mDoor = Robolectric.buildActivity(VerifyingTheDoorActivity.class, intent).setup();
        return mDoor.get();
    }

    /** Answers the camera the screen opened with a new file */
    private static void photo(Activity door) {
        // The preceding click must have started the camera, or nextStarted fails.
        Intent camera = ReturnSteps.nextStarted(door);
        Shadows.shadowOf(door).receiveResult(camera, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ReturnSteps.photo("door"))));
        TripTestSupport.idle();
    }
}
