/*
 * Robolectric tests of AccidentFlowMainActivity, the multi-step accident claim screen. Each test
 * prepares a reported accident through claim(), edits the server's Rescue record to choose the
 * starting step and flags, opens the screen for that rescue id, and drives the fragment shown in
 * R.id.content_layout one step after another. shown() waits until the expected fragment has its
 * view, taps and input go through the CarTestSupport and CreateAccidentOrderTest helpers, and the
 * assertions read both the screen and the Rescue fields the server updated.
 */
package com.talneria.trip.accidentflow.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.accidentflow.fragment.AccidentFlowCarRtnFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowDeclareSuccFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowExpInfoFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowIdentifyDutyFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowProcessSuccFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowSettleClaimFragment;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.accidentflow.fragment.AccidentFlowInsListFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowUploadDutyInfoFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowUploadInsuranceFragment;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderTest;
import com.talneria.trip.accidentflow.fragment.AccidentFlowInsAmtFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowReportCardFragment;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.dutydetail.activity.AccidentRescueTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccidentFlowTest {
    /**
     * Starts the server before each test and destroys the screens flow() opens after it.
     */
    @Rule
    public final StartedScreens mScreens = new StartedScreens();

    /** A reported accident of a fresh user's order, moved on to claim step `step` */
    public static TripState.Rescue claim(String phone, int carIndex, int step) throws Exception {
        // Login comes before the order and the report, which are made as this user.
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login(phone);
        // Puts a car order in use for this phone and car index, reports an accident on it, and
        // looks up the server's record by the rescue id of the report's answer.
        TripState.Rescue x = rescueOf(AccidentRescueTest.report(AccidentRescueTest.usingOrder(phone, carIndex), 2).getData().getRescureId());
        // Set on the server's record, so a screen opened afterwards starts at this step.
        x.step = step;
        return x;
    }

    @SuppressWarnings("unchecked")
    public static TripState.Rescue rescueOf(String id) throws Exception {
        // TripState keeps its rescues in a private list, read by reflection; the record returned
        // is the object held in that list, so tests change the server's state through it.
        Field rescues = TripState.class.getDeclaredField("rescues");
        rescues.setAccessible(true);
        // server() returns the server of this app start without starting another.
        for (TripState.Rescue x : (List<TripState.Rescue>) rescues.get(TripTestSupport.server().getState())) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        throw new AssertionError("no rescue " + id);
    }

    /**
     * setup() creates, starts and resumes the screen; the controller is registered so the rule
     * destroys it after the test.
     */
    private AccidentFlowMainActivity flow(String rescueId) {
        ActivityController<AccidentFlowMainActivity> c = Robolectric.buildActivity(AccidentFlowMainActivity.class,
                new Intent().putExtra("create_accident_rescure_id", rescueId)).setup();
        mScreens.add(c);
        return c.get();
    }

    private static Fragment shown(AccidentFlowMainActivity flow, Class<? extends Fragment> type) {
        // Both the fragment type and its view are waited for, as a fragment can be in place before
        // its view exists; the container is read again on each check because the flow replaces
        // fragments.
        TripTestSupport.await(() -> type.isInstance(flow.getSupportFragmentManager().findFragmentById(R.id.content_layout))
                && flow.getSupportFragmentManager().findFragmentById(R.id.content_layout).getView() != null);
        return flow.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void carReturnClaimAmountExpressAndCardStepsFollowOneAnother() throws Exception {
        TripState.Rescue x = claim("13900007101", 0, 2);
        AccidentFlowMainActivity flow = flow(x.id);
        View carRtn = shown(flow, AccidentFlowCarRtnFragment.class).getView();
        // The progress list has 7 entries for this claim; the identify-duty test, with
        // identifyDuty set, expects 8.
        assertEquals(7, ((RecyclerView) flow.findViewById(R.id.rv_accident_flow)).getAdapter().getItemCount());
        // Submitting waits until the answer has filled in the return description.
        TripTestSupport.await(() -> CarTestSupport.text(carRtn, R.id.return_desc_txt).startsWith("请将车辆送至"));
        CarTestSupport.click(carRtn, R.id.sub_btn);

        View insAmt = shown(flow, AccidentFlowInsAmtFragment.class).getView();
        // Waits until the phone text has loaded, so the step has its answer before the amount is
        // entered.
        TripTestSupport.await(() -> "95518".equals(CarTestSupport.text(insAmt, R.id.accident_rescue_seven_phone)));
        // This amount is checked later on the result row and in x.insAmt.
        type(insAmt, R.id.accident_rescue_seven_amount_et, "1200.50");
        CarTestSupport.click(insAmt, R.id.sub_btn);

        View exp = shown(flow, AccidentFlowExpInfoFragment.class).getView();
        TripTestSupport.await(() -> CarTestSupport.text(exp, R.id.accident_rescue_ins_exp_address).endsWith("理赔中心"));
        type(exp, R.id.accident_rescue_eight_info_step_one_et, "顺丰速运");
        type(exp, R.id.accident_rescue_eight_info_step_two_et, "SF1234567890");
        CarTestSupport.click(exp, R.id.sub_btn);

        View card = shown(flow, AccidentFlowReportCardFragment.class).getView();
        // Skipping the card step still moves the claim on to its result.
        CarTestSupport.click(card, R.id.skip_btn);
        // after the last step the claim moves on to its result, and opened again it shows the result
        assertTrue(TripTestViews.texts(result(flow)).contains("1200.50"));
        assertEquals(3, x.processStatus);
        // A second screen opened for the same id goes straight to the result.
        assertTrue(TripTestViews.texts(result(flow(x.id))).contains("1200.50"));
        assertEquals("1200.50", x.insAmt);
        assertEquals("顺丰速运", x.expName);
        assertEquals("SF1234567890", x.expNum);
    }

    /** The result step's list of what the claim paid, once loaded */
    private static View result(AccidentFlowMainActivity flow) {
        // Waits until the result list has exactly one row, then returns that row for its texts.
        ListView paid = (ListView) shown(flow, AccidentFlowProcessSuccFragment.class).getView().findViewById(R.id.accident_rescue_ten_list);
        TripTestSupport.await(() -> paid.getAdapter() != null && paid.getAdapter().getCount() == 1);
        return TripTestViews.row(paid, 0);
    }

    @Test
    public void theOtherPartyPickedAsResponsibleIsHandedToTheDutyInfoStep() throws Exception {
        // Step 0 with identifyDuty set opens the flow at the identify-duty step.
        TripState.Rescue x = claim("13900007106", 0, 0);
        x.identifyDuty = true;
        AccidentFlowMainActivity flow = flow(x.id);
        View identify = shown(flow, AccidentFlowIdentifyDutyFragment.class).getView();
        assertEquals(8, ((RecyclerView) flow.findViewById(R.id.rv_accident_flow)).getAdapter().getItemCount());
        ((RadioButton) identify.findViewById(R.id.identify_duty_other_rb)).setChecked(true);
        CarTestSupport.click(identify, R.id.next_btn);

        shown(flow, AccidentFlowUploadDutyInfoFragment.class);
        // The activity keeps the chosen party in the private field mTypeRsp; the test expects "2"
        // after picking the other party.
        Field type = AccidentFlowMainActivity.class.getDeclaredField("mTypeRsp");
        type.setAccessible(true);
        assertEquals("2", type.get(flow));
        // The server's step stays 0: choosing the party only changes the fragment shown.
        assertEquals(0, x.step);
    }

    @Test
    public void dutyPartyAndInsurancePhotosAreUploaded() throws Exception {
        TripState.Rescue x = claim("13900007104", 0, 0);
        AccidentFlowMainActivity flow = flow(x.id);
        View duty = shown(flow, AccidentFlowUploadDutyInfoFragment.class).getView();
        type(duty, R.id.accident_flow_upload_info_phone_et, "13700001111");
        // Only the front of the ID card is picked, so submitting is refused with the driver error
        // toast and the step does not move on.
        CarTestSupport.click(duty, R.id.card_id_before_btn);
        CreateAccidentOrderTest.pick(flow, 1);
        CarTestSupport.click(duty, R.id.sub_btn);
        assertEquals(flow.getString(R.string.accident_upload_driver_error), TripTestSupport.toast());
        CarTestSupport.click(duty, R.id.card_id_copy_btn);
        CreateAccidentOrderTest.pick(flow, 1);
        // Two photos, later checked as x.opstPics.
        CreateAccidentOrderTest.pickPhotos(flow, (RecyclerView) duty.findViewById(R.id.accident_flow_upload_rv), 2);
        CarTestSupport.click(duty, R.id.sub_btn);

        View insurers = shown(flow, AccidentFlowInsListFragment.class).getView();
        assertEquals("13700001111", x.opstPhone);
        assertEquals(2, x.opstPics);
        ListView names = (ListView) insurers.findViewById(R.id.ins_list_lv);
        // Waits until the insurer list holds the two entries from the server.
        TripTestSupport.await(() -> names.getAdapter().getCount() == 2);
        CarTestSupport.click(insurers, R.id.next_btn);

        View ins = shown(flow, AccidentFlowUploadInsuranceFragment.class).getView();
        ListView rows = (ListView) ins.findViewById(R.id.insurance_list);
        // Each row is built with a null convertView; every row is checked and given a report
        // number distinct per index and one photo in each of its two photo lists, so x.insPics of
        // 4 below means two rows.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            ((CheckBox) row.findViewById(R.id.insurance_cb)).setChecked(true);
            type(row, R.id.report_num_edt, "BA2024000" + i);
            CreateAccidentOrderTest.pickPhotos(flow, (RecyclerView) row.findViewById(R.id.file_img_rv), 1);
            CreateAccidentOrderTest.pickPhotos(flow, (RecyclerView) row.findViewById(R.id.message_img_rv), 1);
        }
        CarTestSupport.click(ins, R.id.submit_btn);
        View carRtn = shown(flow, AccidentFlowCarRtnFragment.class).getView();
        TripTestSupport.await(() -> CarTestSupport.text(carRtn, R.id.return_desc_txt).startsWith("请将车辆送至"));
        // After the insurance step the server record is at step 2 and the car return step is
        // shown.
        assertEquals(2, x.step);
        assertEquals(4, x.insPics);
    }

    @Test
    public void injuryClaimIsDeclaredAndSettledOnceTheCardIsIn() throws Exception {
        TripState.Rescue x = claim("13900007105", 0, 2);
        // With hasDth set to 1 the step after car return is the declare step, not the amount step.
        x.hasDth = 1;
        AccidentFlowMainActivity flow = flow(x.id);
        View carRtn = shown(flow, AccidentFlowCarRtnFragment.class).getView();
        TripTestSupport.await(() -> CarTestSupport.text(carRtn, R.id.return_desc_txt).startsWith("请将车辆送至"));
        CarTestSupport.click(carRtn, R.id.sub_btn);

        View declare = shown(flow, AccidentFlowDeclareSuccFragment.class).getView();
        // The button text comes from the answer, so tapping waits until it is there.
        TripTestSupport.await(() -> "上传材料".equals(CarTestSupport.text(declare, R.id.next_btn)));
        CarTestSupport.click(declare, R.id.next_btn);
        View card = shown(flow, AccidentFlowReportCardFragment.class).getView();
        type(card, R.id.bank_deposit_txt, "招商银行");
        type(card, R.id.bank_card_txt, "6225880012345678");
        CreateAccidentOrderTest.pickPhotos(flow, (RecyclerView) card.findViewById(R.id.bank_card_rv), 1);
        CarTestSupport.click(card, R.id.submit_btn);

        // with the card in, the insurer has settled: the claim moves on to its result
        assertTrue(TripTestViews.texts(result(flow)).contains("8000.00"));
        assertEquals(3, x.processStatus);
        assertEquals("6225880012345678", x.cardNum);

        // opened while the insurer settles, the flow shows what it settles
        x.step = 4;
        View settle = shown(flow(x.id), AccidentFlowSettleClaimFragment.class).getView();
        ListView costs = (ListView) settle.findViewById(R.id.accident_rescue_ten_list);
        TripTestSupport.await(() -> costs.getAdapter() != null && costs.getAdapter().getCount() == 1);
        assertTrue(TripTestViews.texts(TripTestViews.row(costs, 0)).contains("8000.00"));
    }

    @Test
    public void stepInputIsCheckedBeforeTheFlowMovesOn() throws Exception {
        // Car index 1 at step 3 opens the flow at the amount step.
        TripState.Rescue x = claim("13900007102", 1, 3);
        AccidentFlowMainActivity flow = flow(x.id);
        View insAmt = shown(flow, AccidentFlowInsAmtFragment.class).getView();
        TripTestSupport.await(() -> "95518".equals(CarTestSupport.text(insAmt, R.id.accident_rescue_seven_phone)));
        // Submitting with no amount gives the amount toast and the server's step stays 3.
        CarTestSupport.click(insAmt, R.id.sub_btn);
        TripTestSupport.await(() -> "请输入正确的理赔金额".equals(TripTestSupport.toast()));
        assertEquals(3, x.step);

        x.step = 4;
        AccidentFlowMainActivity again = flow(x.id);
        View exp = shown(again, AccidentFlowExpInfoFragment.class).getView();
        TripTestSupport.await(() -> CarTestSupport.text(exp, R.id.accident_rescue_ins_exp_address).endsWith("理赔中心"));
        type(exp, R.id.accident_rescue_eight_info_step_one_et, "顺丰速运");
        // Only the courier name is filled in, so the express step refuses to submit.
        CarTestSupport.click(exp, R.id.sub_btn);
        assertEquals(again.getString(R.string.accident_rescue_exp_info_complete_toast), TripTestSupport.toast());

        x.step = 5;
        View card = shown(flow(x.id), AccidentFlowReportCardFragment.class).getView();
        type(card, R.id.bank_deposit_txt, "招商银行");
        // A 4-digit card number is refused and the server's step stays 5.
        type(card, R.id.bank_card_txt, "6225");
        CarTestSupport.click(card, R.id.submit_btn);
        assertEquals(again.getString(R.string.bank_card_info_car_num_invalid_toast), TripTestSupport.toast());
        assertEquals(5, x.step);
    }

    @Test
    public void anUnknownClaimShowsTheServerMessage() throws Exception {
        // A claim is made so the user is logged in with a reported accident; the flow is then
        // opened with id "999", which the server does not know.
        claim("13900007103", 2, 0);
        AccidentFlowMainActivity flow = flow("999");
        TripTestSupport.await(() -> "事故报单不存在".equals(TripTestSupport.toast()));
        // After the error no step fragment is added to the container.
        assertTrue(flow.getSupportFragmentManager().findFragmentById(R.id.content_layout) == null);
    }
}
