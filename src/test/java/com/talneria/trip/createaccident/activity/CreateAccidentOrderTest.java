/*
 * Drives the accident report screen under Robolectric against the test server. Step one records
 * casualties, and step two fills in the order, time, place and photos. Submitting opens the claim
 * flow, and the saved rescue record is checked against the choices made. The helpers shown,
 * pickPhotos and pick, are public so other tests can reuse them. They rely on the photo sheet
 * being the latest dialog and on ReturnSteps.nextStarted returning the album intent. Each test
 * keeps its controller in mController, and tearDown closes it.
 */
package com.talneria.trip.createaccident.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.activity.AccidentFlowTest;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.car.activity.ReturnSteps;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.createaccident.fragment.CreateAccidentStepOneFragment;
import com.talneria.trip.createaccident.fragment.CreateAccidentStepTwoFragment;
import com.talneria.trip.dutydetail.activity.AccidentRescueTest;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.order.protocol.Order;
import com.talneria.trip.udesk.BaiduLocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.TripState;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreateAccidentOrderTest {
    /**
     * Stored in a field so tearDown can close whatever activity the test built; if a test never
     * sets it, tearDown only restores the click interval.
     */
    private ActivityController<CreateAccidentOrderActivity> mController;

    @Before
    public void setUp() {
        // DOUBLE_CLICK_INTERVAL is a static field, so this change outlives the test unless
        // tearDown puts 500 back.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void tearDown() {
        if (mController != null) {
            // Runs the rest of the lifecycle so the activity is torn down before the next test
            // starts.
            mController.pause().stop().destroy();
        }
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /**
     * Polls until the fragment in R.id.content_layout is of the given type and has created its
     * view, then returns that view. Reading right after a step change could otherwise see the
     * previous fragment or a null view.
     */
    private static View shown(Activity activity, Class<? extends Fragment> type) {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        TripTestSupport.await(() -> type.isInstance(fm.findFragmentById(R.id.content_layout)) && fm.findFragmentById(R.id.content_layout).getView() != null);
        return fm.findFragmentById(R.id.content_layout).getView();
    }

    /** Taps the add-photo slot of a picture grid and picks `n` files in the picture stand-in */
    public static void pickPhotos(Activity activity, RecyclerView grid, int n) {
        // Measures the grid at exactly 1080 wide and at most 1920 high, then lays it out, so the
        // RecyclerView has child rows for the loop below to scan.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View add = grid.getChildAt(i).findViewById(R.id.default_pic_ll);
            // Only the first row whose add slot is visible is clicked. If none is visible, nothing
            // is clicked, and pick works on whatever dialog was shown last.
            if (add.getVisibility() == View.VISIBLE) {
                add.performClick();
                break;
            }
        }
        pick(activity, n);
    }

    /** Chooses "pick from album" in the open photo sheet and picks `n` files */
    public static void pick(Activity activity, int n) {
        // Clicking center_txt in the latest dialog starts the picker intent that nextStarted then
        // takes from the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.center_txt).performClick();
        Intent pick = ReturnSteps.nextStarted(activity);
        // The clip starts with file pick0 and the loop adds pick1 to pick(n-1), so n=2 gives two
        // URIs. An n of 0 or 1 still gives one, because the first item is added before the loop.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(ReturnSteps.photo("pick0")));
        for (int i = 1; i < n; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(ReturnSteps.photo("pick" + i))));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // receiveResult hands the clip back as a RESULT_OK answer to the picker intent, and idle
        // lets the grid update before the caller goes on.
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        TripTestSupport.idle();
    }

    /**
     * Shifts the first NumberPicker in the latest dialog by yearOffset, then clicks every TextView
     * whose text equals btn_confirm. With -1 the chosen time falls one year earlier, and with 0
     * the preset value is kept.
     */
    private static void confirmTime(int yearOffset) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = TripTestViews.all(picker.getWindow().getDecorView(), NumberPicker.class).get(0);
        year.setValue(year.getValue() + yearOffset);
        for (TextView t : TripTestViews.all(picker.getWindow().getDecorView(), TextView.class)) {
            if (picker.getContext().getString(R.string.btn_confirm).contentEquals(t.getText())) {
                t.performClick();
            }
        }
    }

    @Test
    public void accidentIsReportedStepByStepAndTheClaimFlowOpens() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login("13900007201");
        // Puts an order of this user into use on the server, so the screen has a real order to
        // load from the order_id extra.
        String orderId = AccidentRescueTest.usingOrder("13900007201", 0);
        mController = Robolectric.buildActivity(CreateAccidentOrderActivity.class,
                new Intent().putExtra("order_id", orderId)).setup();
        CreateAccidentOrderActivity create = mController.get();

        View one = shown(create, CreateAccidentStepOneFragment.class);
        // The traffic phone text arrives asynchronously; waiting for it keeps the clicks from
        // running before step one has finished loading.
        TripTestSupport.await(() -> CarTestSupport.text(one, R.id.traffice_phone_txt).equals("122"));
        assertEquals(View.VISIBLE, one.findViewById(R.id.emergency_rescue_phone).getVisibility());
        CarTestSupport.click(one, R.id.no_casualties_txt);
        CarTestSupport.click(one, R.id.next_step_btn);

        View two = shown(create, CreateAccidentStepTwoFragment.class);
        TripTestSupport.await(() -> CarTestSupport.text(two, R.id.order_number_txt).endsWith(orderId));
        CarTestSupport.click(two, R.id.both_accident_txt);
        CarTestSupport.click(two, R.id.report_accident_date_ll);
        // A year back is rejected with the choose_time_borrow_error toast. The date row must then
        // be clicked again to reopen the picker before offset 0 is accepted.
        confirmTime(-1);
        assertEquals(create.getString(R.string.choose_time_borrow_error), TripTestSupport.toast());
        CarTestSupport.click(two, R.id.report_accident_date_ll);
        confirmTime(0);

        CarTestSupport.click(two, R.id.report_accident_address_ll);
        Intent where = ReturnSteps.nextStarted(create);
        assertEquals(BaiduLocationActivity.class.getName(), where.getComponent().getClassName());
        // Returns a place name and LatLng under the extras the location screen's result uses; the
        // address row then shows the name.
        Shadows.shadowOf(create).receiveResult(where, Activity.RESULT_OK, new Intent()
                .putExtra("location_share_name", "西湖大道口").putExtra("location_share_latlng", new LatLng(30.25, 120.16)));
        assertEquals("西湖大道口", CarTestSupport.text(two, R.id.report_accident_address_txt));

        CarTestSupport.click(two, R.id.next_step_btn);
        // Tapping next with no photos only toasts, and step two stays; after two photos are picked
        // the same tap submits.
        assertEquals(create.getString(R.string.create_accident_choose_pic_empty), TripTestSupport.toast());
        pickPhotos(create, (RecyclerView) two.findViewById(R.id.choose_accident_pics_gv), 2);
        CarTestSupport.click(two, R.id.next_step_btn);

        final Intent[] next = new Intent[1];
        // Each poll takes one intent from the started queue and keeps it once it is non-null,
        // since the flow screen starts only after the server answers.
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(create).getNextStartedActivity()) != null);
        assertEquals(AccidentFlowMainActivity.class.getName(), next[0].getComponent().getClassName());
        // The record is looked up by the rescue id the flow screen received. typeAcd 1 follows the
        // both_accident choice, hasDth 0 follows no_casualties, and pics 2 follows the two picked
        // files.
        TripState.Rescue x = AccidentFlowTest.rescueOf(next[0].getStringExtra("create_accident_rescure_id"));
        assertEquals("西湖大道口", x.posAcd);
        assertEquals(1, x.typeAcd);
        assertEquals(0, x.hasDth);
        assertEquals(2, x.pics);
    }

    @Test
    public void resultsArrivingOnStepOneLeaveStepOneShown() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login("13900007202");
        mController = Robolectric.buildActivity(CreateAccidentOrderActivity.class).setup();
        CreateAccidentOrderActivity create = mController.get();
        View one = shown(create, CreateAccidentStepOneFragment.class);
        TripTestSupport.await(() -> CarTestSupport.text(one, R.id.traffice_phone_txt).equals("122"));

        // Request codes 105 and 106 deliver a location and an order while step one is current. The
        // assert below shows the same step-one view is still in place afterwards.
        Shadows.shadowOf(create).callOnActivityResult(105, Activity.RESULT_OK, new Intent()
                .putExtra("location_share_name", "西湖大道口").putExtra("location_share_latlng", new LatLng(30.25, 120.16)));
        Shadows.shadowOf(create).callOnActivityResult(106, Activity.RESULT_OK, new Intent().putExtra("choose_order", new Order()));
        TripTestSupport.idle();

        assertEquals(one, shown(create, CreateAccidentStepOneFragment.class));
    }

    @Test
    public void pickingAReportTimeForAnOrderThatFailedToLoadAsksForAnOrder() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login("13900007203");
        mController = Robolectric.buildActivity(CreateAccidentOrderActivity.class,
                new Intent().putExtra("order_id", "999999")).setup();
        CreateAccidentOrderActivity create = mController.get();
        View one = shown(create, CreateAccidentStepOneFragment.class);
        CarTestSupport.click(one, R.id.no_casualties_txt);
        CarTestSupport.click(one, R.id.next_step_btn);

        View two = shown(create, CreateAccidentStepTwoFragment.class);
        TripTestSupport.await(() -> "订单不存在".equals(TripTestSupport.toast()));
        CarTestSupport.click(two, R.id.report_accident_date_ll);
        confirmTime(0);
        assertEquals("请先选中订单", TripTestSupport.toast());
        assertEquals(two, shown(create, CreateAccidentStepTwoFragment.class));
    }
}
