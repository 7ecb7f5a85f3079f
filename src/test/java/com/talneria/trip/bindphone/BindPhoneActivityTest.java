/*
 * Tests the phone-binding screen that a WeChat login opens for an account with no phone, using the
 * in-process test server. wechatLogin passes a WeChat auth answer to the WeChat callback page.
 * openWithCode follows the screen that page starts and asks for an SMS code. Each test then
 * submits a right or wrong code and checks the login state, the next screens and the toasts.
 * mServer is set again in setUp before every test, and both helpers read it.
 */
package com.talneria.trip.bindphone;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.personal.activity.PersonalDataActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.user.ChooseCityActivity;
import com.talneria.trip.wxapi.WXEntryActivity;
import com.talneria.trip.wxapi.WXEntryActivityTest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * The server's state hands out WeChat auth codes and records the SMS codes it sends; the
     * helpers and the tests read both from here.
     */
    private TripServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server must exist before any screen is built, because both helpers ask it for codes.
        mServer = TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
    }

    /** A WeChat login answer, handed to the app's WeChat callback page (WeChat is not installed here); the page */
    private Activity wechatLogin(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The auth code comes from the server's own state, so when the callback exchanges it, it
        // resolves to the given openid.
        resp.code = mServer.getState().wechatAuthCode(openid);
        return WXEntryActivityTest.wechatAnswers(WXEntryActivity.class, resp);
    }

    /** The screen as a WeChat login opens it for a WeChat account with no phone, code requested */
    private BindPhoneActivity openWithCode(String phone) {
        // The openid is "oWX" plus the phone, so each test has its own WeChat account; the
        // callback must start the bind screen with that openid as its extra.
        Intent intent = Shadows.shadowOf(wechatLogin("oWX" + phone)).getNextStartedActivity();
        assertEquals("oWX" + phone, intent.getStringExtra("open_id"));
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edt)).setText(phone);
        // Cleared so that the await below sees the toast from this click and not one left by the
        // WeChat login.
        ShadowToast.reset();
        activity.findViewById(R.id.get_code_btn).performClick();
        // The server must have sent a code and the screen must have toasted before the test types
        // the code in.
        TripTestSupport.await(() -> mServer.getLastSmsCode(phone) != null && TripTestSupport.toast() != null);
        return activity;
    }

    @Test
    public void wechatLoginBindsANewPhoneThenLogsInAtOnce() {
        String phone = "13900000031";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login page is opened and its WeChat button tapped first, so the test can later check
        // that this page closes once binding succeeds.
        login.findViewById(R.id.weixin_login_txt).performClick();
        BindPhoneActivity activity = openWithCode(phone);
        // For a phone the server has not seen, the invite code row is expected to be shown.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.invite_code_layout).getVisibility());

        ((EditText) activity.findViewById(R.id.code_edt)).setText(mServer.getLastSmsCode(phone));
        activity.findViewById(R.id.login_btn).performClick();
        // The screen finishing is the sign that the bind-and-login call has come back.
        TripTestSupport.await(activity::isFinishing);

        LoginManager manager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        assertTrue(manager.isLogin());
        assertEquals(phone, manager.getLoginInfo().getPhone());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // After login the app goes to city choice, which carries the identity auth screen in its
        // next_intent extra, to be opened afterwards.
        assertEquals(ChooseCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(),
                ((Intent) next.getParcelableExtra("next_intent")).getComponent().getClassName());

        // the WeChat account is now bound to the phone's user
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        android.widget.TextView bound = data.findViewById(R.id.bind_desc_txt);
        // The personal data page loads its binding state from the server, so the label is polled
        // until it reads 已绑定.
        TripTestSupport.await(() -> "已绑定".contentEquals(bound.getText()));
        assertTrue(login.isFinishing());

        // the next WeChat login of that account logs its user in at once
        String userId = manager.getLoginInfo().getUserId();
        // After logout, a second WeChat login with the same openid skips the bind screen: the
        // callback logs the same user in and goes straight to city choice.
        manager.logout();
        Activity callback = wechatLogin("oWX" + phone);
        manager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        assertTrue(manager.isLogin());
        assertEquals(userId, manager.getLoginInfo().getUserId());
        assertEquals(ChooseCityActivity.class.getName(), Shadows.shadowOf(callback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheScreenAndShowsServerMessage() {
        String phone = "13900000032";
        BindPhoneActivity activity = openWithCode(phone);
        String code = mServer.getLastSmsCode(phone);
        ((EditText) activity.findViewById(R.id.code_edt)).setText(code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        activity.findViewById(R.id.login_btn).performClick();
        TripTestSupport.await(() -> TripTestSupport.toast() != null);
        assertEquals("验证码错误", TripTestSupport.toast());
        // A rejected code leaves the screen open and nobody logged in.
        assertFalse(activity.isFinishing());
        assertFalse(((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).isLogin());
    }
}
