/*
 * Tests returning a car through an application rather than at the parking check. It covers filling
 * in parking, floor, spot and photos, then either waiting for an audit and cancelling or being
 * accepted at once. It also covers searching for a parking and the rejection screen. fillIn is
 * shared by both apply tests, so the outcome depends only on whether ReturnSteps.phoneAt moved the
 * phone first. Screens that keep running work are torn down through their controllers at the end
 * of each test.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Apply for a return away from the parking, wait for the audit, cancel; or get it accepted at once */
@RunWith(RobolectricTestRunner.class)
public class ReturnApplyTest {
    /**
     * This is the phone position passed to ReturnSteps.phoneAt, and only the audit test sets it.
     */
    private static final double[] AWAY = {30.290, 120.160};

    @Before
    public void setUp() {
        ReturnSteps.setUp();
    }

    @After
    public void tearDown() {
        ReturnSteps.tearDown();
    }

    private static Intent applyIntent(String orderId) {
        return new Intent(AppContext.get(), ApplyReturnCarActivity.class).putExtra("order_id", orderId)
                .putExtra("bluetooth_return_car", false);
    }

    /** Parking 101 chosen, floor B2 from the picker, spot typed, 3 car and 3 parking photos */
    private static void fillIn(ApplyReturnCarActivity apply) {
        apply.findViewById(R.id.choose_address_ll).performClick();
        // The parking choice is made on a separate screen. Its result is faked with receiveResult
        // carrying id "101" as a string.
        Intent select = ReturnSteps.nextStarted(apply);
        assertEquals(CarReturnApplySelectParkingActivity.class.getName(), select.getComponent().getClassName());
        Shadows.shadowOf(apply).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("select_parking_id", "101"));
        TextView address = apply.findViewById(R.id.return_car_address_txt);
        // The parking name is loaded after the result arrives, so the test waits for it.
        TripTestSupport.await(() -> "黄龙体育中心停车场".equals(address.getText().toString()));

        apply.findViewById(R.id.choose_stop_car_floor).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The floor picker's views are reached by child index, not id. Child 2's first child is
        // the NumberPicker, and child 0's third child applies the value. Value 1 selects the
        // second floor of parking 101, giving B2 after B1.
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(0)).setValue(1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("B2", ((TextView) apply.findViewById(R.id.stop_car_floor_txt)).getText().toString());

        ((EditText) apply.findViewById(R.id.carport_serial_et)).setText("B2-07");
        for (int slot = 0; slot < 3; slot++) {
            ReturnSteps.takePhoto(apply, (RecyclerView) apply.findViewById(R.id.car_img_gv), slot);
        }
        // With car photos but no parking photos, applying only asks for parking pictures. So both
        // grids must be filled.
        apply.findViewById(R.id.apply_return_car_txt).performClick();
        assertEquals(apply.getString(R.string.apply_return_car_parking_pic_info), TripTestSupport.toast());
        for (int slot = 0; slot < 3; slot++) {
            ReturnSteps.takePhoto(apply, (RecyclerView) apply.findViewById(R.id.parking_img_gv), slot);
        }
    }

    @Test
    public void applyAwayFromParkingWaitsForAuditAndCanBeCancelled() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        // The position is set before the screen is built, so the screen starts with the phone
        // away.
        ReturnSteps.phoneAt(AWAY);
        ApplyReturnCarActivity apply = Robolectric.buildActivity(ApplyReturnCarActivity.class, applyIntent(orderId)).setup().get();
        apply.findViewById(R.id.apply_return_car_txt).performClick();
        // Applying before anything is filled in first asks for a return parking.
        assertEquals(apply.getString(R.string.appy_return_car_choose_return_parking), TripTestSupport.toast());
        TripTestSupport.idle();

        fillIn(apply);
        apply.findViewById(R.id.apply_return_car_txt).performClick();
        TripTestSupport.await(apply::isFinishing);
        Intent waiting = ReturnSteps.nextStarted(apply);
        assertEquals(CarReturnApplyWaitingActivity.class.getName(), waiting.getComponent().getClassName());

        ActivityController<CarReturnApplyWaitingActivity> waitScreen = Robolectric.buildActivity(CarReturnApplyWaitingActivity.class, waiting).setup();
        CarReturnApplyWaitingActivity wait = waitScreen.get();
        TextView warning = wait.findViewById(R.id.warning_txt);
        TripTestSupport.await(() -> "审核期间请勿离开车辆".equals(warning.getText().toString()));
        // one more photo for the operator (ticket/return_add_img)
        wait.findViewById(R.id.take_photo_layout).performClick();
        // The photo button starts a capture activity, and its result is faked with a file Uri from
        // ReturnSteps.photo. The button text then turns to the upload-success label.
        Shadows.shadowOf(wait).receiveResult(ReturnSteps.nextStarted(wait), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ReturnSteps.photo("extra"))));
        TextView photoButton = wait.findViewById(R.id.take_photo_btn);
        TripTestSupport.await(() -> wait.getString(R.string.car_return_apply_re_take_photo_upload_success_btn)
                .equals(photoButton.getText().toString()));
        wait.findViewById(R.id.waiting_cancel_txt).performClick();
        // right_button in the cancel dialog confirms the cancel. The waiting screen then finishes
        // and opens the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        TripTestSupport.await(wait::isFinishing);
        assertEquals(MainActivity.class.getName(), ReturnSteps.nextStarted(wait).getComponent().getClassName());
        // the ride goes on after a cancelled application
        assertEquals(2, ReturnSteps.orderStatus(orderId));
        // its status poll runs on a timer thread until the screen is gone
        waitScreen.pause().stop().destroy();
    }

    @Test
    public void applyAtTheParkingIsAcceptedAndOpensPayPage() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        // No phoneAt call is made here, so the same fillIn and click finish straight into the pay
        // page, with status 9 as in a normal return.
        ApplyReturnCarActivity apply = Robolectric.buildActivity(ApplyReturnCarActivity.class, applyIntent(orderId)).setup().get();
        fillIn(apply);
        apply.findViewById(R.id.apply_return_car_txt).performClick();
        TripTestSupport.await(apply::isFinishing);
        Intent pay = ReturnSteps.nextStarted(apply);
        assertEquals(OrderPayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("extra_order_id"));
        assertEquals(9, ReturnSteps.orderStatus(orderId));
    }

    @Test
    public void parkingFoundByKeywordIsReturnedToTheApplication() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        Intent intent = new Intent(AppContext.get(), CarReturnApplySelectParkingActivity.class).putExtra("order_id", orderId);
        ActivityController<CarReturnApplySelectParkingActivity> screen = Robolectric.buildActivity(CarReturnApplySelectParkingActivity.class, intent).setup();
        CarReturnApplySelectParkingActivity select = screen.get();
        EditText search = select.findViewById(R.id.search_edt);
        search.requestFocus();
        search.setText("文三路");
        ListView results = select.findViewById(R.id.search_list);
        // Typing 文三路 must leave exactly one search result.
        TripTestSupport.await(() -> results.getAdapter().getCount() == 1);
        // the map's return parkings (car/docking_point) must be in before a result can be picked on it
        TripTestSupport.await(() -> {
            results.performItemClick(null, 0, 0);
            return select.findViewById(R.id.ok_btn).isEnabled();
        });
        assertEquals("文三路数码港停车场", ((TextView) select.findViewById(R.id.selected_parking_txt)).getText().toString());
        select.findViewById(R.id.ok_btn).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        // The id comes back as the string "102", in the same "select_parking_id" extra that fillIn
        // feeds to the application screen.
        assertEquals("102", Shadows.shadowOf(select).getResultIntent().getStringExtra("select_parking_id"));
        screen.pause().stop().destroy();
    }

    @Test
    public void rejectedApplicationShowsReasonAndGoesHome() {
        // The rejection screen is built directly with only a failed_reason, and the reason must be
        // visible in its text.
        Intent intent = new Intent(AppContext.get(), CarReturnApplyFailedActivity.class).putExtra("failed_reason", "照片不清晰");
        ActivityController<CarReturnApplyFailedActivity> failedScreen = Robolectric.buildActivity(CarReturnApplyFailedActivity.class, intent).setup();
        CarReturnApplyFailedActivity failed = failedScreen.get();
        TextView reason = failed.findViewById(R.id.reason_txt);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertTrue(reason.getText().toString().contains("照片不清晰"));
        // Back on this screen opens the main screen and finishes itself.
        failed.onBackPressed();
        assertEquals(MainActivity.class.getName(), ReturnSteps.nextStarted(failed).getComponent().getClassName());
        assertTrue(failed.isFinishing());
        failedScreen.pause().stop().destroy();
    }
}
