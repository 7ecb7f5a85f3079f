/*
 * Robolectric tests for changing the phone number: on the unverified screen, on the verified
 * screen with and without face check, and on the screen for users who can't get the old code.
 * Steps share one code field, one get-code button and one next button, so tests tell the steps
 * apart by waiting for a section to hide or a toast to appear. Codes are taken from the test
 * server with getLastSmsCode and typed into the shared field before next is pressed. Success is
 * checked on the server's user record, whose phone must change only after the last step and stay
 * put on any refusal.
 */
package com.talneria.trip.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.personal.activity.PersonalDataActivity;
import com.talneria.trip.personal.activity.PersonalPhoneChangeAuthActivity;
import com.talneria.trip.personal.activity.PersonalPhoneChangeAuthUnAcceptActivity;
import com.talneria.trip.personal.activity.PersonalPhoneChangeUnAuthActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalPhoneChangeTest {
    @Rule
    public final StartedScreens mScreens = new StartedScreens();


    /** The phone row of personal data opens the change screen that fits the user's audit status */
    private Intent changeIntent(String phone) {
        // The identity label fills in only once the screen has its data, and the phone row's
        // target depends on that data.
        PersonalDataActivity data = mScreens.start(PersonalDataActivity.class, new Intent());
        final TextView identity = data.findViewById(R.id.identity_auth_txt);
        TripTestSupport.await(() -> identity.getText().length() > 0);
        // Runs any work still queued after the label filled, before the phone row is tapped.
        TripTestSupport.idle();
        click(data.findViewById(R.id.phone_ll));
        Intent next = Shadows.shadowOf(data).getNextStartedActivity();
        // Fails right here when the phone row started nothing.
        assertNotNull(next);
        return next;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Runs queued main-looper work, so whatever the text change posted is done before the next
        // click.
        TripTestSupport.idle();
    }

    /**
     * Asks for a code and waits for the answer, which starts the countdown: a countdown started
     * after the screen moves on would block the next step's request.
     */
    private static void sendCode(Activity change) {
        click(change.findViewById(R.id.get_code_btn));
        final TextView getCode = change.findViewById(R.id.get_code_btn);
        // The button text ending with the resend label is taken as the sign that the request
        // answered and the countdown began.
        TripTestSupport.await(() -> getCode.getText().toString().endsWith(change.getString(R.string.login_send_recode_btn)));
    }

    @Test
    public void unverifiedUserChangesPhoneWithOldThenNewCode() {
        String old = "13900000401";
        String fresh = "13900000402";
        TripTestSupport.login(old);
        TripState.User u = PersonalWalletTest.user(old);
        Intent intent = changeIntent(old);
        // An unverified user's phone row opens the un-auth screen with the current phone in the
        // phone extra.
        assertEquals(PersonalPhoneChangeUnAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(old, intent.getStringExtra("phone"));
        PersonalPhoneChangeUnAuthActivity change = mScreens.start(PersonalPhoneChangeUnAuthActivity.class, intent);

        sendCode(change);
        // getLastSmsCode gives the code most recently sent to that number.
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode(old));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        // The old-phone section hides once the old code is accepted, leaving the new-phone step on
        // the same screen.
        TripTestSupport.await(() -> change.findViewById(R.id.phone_change_phone_ll).getVisibility() == android.view.View.GONE);

        // The new number is typed before sendCode so that the code goes to it rather than to the
        // old one.
        type(change, R.id.phone_change_phone_new_txt, fresh);
        sendCode(change);
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode(fresh));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(change::isFinishing);
        // Only after the second code does the server record hold the new phone.
        assertEquals(fresh, u.phone);
    }

    @Test
    public void wrongOldCodeKeepsTheFirstStep() {
        String old = "13900000403";
        TripTestSupport.login(old);
        PersonalPhoneChangeUnAuthActivity change = mScreens.start(PersonalPhoneChangeUnAuthActivity.class,
                new Intent().putExtra("phone", old).putExtra("auditStatus", 0));
        sendCode(change);
        // Picks whichever of two six-digit codes differs from the one sent, so the typed code is
        // always wrong.
        type(change, R.id.phone_change_code_txt, "000000".equals(TripTestSupport.server().getLastSmsCode(old)) ? "111111" : "000000");
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(() -> "验证码错误".equals(toast()));
        // After the wrong code the old-phone section stays visible and the screen stays open.
        assertEquals(android.view.View.VISIBLE, change.findViewById(R.id.phone_change_phone_ll).getVisibility());
        assertFalse(change.isFinishing());
    }

    @Test
    public void verifiedUserWithoutFaceCheckMustGiveTheirOwnIdNumber() {
        TripState.User u = PersonalWalletTest.verifiedUser("13900000404", 1);
        u.name = "李四";
        // Setting cardId gives the ID step a known number to compare against.
        u.cardId = "330100199202021235";
        Intent intent = changeIntent("13900000404");
        assertEquals(PersonalPhoneChangeAuthActivity.class.getName(), intent.getComponent().getClassName());
        PersonalPhoneChangeAuthActivity change = mScreens.start(PersonalPhoneChangeAuthActivity.class, intent);
        // The fragment is not in fragment_layout straight away, so its presence is awaited before
        // its type is checked.
        TripTestSupport.await(() -> change.findViewById(R.id.fragment_layout) != null
                && change.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) != null);
        // Without face_verify in the server setting, the face-off fragment is used.
        assertTrue(change.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
                instanceof com.talneria.trip.personal.fragment.PersonalPhoneChangeAuthFaceOffFragment);
        sendCode(change);
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode("13900000404"));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(() -> change.findViewById(R.id.phone_change_phone_old_ll).getVisibility() == android.view.View.GONE);
        // A number other than the record's cardId is refused with the mismatch toast.
        type(change, R.id.phone_change_id_num_et, "330100199001011234");
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(() -> "身份证号与实名信息不一致".equals(toast()));
        // The refusal keeps the flow on the ID step, and the old-phone section stays hidden.
        assertEquals(android.view.View.GONE, change.findViewById(R.id.phone_change_phone_old_ll).getVisibility());

        type(change, R.id.phone_change_id_num_et, u.cardId);
        click(change.findViewById(R.id.phone_change_code_next_txt));
        // The ID section hides once the matching number is accepted, leaving the new-phone step.
        TripTestSupport.await(() -> change.findViewById(R.id.phone_change_id_num_ll).getVisibility() == android.view.View.GONE);

        type(change, R.id.phone_change_phone_new_txt, "13900000406");
        sendCode(change);
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode("13900000406"));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(change::isFinishing);
        // Old code, ID number and new code together moved the record to the new phone.
        assertEquals("13900000406", u.phone);
    }

    @Test
    public void faceRequiredChangeStopsAtTheRefusedFaceLicence() {
        // Turns on face_verify under auth_control's inland setting on the test server before the
        // screen starts, so the face fragment is chosen.
        com.talneria.trip.auth.IdentityAuthTest.serverSetting("auth_control").getAsJsonObject("inland").addProperty("face_verify", true);
        TripState.User u = PersonalWalletTest.verifiedUser("13900000407", 1);
        PersonalPhoneChangeAuthActivity change = mScreens.start(PersonalPhoneChangeAuthActivity.class, changeIntent("13900000407"));
        TripTestSupport.await(() -> change.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) != null);
        assertTrue(change.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
                instanceof com.talneria.trip.personal.fragment.PersonalPhoneChangeAuthFragment);
        sendCode(change);
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode("13900000407"));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        // After the old code the scan step appears instead of an ID number field.
        TripTestSupport.await(() -> change.findViewById(R.id.phone_change_scan_ll).getVisibility() == android.view.View.VISIBLE);
        click(change.findViewById(R.id.phone_change_scan_txt));
        TripTestSupport.await(() -> change.getString(R.string.personal_identity_get_param_failed_toast).equals(toast()));
        assertEquals(null, Shadows.shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
        // No face screen was started, the screen is still open and the phone is unchanged.
        assertEquals("13900000407", u.phone);
    }

    @Test
    public void updateTypeMustMatchWhatTheUserProved() {
        // a verified user on the unverified screen (update_type 1) has not given the ID number
        String old = "13900000408";
        TripState.User u = PersonalWalletTest.verifiedUser(old, 1);
        // auditStatus 0 sends this verified user through the unverified screen.
        PersonalPhoneChangeUnAuthActivity change = mScreens.start(PersonalPhoneChangeUnAuthActivity.class,
                new Intent().putExtra("phone", old).putExtra("auditStatus", 0));
        sendCode(change);
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode(old));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(() -> change.findViewById(R.id.phone_change_phone_ll).getVisibility() == android.view.View.GONE);
        type(change, R.id.phone_change_phone_new_txt, "13900000409");
        sendCode(change);
        type(change, R.id.phone_change_code_txt, TripTestSupport.server().getLastSmsCode("13900000409"));
        click(change.findViewById(R.id.phone_change_code_next_txt));
        // Both codes were right, yet the final change is refused with the verify-first toast,
        // because the update type does not match what this user proved.
        TripTestSupport.await(() -> "请先完成身份验证".equals(toast()));
        assertFalse(change.isFinishing());
        // The refused change leaves the old phone on the server record.
        assertEquals(old, u.phone);
    }

    @Test
    public void withoutTheOldPhoneTheIdNumberLeadsToAFaceStepTheLicenceRefuses() {
        TripState.User u = PersonalWalletTest.verifiedUser("13900000405", 1);
        u.name = "王五";
        u.cardId = "330100199303031236";
        // what the face-verify change screen starts from "can't get the code"
        PersonalPhoneChangeAuthUnAcceptActivity change = mScreens.start(PersonalPhoneChangeAuthUnAcceptActivity.class,
                new Intent().putExtra("source", 1));
        // This screen opens straight on the ID number step, with next disabled until a number is
        // typed.
        assertEquals(change.getString(R.string.phone_change_id_num), ((TextView) change.findViewById(R.id.phone_change_id_num_txt)).getText().toString());
        assertFalse(change.findViewById(R.id.phone_change_code_next_txt).isEnabled());
        type(change, R.id.phone_change_id_num_et, "330100199001011234");
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(() -> "身份证号与实名信息不一致".equals(toast()));
        // After the mismatch the ID section stays visible for another try.
        assertEquals(android.view.View.VISIBLE, change.findViewById(R.id.phone_change_id_num_ll).getVisibility());

        type(change, R.id.phone_change_id_num_et, u.cardId);
        click(change.findViewById(R.id.phone_change_code_next_txt));
        TripTestSupport.await(() -> change.findViewById(R.id.phone_change_id_num_ll).getVisibility() == android.view.View.GONE);
        // Once the ID is accepted the next button hides, leaving the scan button as the only way
        // on.
        assertEquals(android.view.View.GONE, change.findViewById(R.id.phone_change_code_next_txt).getVisibility());
        click(change.findViewById(R.id.phone_change_scan_txt));
        TripTestSupport.await(() -> change.getString(R.string.personal_identity_get_param_failed_toast).equals(toast()));
        assertEquals(null, Shadows.shadowOf(change).getNextStartedActivity());
        // The refused licence leaves next hidden, the screen open and the phone unchanged.
        assertEquals(android.view.View.GONE, change.findViewById(R.id.phone_change_code_next_txt).getVisibility());
        assertFalse(change.isFinishing());
        assertEquals("13900000405", u.phone);
    }
}
