/*
 * Robolectric tests of identity verification: where login sends a new user, the status screen, the
 * Hong Kong/Macau/Taiwan manual form, the face-check requirement with its hand-held card step, an
 * expired ID card, the face thresholds, and re-verifying. The server's behaviour is steered by
 * editing its operator settings through serverSetting before a screen opens. Results are checked
 * through toasts, started intents, shown dialogs and the server's user records, read with
 * user(phone), whose auditStatus records the review state. hkForm must come before fillHk: it
 * turns off card recognition, logs in, opens the form and moves to the second tab, and fillHk then
 * types the fields and picks four photos.
 */
package com.talneria.trip.auth;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.StartedScreens;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.TripState;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.car.CarTestSupport;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderTest;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.personal.activity.FaceAuthBaseActivity;
import com.talneria.trip.personal.activity.PersonalDataActivity;
import com.talneria.trip.personal.activity.PersonalShowIdentityAuthActivity;
import com.talneria.trip.personal.fragment.PersonalEditIdentityAuthHKFragment;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static com.talneria.trip.personal.PersonalCenterTest.click;
import static com.talneria.trip.personal.PersonalWalletTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {

    /**
     * Activities in these tests are started through this rule's start method.
     */
    @Rule
    public final StartedScreens mScreens = new StartedScreens();


    /** The server's operator settings (auth_control, auth_config) of this test's fresh server */
    public static JsonObject serverSetting(String name) {
        try {
            // The settings live in TripState's private field "seed", which is read by reflection.
            // Gson returns the nested object itself, not a copy, so addProperty on the result
            // changes the settings held in that state. The result is null when no setting has that
            // name.
            Field f = TripState.class.getDeclaredField("seed");
            f.setAccessible(true);
            return ((JsonObject) f.get(TripTestSupport.server().getState())).getAsJsonObject(name);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the test fails and the cause is
            // kept.
            throw new AssertionError(e);
        }
    }

    /** The identity form as the app opens it for a new user, on its Hong Kong/Macau/Taiwan tab */
    private PersonalEditIdentityAuthActivity hkForm(String phone) {
        // This is set before login and before the form opens, so the form loads with card
        // recognition turned off.
        serverSetting("auth_config").addProperty("recognize_id_card", false);
        TripTestSupport.login(phone);
        PersonalEditIdentityAuthActivity auth = mScreens.start(PersonalEditIdentityAuthActivity.class,
                new Intent(AppContext.get(), PersonalEditIdentityAuthActivity.class));
        // The HK tab's fragment is created asynchronously, and its view is needed before any field
        // can be filled.
        TripTestSupport.await(() -> hk(auth) != null && hk(auth).getView() != null);
        // Page 1 of the form's first ViewPager is the HK tab; page 0 is the form that opens first.
        TripTestViews.all(auth.getWindow().getDecorView(), ViewPager.class).get(0).setCurrentItem(1);
        TripTestSupport.idle();
        return auth;
    }

    private static Fragment hk(PersonalEditIdentityAuthActivity auth) {
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalEditIdentityAuthHKFragment) {
                return f;
            }
        }
        return null;
    }

    /** Types the HK form and picks the four card photos from the album */
    private static View fillHk(PersonalEditIdentityAuthActivity auth, String drivingId) {
        // hk(auth) must already exist, which hkForm guarantees; called on any other screen, this
        // would throw a NullPointerException.
        View form = hk(auth).getView();
        ((TextView) form.findViewById(R.id.name_edt)).setText("陈大文");
        ((TextView) form.findViewById(R.id.card_id_edt)).setText("H1234567");
        ((TextView) form.findViewById(R.id.driving_id_edt)).setText(drivingId);
        ((TextView) form.findViewById(R.id.archives_id_edt)).setText("3301001234");
        // Each image view opens a picker when clicked, and CreateAccidentOrderTest.pick answers it
        // by choosing album item 1, once for each of the four card sides.
        for (int id : new int[]{R.id.card_id_before_img, R.id.card_id_after_img, R.id.driving_license_before_img, R.id.driving_license_after_img}) {
            TripTestViews.click(form.findViewById(id));
            CreateAccidentOrderTest.pick(auth, 1);
        }
        return form;
    }

    @Test
    public void newUserIsSentToIdentityFormWhereRefusedOcrLicenceKeepsCameraClosed() {
        LoginInfo info = TripTestSupport.login("13900000201");
        Intent redirect = ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).getLoginRedirectIntent(info);
        // no common city yet: city choice first, then the identity form
        Intent form = redirect.getParcelableExtra("next_intent");
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), form.getComponent().getClassName());

        PersonalEditIdentityAuthActivity auth = mScreens.start(PersonalEditIdentityAuthActivity.class, form);
        TripTestSupport.await(() -> auth.findViewById(R.id.card_id_before_img) != null);
        // Card recognition is not turned off in this test, so tapping the card image asks for
        // recognition parameters. The refusal ends in a toast, no camera opens, and the user's
        // auditStatus stays 0.
        click(auth.findViewById(R.id.card_id_before_img));
        TripTestSupport.idle();
        assertEquals(auth.getString(R.string.personal_identity_get_param_failed_toast), TripTestSupport.toast());
        assertNull(Shadows.shadowOf(auth).getNextStartedActivity());
        assertEquals(0, user("13900000201").auditStatus);
    }

    @Test
    public void pendingAuthShowsServerResultAndSkipLeadsToDeposit() {
        TripTestSupport.login("13900000202");
        TripState.User u = user("13900000202");
        // Status 2 is written to the server's user before the status screen loads, so the screen
        // shows the failed-review text and the auth_failed_ll block.
        u.auditStatus = 2;
        PersonalIdentityAuthActivity status = mScreens.start(PersonalIdentityAuthActivity.class,
                new Intent().putExtra("need_show_skip", true).putExtra("deposit_status", 0));
        final TextView result = status.findViewById(R.id.center_txt);
        TripTestSupport.await(() -> result.getText().length() > 0);
        assertEquals("证件信息审核未通过，请重新认证", result.getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.auth_failed_ll).getVisibility());

        // With need_show_skip set, the title's right button skips to the deposit screen, passes
        // the skip flag on, and finishes this screen.
        status.findViewById(R.id.common_title_right_btn).performClick();
        Intent next = Shadows.shadowOf(status).getNextStartedActivity();
        assertEquals(PersonalGuaranteeChargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("need_show_skip", false));
        assertTrue(status.isFinishing());
    }

    @Test
    public void hkManualEntryIsRefusedWhileAFieldIsEmptyThenSubmittedForReview() {
        PersonalEditIdentityAuthActivity auth = hkForm("13900000203");
        View form = fillHk(auth, "");
        View submit = form.findViewById(R.id.submit_auth_btn);
        // Submit stays disabled while any field, here the empty driving licence number, is blank.
        assertFalse(submit.isEnabled());
        ((TextView) form.findViewById(R.id.driving_id_edt)).setText("D 12345（6）");
        // The field cleans what is typed: the space is dropped and full-width parentheses become
        // ASCII ones, so "D 12345（6）" reads "D12345(6)".
        assertEquals("D12345(6)", ((TextView) form.findViewById(R.id.driving_id_edt)).getText().toString());
        assertTrue(submit.isEnabled());
        ((TextView) form.findViewById(R.id.archives_id_edt)).setText("33010");
        TripTestViews.click(submit);
        assertEquals(auth.getString(R.string.personal_please_input_driving_archives_id_valid), TripTestSupport.toast());

        ((TextView) form.findViewById(R.id.archives_id_edt)).setText("3301001234");
        TripTestViews.click(submit);
        TripTestSupport.await(auth::isFinishing);
        assertEquals(auth.getString(R.string.personal_pic_upload_success), TripTestSupport.toast());
        assertEquals(PersonalIdentityAuthActivity.class.getName(),
                Shadows.shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        TripState.User u = user("13900000203");
        // After a successful upload, the server user holds status 1 (awaiting review) along with
        // the submitted name and card number.
        assertEquals(1, u.auditStatus);
        assertEquals("陈大文", u.name);
        assertEquals("H1234567", u.cardId);
    }

    @Test
    public void faceRequiredStopsAtTheRefusedLicenceAndTheHandHeldCardStepUploads() {
        // This turns face checking on for the gat group before the form opens, so submitting goes
        // through the face step, which hits the refused recognition request and stops there.
        serverSetting("auth_control").getAsJsonObject("gat").addProperty("face_verify", true);
        PersonalEditIdentityAuthActivity auth = hkForm("13900000204");
        View form = fillHk(auth, "D123456");
        TripTestViews.click(form.findViewById(R.id.submit_auth_btn));
        TripTestSupport.await(() -> auth.getString(R.string.personal_identity_get_param_failed_toast).equals(TripTestSupport.toast()));
        assertNull(Shadows.shadowOf(auth).getNextStartedActivity());
        assertEquals(0, user("13900000204").auditStatus);

        // after a face mismatch the app offers the hand-held card photo instead (the refused licence never gets that far)
        auth.showIdentityAuth();
        TripTestSupport.idle();
        View hand = auth.findViewById(R.id.fragment_content);
        assertEquals(View.VISIBLE, hand.getVisibility());
        assertEquals("请上传本人手持港澳台证件的照片", ((TextView) hand.findViewById(R.id.identity_auth_tip_txt)).getText().toString());
        assertFalse(hand.findViewById(R.id.identity_auth_commit_btn).isEnabled());
        TripTestViews.click(hand.findViewById(R.id.hand_card_img));
        CreateAccidentOrderTest.pick(auth, 1);
        TripTestViews.click(hand.findViewById(R.id.identity_auth_commit_btn));
        TripTestSupport.await(auth::isFinishing);
        assertEquals(PersonalIdentityAuthActivity.class.getName(),
                Shadows.shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, user("13900000204").auditStatus);
    }

    @Test
    public void expiredIdCardGetsTheServersNoticeAndNoUpload() {
        TripTestSupport.login("13900000205");
        PersonalEditIdentityAuthActivity auth = mScreens.start(PersonalEditIdentityAuthActivity.class, new Intent());
        TripTestSupport.await(() -> !auth.getSupportFragmentManager().getFragments().isEmpty());
        // what the inland form hands on once the OCR read the card's validity ("yyyyMMdd-yyyyMMdd")
        Map<String, Object> commit = new HashMap<>();
        commit.put("name", "赵六");
        commit.put("id", "330100199404041237");
        commit.put("pic", new HashMap<String, String>());
        commit.put("driving_archives_id", "3301001234");
        commit.put("expiry_date", "20100101-20200101");
        auth.onAction("commit", commit);
        TripTestSupport.await(() -> CarTestSupport.dialogShows("您的身份证已过期，请使用有效期内的身份证认证"));
        assertNull(Shadows.shadowOf(auth).getNextStartedActivity());
        assertEquals(0, user("13900000205").auditStatus);
    }

    @Test
    public void faceThresholdsFollowTheServersAuthControl() throws Exception {
        TripTestSupport.login("13900000206");
        PersonalEditIdentityAuthActivity auth = mScreens.start(PersonalEditIdentityAuthActivity.class, new Intent());
        TripTestSupport.await(() -> !auth.getSupportFragmentManager().getFragments().isEmpty());
        // the thresholds the face check compares with: verify score as sent, liveness from percent
        Method params = FaceAuthBaseActivity.class.getDeclaredMethod("initControlParams");
        params.setAccessible(true);
        assertTrue((Boolean) params.invoke(auth));
        assertEquals(80f, field(auth, "mFaceParamVerifyScore"), 0.001f);
        float liveness = field(auth, "mFaceParamLivenessScore");
        assertEquals(0.8f, liveness, 0.001f);
        // The liveness score maps to a level: 0.9 gives HIGH, 0.8 gives NORMAL, 0.29 gives LOW,
        // and 0.04 gives NONE.
        assertEquals("NORMAL", FaceAuthModel.getLivenessLevel(liveness));
        assertEquals("HIGH", FaceAuthModel.getLivenessLevel(0.9f));
        assertEquals("LOW", FaceAuthModel.getLivenessLevel(0.29f));
        assertEquals("NONE", FaceAuthModel.getLivenessLevel(0.04f));
        // only "no face found" answers (and success) lead to the hand-held card offer
        FaceAuthModel model = new FaceAuthModel();
        // Of the error codes tried, 222350 and 222355 need handling and 222351 does not.
        assertTrue(model.needHandleError(222350) && model.needHandleError(222355));
        assertFalse(model.needHandleError(222351));
    }

    private static float field(Object o, String name) throws ReflectiveOperationException {
        // The field is always looked up on FaceAuthBaseActivity, so o must be an instance of it,
        // and getFloat throws IllegalArgumentException for a field that cannot be read as a float.
        Field f = FaceAuthBaseActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(o);
    }

    @Test
    public void verifiedUserIsOfferedReVerifyFromTheStatusScreen() {
        // The seeded user is already verified, so the data screen offers the status screen with
        // its re-verify link.
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        PersonalDataActivity data = mScreens.start(PersonalDataActivity.class, new Intent());
        final TextView identity = data.findViewById(R.id.identity_auth_txt);
        // The identity text is loaded from the server, and the test waits for it before tapping
        // the row.
        TripTestSupport.await(() -> identity.getText().length() > 0);
        click(data.findViewById(R.id.identity_auth_ll));
        Intent show = Shadows.shadowOf(data).getNextStartedActivity();
        assertEquals(PersonalShowIdentityAuthActivity.class.getName(), show.getComponent().getClassName());
        PersonalShowIdentityAuthActivity status = mScreens.start(PersonalShowIdentityAuthActivity.class, show);
        click(status.findViewById(R.id.re_auth_txt));
        TripTestSupport.await(() -> CarTestSupport.dialogShows("重新认证需重新审核，审核通过前无法用车，确定重新认证吗？"));
        // Confirming the warning dialog opens the edit form with the stored name and the status
        // screen's simple class name as "from_cz".
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Intent edit = Shadows.shadowOf(status).getNextStartedActivity();
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("张三", edit.getStringExtra("name"));
        assertEquals(PersonalShowIdentityAuthActivity.class.getSimpleName(), edit.getStringExtra("from_cz"));
    }
}
