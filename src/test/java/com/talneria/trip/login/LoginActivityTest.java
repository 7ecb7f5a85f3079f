/*
 * Drives the login screen against the test server from end to end. It covers requesting SMS and
 * voice codes, the local and server-side rejections, where a login leads next, new-device
 * verification, and WeChat and agreement links. It also follows the session afterwards: token
 * expiry, logout from settings, and restoring from stored preferences. `requestCode`, `click` and
 * `type` wrap the widget steps, and `await` or idle loops wait for the asynchronous server
 * answers. Each test gets a fresh server through `setUp`, and its state is read back through
 * `mServer` to fetch codes and check tokens.
 */
package com.talneria.trip.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalSettingActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;
import com.talneria.trip.user.ChooseCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.TripServer;
import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The per-test server, used to read the last code sent to a phone and to inspect or change
     * user state.
     */
    private TripServer mServer;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, plus the base permissions the screens need before they can
        // start.
        mServer = TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
    }

    private static LoginManager loginManager() {
        // The manager comes back through a generic lookup by name, typed by the method's return
        // type.
        return AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
    }

    private static void click(Activity activity, int id) {
        // Resets the click guards so each click in these tests counts, even right after the
        // previous one. The idle call lets the listener's queued work run before the next check.
        TripTestSupport.resetClickGuards();
        activity.findViewById(id).performClick();
        TripTestSupport.idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private LoginActivity openLogin(Intent intent) {
        // setup takes the activity through create, start and resume, so its views and listeners
        // are live.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the phone, asks for a code and waits for the answer */
    private void requestCode(LoginActivity login, String phone) {
        type(login, R.id.phone_edt, phone);
        // Clears old toasts so the wait below stops on this request's answer, whether success or
        // error.
        ShadowToast.reset();
        click(login, R.id.get_code_btn);
        TripTestSupport.await(() -> TripTestSupport.toast() != null);
    }

    @Test
    public void newPhoneRegistersWithSmsCodeAndIsSentToChooseCity() {
        String phone = "13900000011";
        LoginActivity login = openLogin(new Intent(AppContext.get(), LoginActivity.class));
        // The debug settings entry is visible in this build.
        assertEquals(View.VISIBLE, login.findViewById(R.id.debug_setting_txt).getVisibility());

        requestCode(login, phone);
        assertEquals("验证码已发送", TripTestSupport.toast());
        // The invite code field appears after a code request for this phone, which has no account
        // yet.
        assertEquals(View.VISIBLE, login.findViewById(R.id.invite_code_layout).getVisibility());
        // The code button stays disabled while its countdown runs. The later 61-second idle shows
        // the countdown ends within that time.
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());

        // The server keeps the last code it sent to each phone, so the test types the real code.
        type(login, R.id.code_edt, mServer.getLastSmsCode(phone));
        click(login, R.id.login_btn);
        TripTestSupport.await(login::isFinishing);

        assertTrue(loginManager().isLogin());
        assertEquals(phone, new GlobalPreferenceManager().getPhone());
        // The caller gets RESULT_OK, and the next screen is started separately.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // a new user has no common city: the city chooser comes first, identity editing after it
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so reading false proves the chooser was told to block going back.
        assertFalse(next.getBooleanExtra(ChooseCityActivity.EXTRA_CAN_BACK, true));
        // The identity screen rides inside the chooser's intent as next_intent, to start after a
        // city is picked.
        Intent afterCity = next.getParcelableExtra("next_intent");
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), afterCity.getComponent().getClassName());
    }

    @Test
    public void wrongCodeBadPhoneAndRepeatedRequestKeepUserOnLoginScreen() {
        String phone = "13900000012";
        LoginActivity login = openLogin(new Intent(AppContext.get(), LoginActivity.class));

        // A four-digit phone is rejected on the device, and the server never issues a code for it.
        type(login, R.id.phone_edt, "1234");
        click(login, R.id.get_code_btn);
        assertEquals(login.getString(R.string.login_phone_wrong_toast), TripTestSupport.toast());
        assertNull(mServer.getLastSmsCode("1234"));

        requestCode(login, phone);
        // Asking for a voice code right after an SMS code hits the request limit.
        click(login, R.id.get_voice_code_link);
        assertEquals(login.getString(R.string.login_get_code_limit_toast), TripTestSupport.toast());

        // Picks a code sure to differ from the real one: 111111 if the server happened to send
        // 000000, otherwise 000000.
        type(login, R.id.code_edt, "000000".equals(mServer.getLastSmsCode(phone)) ? "111111" : "000000");
        ShadowToast.reset();
        click(login, R.id.login_btn);
        TripTestSupport.await(() -> TripTestSupport.toast() != null);
        assertEquals("验证码错误", TripTestSupport.toast());
        assertFalse(login.isFinishing());
        assertFalse(loginManager().isLogin());
    }

    @Test
    public void voiceCodeIsSentAndLogsIn() {
        String phone = "13900000018";
        // Keeps the controller so the activity can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<LoginActivity> controller =
                Robolectric.buildActivity(LoginActivity.class, new Intent(AppContext.get(), LoginActivity.class)).setup();
        LoginActivity login = controller.get();
        type(login, R.id.phone_edt, phone);
        ShadowToast.reset();
        click(login, R.id.get_voice_code_link);
        TripTestSupport.await(() -> TripTestSupport.toast() != null);
        assertEquals("验证码已发送", TripTestSupport.toast());
        // A voice code starts the same countdown and disables the SMS button too.
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());

        type(login, R.id.code_edt, mServer.getLastSmsCode(phone));
        click(login, R.id.login_btn);
        TripTestSupport.await(login::isFinishing);
        assertTrue(loginManager().isLogin());
        controller.pause().stop().destroy();
    }

    @Test
    public void loginGoesToTheNextIntentOrByAuditStatus() {
        Intent wanted = new Intent(AppContext.get(), PersonalSettingActivity.class);
        // An explicit next screen, which should win over every status rule.
        Intent start = new Intent(AppContext.get(), LoginActivity.class).putExtra(LoginActivity.EXTRA_LOGIN_NEXT_INTENT, wanted);
        LoginActivity login = openLogin(start);
        // The seeded phone belongs to an existing user, so no city chooser intervenes.
        requestCode(login, TripTestSupport.SEED_PHONE);
        type(login, R.id.code_edt, mServer.getLastSmsCode(TripTestSupport.SEED_PHONE));
        click(login, R.id.login_btn);
        TripTestSupport.await(login::isFinishing);
        assertEquals(PersonalSettingActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // the rules without an explicit next screen
        LoginManager manager = loginManager();
        // With no next intent set, getLoginRedirectIntent decides from LoginInfo alone.
        manager.setLoginNextIntent(null);
        LoginInfo info = new LoginInfo();
        // A common city is set so the city chooser rule stays out of the way. Audit 3 with deposit
        // 1 gives null, meaning no extra screen. Deposit 0 gives the guarantee charge screen.
        // Audit 2 gives identity auth with deposit_status 0. Adding identifyType 1 puts the
        // supplementary screen in front of identity auth.
        info.setCommonCityName("杭州市");
        info.setAuditStatus(3);
        info.setDepositStatus(1);
        assertNull(manager.getLoginRedirectIntent(info));
        info.setDepositStatus(0);
        assertEquals(PersonalGuaranteeChargeActivity.class.getName(), manager.getLoginRedirectIntent(info).getComponent().getClassName());
        info.setAuditStatus(2);
        Intent auth = manager.getLoginRedirectIntent(info);
        assertEquals(PersonalIdentityAuthActivity.class.getName(), auth.getComponent().getClassName());
        // The default -1 proves deposit_status was actually passed, as 0.
        assertEquals(0, auth.getIntExtra("deposit_status", -1));
        info.setIdentifyType(1);
        Intent supplementary = manager.getLoginRedirectIntent(info);
        assertEquals(SupplementaryAuthActivity.class.getName(), supplementary.getComponent().getClassName());
        assertEquals(PersonalIdentityAuthActivity.class.getName(),
                ((Intent) supplementary.getParcelableExtra("next_intent")).getComponent().getClassName());
    }

    @Test
    public void newDeviceLoginAsksForVerificationFirst() {
        String phone = "13900000013";
        LoginActivity login = openLogin(new Intent(AppContext.get(), LoginActivity.class));
        requestCode(login, phone);
        // The verify type is changed on the server after the code request but before login, so the
        // login answer asks for face verification.
        mServer.getState().setVerifyType(phone, LoginInfo.VERIFY_TYPE_FACE);
        type(login, R.id.code_edt, mServer.getLastSmsCode(phone));
        click(login, R.id.login_btn);
        Intent verify = null;
        // Polls for up to ten wall-clock seconds, idling each pass, until the login screen starts
        // something.
        long end = System.currentTimeMillis() + 10000;
        while (verify == null && System.currentTimeMillis() < end) {
            TripTestSupport.idle();
            verify = Shadows.shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(verify);
        assertEquals(LoginVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The login screen stays open, waiting for the verification result.
        assertFalse(login.isFinishing());
        // the session is only held in memory until verification passes
        assertNull(new GlobalPreferenceManager().getToken());

        LoginVerifyActivity verifyActivity = Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
        // Only the button for the requested verify type is shown.
        assertEquals(View.VISIBLE, verifyActivity.findViewById(R.id.face_btn).getVisibility());
        assertEquals(View.GONE, verifyActivity.findViewById(R.id.weixin_btn).getVisibility());
        // the face check cannot start: the Baidu licence behind it refuses, and the page says so
        ShadowToast.reset();
        click(verifyActivity, R.id.face_btn);
        TripTestSupport.await(() -> TripTestSupport.toast() != null);
        // The face check fails to get its parameters and reports it on the page.
        assertEquals(verifyActivity.getString(R.string.personal_identity_get_param_failed_toast), TripTestSupport.toast());
        assertFalse(verifyActivity.isFinishing());

        // cancelling verification drops the session, passing it completes the login
        Shadows.shadowOf(login).receiveResult(verify, Activity.RESULT_CANCELED, null);
        // A cancelled verification leaves no session, and the login screen stays for another try.
        assertFalse(loginManager().isLogin());
        assertFalse(login.isFinishing());

        // Switches the next verification to WeChat.
        mServer.getState().setVerifyType(phone, LoginInfo.VERIFY_TYPE_WEIXIN);
        // Advances the main looper 61 seconds so the code countdown ends and a new code can be
        // requested.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.get_code_btn).isEnabled());
        requestCode(login, phone);
        type(login, R.id.code_edt, mServer.getLastSmsCode(phone));
        click(login, R.id.login_btn);
        verify = null;
        end = System.currentTimeMillis() + 10000;
        while (verify == null && System.currentTimeMillis() < end) {
            TripTestSupport.idle();
            verify = Shadows.shadowOf(login).getNextStartedActivity();
        }
        verifyActivity = Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
        assertEquals(View.VISIBLE, verifyActivity.findViewById(R.id.weixin_btn).getVisibility());
        // WeChat is not installed on this phone: the app says so and stays on the page
        click(verifyActivity, R.id.weixin_btn);
        // No toast reset is needed: the click handles the missing client at once, so the latest
        // toast is this one.
        assertEquals("用户没有安装微信客户端", TripTestSupport.toast());
        assertFalse(verifyActivity.isFinishing());

        // A passed verification finishes the login screen and only now stores the token.
        Shadows.shadowOf(login).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTrue(loginManager().isLogin());
        assertNotNull(new GlobalPreferenceManager().getToken());
    }

    @Test
    public void wechatLoginWithoutWechatInstalledShowsHint() {
        LoginActivity login = openLogin(new Intent(AppContext.get(), LoginActivity.class));
        // The WeChat login entry only shows the missing-client toast and starts no screen.
        click(login, R.id.weixin_login_txt);
        assertEquals("用户没有安装微信客户端", TripTestSupport.toast());
        assertFalse(login.isFinishing());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensUserAgreementPage() {
        LoginActivity login = openLogin(new Intent(AppContext.get(), LoginActivity.class));
        TextView link = login.findViewById(R.id.user_protocol_link);
        // The agreement text holds exactly one clickable span.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(link);
        Intent web = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.USER_AGREEMENT, web.getStringExtra(CommonWebViewActivity.BrowserParams.PARAMS_URL));
        // The agreement URL is served from the test server.
        assertTrue(AppConfig.USER_AGREEMENT.startsWith(mServer.getBaseUrl()));
        // Starting the web page with that intent must succeed.
        Robolectric.buildActivity(CommonWebViewActivity.class, web).setup();
    }

    @Test
    public void expiredTokenLogsOutAndLeadsToLogin() {
        String phone = "13900000014";
        TripTestSupport.login(phone);
        TripTestSupport.idle();
        assertTrue(loginManager().isLogin());
        // the account logs in on another phone: this phone's token stops working
        synchronized (mServer.getState()) {
            mServer.getState().expireToken(phone);
        }

        // The main screen's requests now carry a token the server no longer accepts.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent tokenError = null;
        long end = System.currentTimeMillis() + 10000;
        while (tokenError == null && System.currentTimeMillis() < end) {
            TripTestSupport.idle();
            // The queue also holds other starts, so only TokenErrorActivity ends the loop.
            Intent started = Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
            if (started != null && TokenErrorActivity.class.getName().equals(started.getComponent().getClassName())) {
                tokenError = started;
            }
        }
        assertNotNull(tokenError);
        // only the first answer of the dead token leads there
        TripTestSupport.idle();
        Intent again = Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
        // Later answers with the dead token do not start the page again.
        assertTrue(again == null || !TokenErrorActivity.class.getName().equals(again.getComponent().getClassName()));

        // Opening the page has already cleared the session and the stored token.
        TokenErrorActivity activity = Robolectric.buildActivity(TokenErrorActivity.class, tokenError).setup().get();
        assertFalse(loginManager().isLogin());
        assertNull(new GlobalPreferenceManager().getToken());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.msg_txt)).getText().toString());
        // The left button leads to login.
        dialog.findViewById(R.id.left_button).performClick();
        TripTestSupport.idle();
        // most recent first: the login screen on top of the main screen
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutFromSettingsEndsSessionHereAndOnServer() {
        String phone = "13900000015";
        LoginInfo info = TripTestSupport.login(phone);
        // the push alias is bound a moment after login
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        String alias = PushManager.getInstance().getAlias();
        assertNotNull(alias);
        // the alias that the app builds for this user
        loginManager().bindGTAlias(info.getUserId());
        assertEquals(PushManager.getInstance().getAlias(), alias);
        TripState.User user = mServer.getState().user(phone);
        assertNotNull(user.token);

        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        click(settings, R.id.setting_logout_txt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The right button confirms logout.
        dialog.findViewById(R.id.right_button).performClick();
        TripTestSupport.await(settings::isFinishing);

        assertFalse(loginManager().isLogin());
        assertNull(new GlobalPreferenceManager().getToken());
        assertNull(new GlobalPreferenceManager().getUserId());
        // The server dropped the token as well, not just the device.
        assertNull(user.token);
        // Logout also unbinds the push alias.
        assertNull(PushManager.getInstance().getAlias());
        // a restart finds no session
        assertFalse(new LoginManager().isLogin());
    }

    @Test
    public void sessionSurvivesRestartAndBrokenStoredTokenIsDropped() {
        LoginInfo info = TripTestSupport.login("13900000016");
        TripTestSupport.idle();
        GlobalPreferenceManager prefs = new GlobalPreferenceManager();
        // The preference holds the token in a different form than the session does, yet a new
        // manager restores the same token and user id from it.
        assertFalse(info.getToken().equals(prefs.getToken()));
        LoginInfo restored = new LoginManager().getLoginInfo();
        assertEquals(info.getToken(), restored.getToken());
        assertEquals(info.getUserId(), restored.getUserId());

        // A stored value that cannot be read back makes isLogin false and removes the stored
        // token.
        prefs.putToken("not-a-valid-token");
        assertFalse(new LoginManager().isLogin());
        assertNull(prefs.getToken());
    }
}
