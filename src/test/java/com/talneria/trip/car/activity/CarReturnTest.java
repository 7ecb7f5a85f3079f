/*
 * Drives the car-return flow under Robolectric: check screen, then confirm screen with photos,
 * then pay page. Each step builds the next screen from the intent the previous screen started,
 * which is read back with ReturnSteps.nextStarted. So the extras one screen writes are the only
 * input the next screen gets. The shared test state comes from ReturnSteps in setUp and tearDown,
 * and ReturnSteps.usingOrder gives each test its order id. Asynchronous answers are awaited with
 * TripTestSupport.await before any assertion that depends on them.
 */
package com.talneria.trip.car.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.UploadCarImgService;
import com.talneria.trip.car.protocol.CheckReturnCarInfo;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.db.DbManager;
import com.talneria.trip.db.ReturnCarImgInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Check the parking, choose floor, take photos, return, then the pay page */
@RunWith(RobolectricTestRunner.class)
public class CarReturnTest {

    @Before
    public void setUp() {
        ReturnSteps.setUp();
    }

    @After
    public void tearDown() {
        ReturnSteps.tearDown();
    }

    /** The return button's check_park answer becomes the check screen's intent, as CarUsingFragment builds it */
    private static Intent checkScreenIntent(String orderId) {
        // ReturnSteps.call turns the listener-based checkReturnCar into a returned Response, so
        // the test can assert on it in line. The arguments 0 and false are passed as they stand.
        Response<CheckReturnCarInfo> check = ReturnSteps.call(l -> new CarModel().checkReturnCar(orderId, 0, false, l));
        // The server's own message is the assertion text, so a refused check shows why it failed.
        assertTrue(check.getMessage(), check.isSuccess());
        Intent intent = new Intent(AppContext.get(), CarReturnCheckActivity.class);
        intent.putExtra("extra_order_id", orderId);
        // The parking id and name come from the server's check answer, not from constants. The
        // check screen therefore shows what the server said for this order.
        intent.putExtra("extra_parking_id", check.getData().getParkingPlaceId());
        intent.putExtra("extra_parking_name", check.getData().getParkingPlace());
        intent.putExtra("extra_flag_need_payment", false);
        return intent;
    }

    @Test
    public void returnAtParkingWithPhotosOpensPayPage() {
        // Car 1003 at PARKING_102 fixes the values asserted below: the parking name, the single
        // floor 1F, and id 102 in the next intent.
        String orderId = ReturnSteps.usingOrder("1003", ReturnSteps.PARKING_102);

        CarReturnCheckActivity check = Robolectric.buildActivity(CarReturnCheckActivity.class, checkScreenIntent(orderId)).setup().get();
        TextView parkingName = check.findViewById(R.id.return_car_parking_name_txt);
        // The name is filled in asynchronously, so the test waits for any text before it compares.
        TripTestSupport.await(() -> parkingName.getText().length() > 0);
        assertEquals("文三路数码港停车场", parkingName.getText().toString());
        // the only floor is chosen by itself
        assertEquals("1F", ((TextView) check.findViewById(R.id.chooseParkingFloorTxt)).getText().toString());
        // the parking wants the spot number: typed into the pop-up over the keyboard
        check.findViewById(R.id.choose_parking_no_ll).performClick();
        // The pop-up shows only after queued main-looper work runs. Advancing 400 ms lets that
        // happen before the latest pop-up window is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        PopupWindow popup = Shadows.shadowOf(AppContext.get()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.car_return_parking_et)).setText("A-018");
        popup.getContentView().findViewById(R.id.save_parking_remark_txt).performClick();
        // Saving the pop-up copies the typed spot, A-018, onto the check screen.
        assertEquals("A-018", ((TextView) check.findViewById(R.id.parking_number_txt)).getText().toString());
        check.findViewById(R.id.confirm_above_info_txt).performClick();
        Intent next = ReturnSteps.nextStarted(check);
        assertEquals(CarReturnConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The parking id given to the check screen, 102, is forwarded to the confirm screen.
        assertEquals(102, next.getIntExtra("extra_parking_id", 0));

        ActivityController<CarReturnConfirmActivity> controller = Robolectric.buildActivity(CarReturnConfirmActivity.class, next).setup();
        CarReturnConfirmActivity confirm = controller.get();
        TextView returnButton = confirm.findViewById(R.id.car_return_confirm_txt);
        returnButton.performClick();
        // The first click comes before any photo, so it only yields the picture prompt. The later
        // click is the one that finishes the screen.
        assertEquals(confirm.getString(R.string.apply_return_car_input_pic_info), TripTestSupport.toast());

        RecyclerView carGrid = confirm.findViewById(R.id.car_img_gv);
        // Slots 0 to 2 fill the car grid with three photos. This matches the "return_pic_num" of 3
        // that the recreate test passes.
        for (int slot = 0; slot < 3; slot++) {
            ReturnSteps.takePhoto(confirm, carGrid, slot);
        }
        returnButton.performClick();
        // The return request answers asynchronously and the screen finishes only after that
        // answer. The pay intent is read once isFinishing turns true.
        TripTestSupport.await(confirm::isFinishing);
        Intent pay = ReturnSteps.nextStarted(confirm);
        assertEquals(OrderPayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("extra_order_id"));

        // After a successful return the server reports status 9, the same value the
        // apply-at-parking test expects.
        assertEquals(9, ReturnSteps.orderStatus(orderId));

        // the photos are kept with the report's auth code for the background upload
        DbManager db = AppRuntime.getManager(IManagerName.MANAGER_DB);
        // The database is read only after a service start is queued, so the saved row is checked
        // once the screen has reached the upload step.
        TripTestSupport.await(() -> Shadows.shadowOf(AppContext.get()).peekNextStartedService() != null);
        // Only the first row is checked. It must hold this order, the three photos taken above,
        // and an auth code beginning with R followed by the order id.
        ReturnCarImgInfo saved = db.getReturnCarImgInfoDao().loadAll().get(0);
        assertEquals(orderId, saved.getOrderId());
        assertEquals(3, saved.getCarImg().size());
        assertTrue(saved.getAuthCode(), saved.getAuthCode().startsWith("R" + orderId));
        // getNextStartedService takes the same start that was only peeked at above.
        assertEquals(UploadCarImgService.class.getName(),
                Shadows.shadowOf(AppContext.get()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void photosTakenBeforeRecreateStillCountForReturn() {
        // This uses the same order and parking as the full-flow test but skips the check screen.
        // The confirm intent is built by hand with the values that screen sent there: parking 102,
        // floor 1F, spot A-018 and three pictures.
        String orderId = ReturnSteps.usingOrder("1003", ReturnSteps.PARKING_102);
        // the confirm screen as the check screen opens it for parking 102
        Intent next = new Intent(AppContext.get(), CarReturnConfirmActivity.class)
                .putExtra("extra_order_id", orderId).putExtra("extra_parking_id", 102).putExtra("floor", "1F")
                .putExtra("reamrk", "A-018").putExtra("coupon_id", "").putExtra("return_pic_num", 3)
                .putExtra("pay_service", false);
        ActivityController<CarReturnConfirmActivity> controller = Robolectric.buildActivity(CarReturnConfirmActivity.class, next).setup();
        CarReturnConfirmActivity confirm = controller.get();
        RecyclerView carGrid = confirm.findViewById(R.id.car_img_gv);
        for (int slot = 0; slot < 3; slot++) {
            ReturnSteps.takePhoto(confirm, carGrid, slot);
        }

        // the phone turns: the screen is built again
        controller.recreate();
        // Idling runs the main-looper work queued by the rebuild before the return button is
        // clicked.
        TripTestSupport.idle();
        CarReturnConfirmActivity again = controller.get();
        again.findViewById(R.id.car_return_confirm_txt).performClick();
        // No toast means the three photos taken before recreate still count. Without them the
        // picture prompt would appear, as in the first test.
        assertNull(TripTestSupport.toast());
        TripTestSupport.await(again::isFinishing);
        Intent pay = ReturnSteps.nextStarted(again);
        assertEquals(OrderPayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(9, ReturnSteps.orderStatus(orderId));
    }

    @Test
    public void floorAndSpotAreRequiredBeforeConfirm() {
        // Order 1001 at PARKING_101 gives the two-floor parking that asks for a spot number.
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        CarReturnCheckActivity check = Robolectric.buildActivity(CarReturnCheckActivity.class, checkScreenIntent(orderId)).setup().get();
        TextView parkingName = check.findViewById(R.id.return_car_parking_name_txt);
        TripTestSupport.await(() -> parkingName.getText().length() > 0);
        // two floors (B1, B2): nothing chosen yet, and the parking asks for a spot number
        check.findViewById(R.id.confirm_above_info_txt).performClick();
        // With nothing chosen, the floor prompt is the toast shown. The spot field still holds its
        // required-spot hint rather than a number.
        assertEquals(check.getString(R.string.car_return_force_no_car_floor), TripTestSupport.toast());
        assertEquals(check.getString(R.string.car_return_tip_three_force),
                ((TextView) check.findViewById(R.id.parking_number_txt)).getText().toString());
        // No next activity is started, so confirming stays on the check screen.
        assertNull(Shadows.shadowOf(check).peekNextStartedActivity());
    }
}
