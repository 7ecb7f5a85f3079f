/*
 * Opens each page a claim's progress rows lead to, using the extras those rows build, and checks
 * it against values set directly on a TripState.Rescue. AccidentFlowTest.claim supplies a claim
 * for a user, and done stamps a step label with the current time in seconds. Each test then sets
 * the record fields the page is expected to show. Every controller built here is added to the
 * StartedScreens rule rather than closed inside the test.
 */
package com.talneria.trip.dutydetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.accidentflow.activity.AccidentFlowTest;
import com.talneria.trip.car.CarHelpDialog;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.car.activity.ReturnSteps;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderActivity;
import com.talneria.trip.order.TripTestViews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;


import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pages the progress rows of a claim open (AccidentProcessListAdapter), each with the intent the row builds */
@RunWith(RobolectricTestRunner.class)
public class DutyDetailScreensTest {
    /**
     * Every controller a test builds is added here, and no test closes its own screens.
     */
    @Rule
    public final StartedScreens mScreens = new StartedScreens();

    /**
     * Puts edit_tag false and rescure_id in the intent, as the progress rows do, and returns the
     * activity after setup.
     */
    private <T extends Activity> T open(Class<T> screen, String rescueId) {
        ActivityController<T> c = Robolectric.buildActivity(screen,
                new Intent().putExtra("edit_tag", false).putExtra("rescure_id", rescueId)).setup();
        mScreens.add(c);
        return c.get();
    }

    private static void done(TripState.Rescue x, String label) {
        // Stores the time in seconds under the label in stepTimes, replacing any earlier stamp for
        // that label.
        x.stepTimes.put(label, System.currentTimeMillis() / 1000);
    }

    @Test
    public void stoppedClaimShowsTheReasonAndReportsAgain() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007301", 0, 1);
        // processStatus 2 with a stop reason routes urgency to AccidentFlowStopActivity. Its
        // submit button starts the create screen for the same order, and a new report for it is
        // accepted.
        x.processStatus = 2;
        x.stopReason = "对方已全额赔付";
        Activity host = Robolectric.buildActivity(AccidentRescueListActivity.class).setup().get();
        new CarHelpDialog(host).toUrgency(x.order.id, null);
        final Intent[] next = new Intent[1];
        TripTestSupport.await(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(AccidentFlowStopActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<AccidentFlowStopActivity> c = Robolectric.buildActivity(AccidentFlowStopActivity.class, next[0]).setup();
        mScreens.add(c);
        AccidentFlowStopActivity stop = c.get();
        TripTestSupport.await(() -> "对方已全额赔付".equals(CarTestSupport.text(stop.getWindow().getDecorView(), R.id.accident_flow_failure_reason_txt)));
        CarTestSupport.click(stop.getWindow().getDecorView(), R.id.sub_btn);
        Intent again = ReturnSteps.nextStarted(stop);
        assertEquals(CreateAccidentOrderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(x.order.id, again.getStringExtra("order_id"));
        assertTrue(AccidentRescueTest.report(x.order.id, 2).isSuccess());
    }

    @Test
    public void responsiblePartyShowsTheUploadedPhone() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007302", 0, 1);
        // Marks upload_duty_info done and sets the other party's phone and photo count, which the
        // page's phone field then loads.
        done(x, "upload_duty_info");
        x.opstPhone = "13700001111";
        x.opstPics = 2;
        ResponsiblePartyInfoActivity party = open(ResponsiblePartyInfoActivity.class, x.id);
        EditText phone = (EditText) party.findViewById(R.id.accident_flow_upload_info_phone_et);
        TripTestSupport.await(() -> "13700001111".contentEquals(phone.getText()));
    }

    @Test
    public void dutyAscriptionShowsTheDutyType() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007303", 0, 1);
        // The typeRsp code "1" is shown in duty_type_txt as a fixed duty text.
        x.typeRsp = "1";
        CheckDutyAscriptionActivity duty = open(CheckDutyAscriptionActivity.class, x.id);
        TripTestSupport.await(() -> "对方全责".equals(CarTestSupport.text(duty.getWindow().getDecorView(), R.id.duty_type_txt)));
    }

    @Test
    public void insuranceDataListsTheInsurersAndReportNumbersEntered() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007304", 0, 2);
        done(x, "report_ins");
        // Posts one insurer entry to the server the way the app sends it. The page then lists that
        // report number and company, and a company not in the posted list is absent.
        com.talneria.trip.order.OrderFlow.post(x.order.user, "rescure/ins", "rescure_id", x.id, "insure_info",
                "[{\"ins_type\":1,\"company\":\"平安保险\",\"company_id\":\"2\",\"clm_type\":1,\"ins_order\":\"PA7304001\"}]");
        CheckInsuranceDataActivity ins = open(CheckInsuranceDataActivity.class, x.id);
        TripTestSupport.await(() -> TripTestViews.texts(ins.findViewById(R.id.fragment_layout)).contains("PA7304001"));
        assertTrue(TripTestViews.texts(ins.findViewById(R.id.fragment_layout)).contains("平安保险"));
        assertFalse(TripTestViews.texts(ins.findViewById(R.id.fragment_layout)).contains("人保财险"));
    }

    @Test
    public void expressScheduleShowsTheSentParcel() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007305", 0, 5);
        done(x, "exp_info");
        x.expName = "顺丰速运";
        x.expNum = "SF1234567890";
        CheckExpressScheduleActivity exp = open(CheckExpressScheduleActivity.class, x.id);
        ListView list = (ListView) exp.findViewById(R.id.content_lv);
        // One parcel on record gives exactly one list row, and that row shows the tracking number.
        TripTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(TripTestViews.texts(TripTestViews.row(list, 0)).contains("SF1234567890"));
    }

    @Test
    public void aParcelIsAddedFromTheClaimDetail() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007307", 0, 5);
        done(x, "exp_info");
        ActivityController<DutyDealDetailActivity> c = Robolectric.buildActivity(DutyDealDetailActivity.class,
                new Intent().putExtra(AccidentRescueListActivity.RESCURE_ID, x.id)).setup();
        mScreens.add(c);
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.processing_progress_rv);
        // At this stage the claim's detail lists seven progress rows.
        TripTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 7);
        // row 0 is where the claim stands; row 1 the parcel step just done
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(1));
        rv.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.processing_message_txt).performClick();
        Intent schedule = ReturnSteps.nextStarted(c.get());
        assertEquals(CheckExpressScheduleActivity.class.getName(), schedule.getComponent().getClassName());

        ActivityController<CheckExpressScheduleActivity> s = Robolectric.buildActivity(CheckExpressScheduleActivity.class, schedule).setup();
        mScreens.add(s);
        // add_data_btn opens SupplementaryInfoActivity. Its recipient address loads from the
        // server first, and submitting finishes it with RESULT_OK. The server record then holds
        // the typed courier name and number.
        CarTestSupport.click(s.get().getWindow().getDecorView(), R.id.add_data_btn);
        Intent add = ReturnSteps.nextStarted(s.get());
        ActivityController<SupplementaryInfoActivity> a = Robolectric.buildActivity(SupplementaryInfoActivity.class, add).setup();
        mScreens.add(a);
        View sup = a.get().getWindow().getDecorView();
        TripTestSupport.await(() -> CarTestSupport.text(sup, R.id.recip_address_txt).endsWith("理赔中心"));
        ((EditText) sup.findViewById(R.id.accident_rescue_eight_info_step_one_et)).setText("中通快递");
        ((EditText) sup.findViewById(R.id.accident_rescue_eight_info_step_two_et)).setText("ZT998877");
        CarTestSupport.click(sup, R.id.sub_btn);
        TripTestSupport.await(() -> a.get().isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a.get()).getResultCode());
        assertEquals("中通快递", x.expName);
        assertEquals("ZT998877", x.expNum);
    }

    @Test
    public void bankCardInfoShowsTheSavedCard() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007306", 0, 6);
        x.cardNum = "6225880011112222";
        x.cardBank = "招商银行";
        BankCardInfoActivity card = open(BankCardInfoActivity.class, x.id);
        TripTestSupport.await(() -> "6225880011112222".equals(CarTestSupport.text(card.getWindow().getDecorView(), R.id.bank_card_txt)));
        assertEquals("招商银行", CarTestSupport.text(card.getWindow().getDecorView(), R.id.bank_deposit_txt));
        // The card field is disabled, so the saved card cannot be edited on this page.
        assertFalse(card.findViewById(R.id.bank_card_txt).isEnabled());
    }

    @Test
    public void serviceIsRatedOnceBothScoresAreGiven() throws Exception {
        TripState.Rescue x = AccidentFlowTest.claim("13900007307", 0, 6);
        ActivityController<ServiceEvaluationActivity> c = Robolectric.buildActivity(ServiceEvaluationActivity.class,
                new Intent().putExtra("rescue_id", x.id)).setup();
        mScreens.add(c);
        ServiceEvaluationActivity rate = c.get();
        rate.findViewById(R.id.attitude_star3).performClick();
        // With only one of the two scores given, submit stays disabled.
        assertFalse(rate.findViewById(R.id.submit_btn).isEnabled());
        rate.findViewById(R.id.efficiency_star4).performClick();
        ((EditText) rate.findViewById(R.id.evaluation_edt)).setText("处理及时");
        CarTestSupport.click(rate.getWindow().getDecorView(), R.id.submit_btn);
        TripTestSupport.await(rate::isFinishing);
        // Saved scores are one more than the star suffix: star3 gives 4 and star4 gives 5.
        assertEquals(4, x.attitudeScore);
        assertEquals(5, x.efficiencyScore);
        assertEquals("处理及时", x.scoreNote);
    }
}
