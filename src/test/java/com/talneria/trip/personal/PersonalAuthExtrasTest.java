/*
 * Robolectric tests that drive the deposit-free auth, supplementary auth and traffic violation
 * screens against the test server. Each test seeds or logs in a user and starts a screen through
 * the StartedScreens rule. It then waits until the server's answer shows in a view, clicks, and
 * checks toasts, label texts and started intents. Outside authorisations come back by starting
 * ZmxyEntryActivity with a callback URI while the auth screen is still open, and that screen's
 * labels must reflect the result. The server-side TripState.User is read directly afterwards to
 * prove what was or was not saved.
 */
package com.talneria.trip.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.activity.NoDepositAuthActivity;
import com.talneria.trip.personal.activity.PeccancyListActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;
import com.talneria.trip.personal.activity.ZmxyEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


import server.TripState;

import static com.talneria.trip.order.TripTestViews.click;
import static com.talneria.trip.order.TripTestViews.texts;
import static com.talneria.trip.TripTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Deposit-free auth, supplementary auth (with the refusing face check) and traffic violations */
@RunWith(RobolectricTestRunner.class)
public class PersonalAuthExtrasTest {
    /**
     * JUnit builds a new test object for each method, so every test gets its own rule instance to
     * start screens with.
     */
    @Rule
    public final StartedScreens mScreens = new StartedScreens();


    @Test
    public void zhimaAndAlipayRefuseSoDepositFreeUseStaysOff() {
        // The user is seeded through the wallet tests' helper, so this class shares their server
        // setup.
        PersonalWalletTest.verifiedUser("13900000501", 0);
        NoDepositAuthActivity auth = mScreens.start(NoDepositAuthActivity.class, new Intent());
        final TextView zhima = auth.findViewById(R.id.zhima_auth_txt);
        // The Zhima label shows the to-auth text only once the screen has its status, and clicking
        // before then would test an unloaded screen.
        TripTestSupport.await(() -> auth.getString(R.string.no_deposit_to_auth).contentEquals(zhima.getText()));
        // OK is refused with the no-zmxy toast while Zhima is not yet authorised.
        click(auth.findViewById(R.id.ok_btn));
        assertEquals(auth.getString(R.string.no_deposit_auth_no_zmxy_toast), toast());

        // Zhima authorisation opens the outside page; its callback URI comes back through ZmxyEntryActivity
        click(auth.findViewById(R.id.zhima_auth_ll));
        // getNextStartedActivity also consumes this intent, so the null check further down sees
        // only starts made after this point.
        Intent out = Shadows.shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        // The outside authorisation page is addressed under the test server's base URL.
        assertTrue(out.getDataString().startsWith(TripTestSupport.server().getBaseUrl()));
        // The callback carries state and auth_code query parameters; the failure toast awaited
        // next shows they were refused.
        mScreens.start(ZmxyEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("trip://zmxy?state=100000&auth_code=A1")));
        TripTestSupport.await(() -> "芝麻信用授权失败，请稍后再试".equals(toast()));
        // After the refusal the label stays on the to-auth text instead of turning to an
        // authorised state.
        assertEquals(auth.getString(R.string.no_deposit_to_auth), zhima.getText().toString());
        // the refusal blocks the Alipay agreement too
        click(auth.findViewById(R.id.ali_pay_auth_ll));
        assertEquals("芝麻信用授权失败，请稍后再试", toast());
        // A null next intent proves the Alipay click stopped at the toast and opened no outside
        // page.
        assertEquals(null, Shadows.shadowOf(auth).getNextStartedActivity());
        // RESULT_CANCELED is still the result, so a caller of this screen would not see
        // deposit-free use granted.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(auth).getResultCode());
    }

    @Test
    public void cancelledAlipayAgreementShowsFailure() {
        PersonalWalletTest.verifiedUser("13900000502", 0);
        NoDepositAuthActivity auth = mScreens.start(NoDepositAuthActivity.class, new Intent());
        final TextView ali = auth.findViewById(R.id.ali_pay_auth_txt);
        // The Alipay label is non-empty only once the status has loaded.
        TripTestSupport.await(() -> ali.getText().length() > 0);
        click(auth.findViewById(R.id.ali_pay_auth_ll));
        // Takes the outside-page intent that the click started off the queue, so it cannot be
        // mistaken for a later start.
        Shadows.shadowOf(auth).getNextStartedActivity();
        // is_success=F is the callback for an agreement that was not completed.
        mScreens.start(ZmxyEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("trip://alipay?is_success=F")));
        // Runs queued main-looper work so the callback's handling reaches the auth screen before
        // the toast is read.
        TripTestSupport.idle();
        assertEquals(auth.getString(R.string.no_deposit_auth_failed_toast), toast());
        assertEquals(auth.getString(R.string.no_deposit_to_auth), ali.getText().toString());
    }

    @Test
    public void archiveNumberSupplementFinishesAndContinuesToNextScreen() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        TripState.User u = PersonalWalletTest.user(TripTestSupport.SEED_PHONE);
        // Setting identifyType 2 on the server record before the screen loads gives the
        // archive-number-only path; with 1, as in the next test, a face step follows.
        u.identifyType = 2;
        Intent next = new Intent(com.talneria.trip.app.AppContext.get(), PersonalMyWalletActivity.class);
        // next_intent names the screen to continue to once the supplement is accepted, here the
        // wallet.
        SupplementaryAuthActivity auth = mScreens.start(SupplementaryAuthActivity.class, new Intent().putExtra("next_intent", next));
        final TextView card = auth.findViewById(R.id.card_id_edt);
        TripTestSupport.await(() -> card.getText().length() > 0);
        // The ID number comes filled in from the user's record and locked, so only the archive
        // number is typed.
        assertFalse(card.isEnabled());
        ((TextView) auth.findViewById(R.id.archives_id_edt)).setText("12345");
        click(auth.findViewById(R.id.submit_btn));
        // A five-digit archive number is rejected on the spot with the valid-archive toast, and
        // the screen stays open.
        assertEquals(auth.getString(R.string.personal_please_input_driving_archives_id_valid), toast());

        ((TextView) auth.findViewById(R.id.archives_id_edt)).setText("330100123456");
        click(auth.findViewById(R.id.submit_btn));
        // isFinishing turns true only after the number is accepted and the screen closes itself.
        TripTestSupport.await(auth::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(PersonalMyWalletActivity.class.getName(),
                Shadows.shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // The accepted supplement cleared identifyType on the server record.
        assertEquals(0, u.identifyType);
        // The app-wide GlobalDataManager flag is set as well, not only the server record.
        assertTrue(((GlobalDataManager) AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA)).isHasSupplementaryAuth());
    }

    @Test
    public void supplementNeedingFaceStopsAtTheRefusingFaceLicence() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        TripState.User u = PersonalWalletTest.user(TripTestSupport.SEED_PHONE);
        u.identifyType = 1;
        SupplementaryAuthActivity auth = mScreens.start(SupplementaryAuthActivity.class, new Intent());
        final TextView submit = auth.findViewById(R.id.submit_btn);
        // In this mode the submit button reads the identity-next text, marking that a further step
        // follows.
        TripTestSupport.await(() -> auth.getString(R.string.supplementary_identity_next).contentEquals(submit.getText()));
        ((TextView) auth.findViewById(R.id.card_id_edt)).setText("330100199001011235");
        ((TextView) auth.findViewById(R.id.archives_id_edt)).setText("330100123456");
        click(submit);
        // A card number that does not match the server record is refused with a mismatch toast.
        TripTestSupport.await(() -> "身份证号与实名信息不一致".equals(toast()));

        ((TextView) auth.findViewById(R.id.card_id_edt)).setText(u.cardId);
        click(submit);
        // the server took the numbers; the face check cannot start without the Baidu licence token
        TripTestSupport.await(() -> auth.getString(R.string.personal_identity_get_param_failed_toast).equals(toast()));
        assertEquals(null, Shadows.shadowOf(auth).getNextStartedActivity());
        assertFalse(auth.isFinishing());
        // identifyType is still 1: the supplement does not count without the face step.
        assertEquals(1, u.identifyType);
    }

    @Test
    public void peccancyListShowsViolationsAndOpensTheOrder() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        PeccancyListActivity list = mScreens.start(PeccancyListActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.peccancy_list);
        // The seeded login user has three violations, so the wait ends only once all three rows
        // are in the adapter.
        TripTestSupport.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        // getView with a null convertView inflates a fresh row for position 1, and texts gathers
        // its text for the checks.
        String row = texts(lv.getAdapter().getView(1, null, lv));
        // The row text doubles as the failure message, so a failing run shows what the row held.
        assertTrue(row, row.contains("违反禁令标志指示") && row.contains("杭州市西湖区文三路"));
        // A null view with position 1 still reaches the list's item-click listener for that row.
        lv.performItemClick(null, 1, 0);
        Intent order = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The tapped violation's order id travels in the order_id extra.
        assertEquals("P1", order.getStringExtra("order_id"));

        // A user with no violations: the second list must show the empty text instead of rows.
        TripTestSupport.login("13900000503");
        PeccancyListActivity none = mScreens.start(PeccancyListActivity.class, new Intent());
        TripTestSupport.await(() -> texts(none.getWindow().getDecorView()).contains(none.getString(R.string.my_peccancy_empty)));
    }
}
