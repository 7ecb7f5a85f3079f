/*
 * Follows the debug path from the login screen to the server switch. Choosing the dev environment
 * should store that choice, move AppConfig's URLs, log the user out, finish the open screens and
 * restart through SplashActivity. The dev URL comes from a system property keyed by
 * AppConfig.SERVER_URL_PROPERTY and ENV_DEV, set before the screen reads it. tearDown clears that
 * property, stores ENV_TEST again and reruns AppConfig.init, so later tests start on the test
 * server.
 */
package com.talneria.trip.debug;

import android.content.Intent;
import android.widget.RadioButton;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.SplashActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SwitchServerActivityTest {

    private static final String DEV_URL = "http://127.0.0.1:9/dev-api";

    private TripServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server is kept so its base URL can be compared with AppConfig.BASE_URL before the
        // switch.
        mServer = TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        System.setProperty(AppConfig.SERVER_URL_PROPERTY + "." + AppConfig.ENV_DEV, DEV_URL);
    }

    @After
    public void tearDown() {
        System.clearProperty(AppConfig.SERVER_URL_PROPERTY + "." + AppConfig.ENV_DEV);
        // The stored choice persists between tests, so ENV_TEST is written back and AppConfig.init
        // is run again. Without this the following test would start with dev URLs.
        new GlobalPreferenceManager().setUrlTest(AppConfig.ENV_TEST);
        AppConfig.init();
    }

    @Test
    public void switchingToDevLogsOutRestartsAndMovesTheBaseUrl() {
        // Logging in first lets the test show that the switch clears the login state and the
        // stored token.
        TripTestSupport.login("13900000041");
        TripTestSupport.idle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.debug_setting_txt).performClick();
        Intent debug = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(DebugSettingActivity.class.getName(), debug.getComponent().getClassName());
        DebugSettingActivity settings = Robolectric.buildActivity(DebugSettingActivity.class, debug).setup().get();
        settings.findViewById(R.id.debug_switch_server_txt).performClick();
        Intent switchIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(SwitchServerActivity.class.getName(), switchIntent.getComponent().getClassName());

        SwitchServerActivity activity = Robolectric.buildActivity(SwitchServerActivity.class, switchIntent).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.test_url_btn)).isChecked());
        // Before switching, the test button is checked and BASE_URL is the local server's URL.
        assertEquals(mServer.getBaseUrl(), AppConfig.BASE_URL);

        ((RadioButton) activity.findViewById(R.id.dev_url_btn)).performClick();
        TripTestSupport.idle();

        assertEquals(AppConfig.ENV_DEV, new GlobalPreferenceManager().getUrlTest());
        // BASE_URL is the property value with a trailing slash added, and USER_AGREEMENT is built
        // on top of it.
        assertEquals(DEV_URL + "/", AppConfig.BASE_URL);
        assertTrue(AppConfig.USER_AGREEMENT.startsWith(DEV_URL + "/"));
        assertFalse(((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).isLogin());
        assertNull(new GlobalPreferenceManager().getToken());
        assertTrue(activity.isFinishing());
        assertTrue(login.isFinishing());
        // The restart is started from the application context, so its intent is read from there
        // rather than from either activity.
        Intent restart = Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // opened again, the stored choice is shown without switching again
        SwitchServerActivity again = Robolectric.buildActivity(SwitchServerActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.dev_url_btn)).isChecked());
        assertFalse(again.isFinishing());
        assertNull(Shadows.shadowOf(AppContext.get()).getNextStartedActivity());
    }
}
