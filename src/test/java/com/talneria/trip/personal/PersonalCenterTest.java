/*
 * Robolectric tests of the personal center drawer fragment, the settings update check and the
 * personal data screen, run against the test server with a logged-in or logged-out user. The
 * fragment sits in a bare FragmentActivity and is committed synchronously. Each tap is then
 * checked by reading the host's next started intent to see which screen it opened. Login state
 * lives app-wide in LoginManager, so tearDown clears it after each test, and the data-routing test
 * calls it midway to switch users. The local click helper resets the app's click guards before
 * each tap, so taps made one right after another are not dropped as double clicks.
 */
package com.talneria.trip.personal;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.personal.activity.PersonalDataActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.PersonalPhoneChangeAuthActivity;
import com.talneria.trip.personal.activity.PersonalSettingActivity;
import com.talneria.trip.personal.fragment.PersonalCenterFragment;
import com.talneria.trip.personal.protocol.PersonalData;
import com.talneria.trip.power.activity.PowerCenterActivity;
import com.talneria.trip.dutydetail.activity.AccidentRescueListActivity;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.order.activity.OrderListActivity;
import com.talneria.trip.personal.activity.PeccancyListActivity;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @After
    public void tearDown() {
        // LoginManager comes from AppRuntime and outlives a test method, so clearing it keeps one
        // test's user out of the next; the null check skips the clear when no one logged in.
        LoginManager lm = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        if (lm.getLoginInfo() != null) {
            lm.clearLoginInfo();
        }
    }

    private static PersonalCenterFragment showCenter(FragmentActivity host) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        // commitNow makes the fragment's view exist when this returns, so callers can query it at
        // once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A user's tap: later than the app's double-click guard, then the main looper runs */
    public static void click(android.view.View view) {
        // Without the reset, the second of two quick taps in one test would fall inside the guard
        // and be ignored.
        TripTestSupport.resetClickGuards();
        view.performClick();
        // Runs queued main-looper work, so whatever the click posted is done before the caller
        // asserts.
        TripTestSupport.idle();
    }

    private static String next(android.app.Activity activity) {
        // Consumes the next started intent and returns its target class name, or null when nothing
        // started, so callers compare with a class name directly.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The drawer once the user's summary has come in */
    private static PersonalCenterFragment centerWithSummary(FragmentActivity host) {
        PersonalCenterFragment fragment = showCenter(host);
        final TextView balance = fragment.getView().findViewById(R.id.balance_txt);
        // balance_txt stays empty until the summary arrives, so a non-empty balance marks the
        // drawer as loaded.
        TripTestSupport.await(() -> balance.getText().length() > 0);
        return fragment;
    }

    @Test
    public void drawerShowsSummaryAndOpensWalletDataPowerAndSettings() {
        // The test server is obtained before any login or screen start; the logged-out test does
        // this too, though it never logs in.
        TripTestSupport.server();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        // setup() runs the host through create, start and resume, so fragment transactions can be
        // committed on it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = centerWithSummary(host);
        TextView phone = fragment.getView().findViewById(R.id.login_txt);
        // The drawer masks the middle digits of the phone; the full number stays in LoginManager,
        // as checked below.
        assertEquals("138****0001", phone.getText().toString());
        assertEquals("已认证", ((TextView) fragment.getView().findViewById(R.id.login_stauts_txt)).getText().toString());
        // the full phone is kept as the login phone; the counts come from the user's vouchers and fines
        assertEquals(TripTestSupport.SEED_PHONE, ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).getLoginInfo().getPhone());
        // The violation and voucher count labels are filled from the seeded user's data.
        assertEquals("1条待处理", ((TextView) fragment.getView().findViewById(R.id.peccancy_count_txt)).getText().toString());
        assertEquals("2张", ((TextView) fragment.getView().findViewById(R.id.red_view_txt)).getText().toString());

        // Each tap is matched against the host's next intent, which that call consumes, so a tap
        // that starts nothing fails the following comparison.
        click(fragment.getView().findViewById(R.id.wallet_ll));
        assertEquals(PersonalMyWalletActivity.class.getName(), next(host));
        click(fragment.getView().findViewById(R.id.head_img));
        assertEquals(PersonalDataActivity.class.getName(), next(host));
        click(fragment.getView().findViewById(R.id.power_score_ll));
        assertEquals(PowerCenterActivity.class.getName(), next(host));
        click(fragment.getView().findViewById(R.id.setting_txt));
        assertEquals(PersonalSettingActivity.class.getName(), next(host));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        TripTestSupport.server();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = centerWithSummary(host);
        android.view.View v = fragment.getView();
        click(v.findViewById(R.id.route_ll));
        assertEquals(OrderListActivity.class.getName(), next(host));
        click(v.findViewById(R.id.voucher_ll));
        assertEquals(PersonalVoucherActivity.class.getName(), next(host));
        click(v.findViewById(R.id.peccancy_ll));
        assertEquals(PeccancyListActivity.class.getName(), next(host));
        click(v.findViewById(R.id.accident_rescue_ll));
        assertEquals(AccidentRescueListActivity.class.getName(), next(host));
        click(v.findViewById(R.id.mall_ll));
        // The mall entry goes to MallActivity, named here with its full package.
        assertEquals(com.talneria.trip.mall.activity.MallActivity.class.getName(), next(host));
        click(v.findViewById(R.id.invitation_ll));
        Intent invite = Shadows.shadowOf(host).getNextStartedActivity();
        // Invitation and the operating guide both open the shared web view screen, with the page
        // chosen by the url extra.
        assertEquals(CommonWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(AppConfig.APP_INVITE, invite.getStringExtra("url"));
        click(v.findViewById(R.id.operating_guide_ll));
        Intent guide = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AppConfig.USE_TIPS, guide.getStringExtra("url"));
        // customer service: asks first, then dials the service number
        click(v.findViewById(R.id.tell_us_txt));
        // A null next intent proves that the first tap only asked and did not dial yet.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        // right_button of the latest dialog confirms the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Intent dial = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the service number that ServerModel holds.
        assertEquals("tel:" + ServerModel.getServicePhoneNumber(), dial.getDataString());
        // Removes the fragment synchronously before the test ends.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    @Test
    public void settingsCheckUpdateOffersTheNewVersion() {
        TripTestSupport.server();
        TripTestSupport.login("13900000079");
        org.robolectric.android.controller.ActivityController<PersonalSettingActivity> c = Robolectric.buildActivity(PersonalSettingActivity.class).setup();
        PersonalSettingActivity settings = c.get();
        click(settings.findViewById(R.id.setting_check_update_ll));
        // With the seed's version data, the first check reports that the app is up to date.
        TripTestSupport.await(() -> "当前已是最新版本".equals(TripTestSupport.toast()));
        // Raises the server's latest version to 2000 / 2.0.0, so the second check has a newer
        // version to offer.
        TripTestSupport.server().getState().setLatestVersion(2000, "2.0.0", false);
        click(settings.findViewById(R.id.setting_check_update_ll));
        // Both the dialog and its version_name_txt are checked, so no other dialog satisfies the
        // wait.
        TripTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.version_name_txt) != null);
        // The label is the new-version prefix followed by the server's version name, 2.0.0 here.
        assertEquals(settings.getString(R.string.update_new_version_name) + "2.0.0",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_name_txt)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is dismissed first; then the settings screen is taken through pause, stop and
        // destroy.
        c.pause().stop().destroy();
    }

    @Test
    public void loggedOutTapsGoToLogin() {
        TripTestSupport.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = showCenter(host);
        // With no login, idle lets the fragment settle, and the name label shows the un-login
        // text.
        TripTestSupport.idle();
        assertEquals(host.getString(R.string.personal_un_login),
                ((TextView) fragment.getView().findViewById(R.id.login_txt)).getText().toString());
        click(fragment.getView().findViewById(R.id.wallet_ll));
        // Without a login the wallet entry leads to the login screen instead.
        assertEquals(LoginActivity.class.getName(), next(host));
    }

    @Test
    public void personalDataRoutesPhoneChangeAndIdentityByAuditStatus() {
        TripTestSupport.server();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class,
                new Intent().putExtra("personal_data", new PersonalData())).setup().get();
        final TextView identity = data.findViewById(R.id.identity_auth_txt);
        TripTestSupport.await(() -> identity.getText().length() > 0);
        assertEquals("已认证", identity.getText().toString());
        click(data.findViewById(R.id.phone_ll));
        Intent change = Shadows.shadowOf(data).getNextStartedActivity();
        assertEquals(PersonalPhoneChangeAuthActivity.class.getName(), change.getComponent().getClassName());
        // The phone change screen gets the full login phone in the phone extra.
        assertEquals(TripTestSupport.SEED_PHONE, change.getStringExtra("phone"));

        // a new user is not verified: the identity row opens the edit form
        tearDown();
        TripTestSupport.login("13900000077");
        // This second screen is started without the personal_data extra.
        PersonalDataActivity fresh = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        final TextView freshIdentity = fresh.findViewById(R.id.identity_auth_txt);
        TripTestSupport.await(() -> freshIdentity.getText().length() > 0);
        assertEquals("未认证", freshIdentity.getText().toString());
        click(fresh.findViewById(R.id.identity_auth_ll));
        // For an unverified user the identity row leads to the edit form rather than a status
        // page.
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), next(fresh));
    }
}
