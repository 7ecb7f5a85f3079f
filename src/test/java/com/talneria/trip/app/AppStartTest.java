/*
 * Robolectric tests of app start: SplashActivity's permission handling and hand-over to
 * MainActivity, MainActivity's guide or splash overlay in R.id.root_layout, the city prompt and
 * switch configuration fetched after login, and the double back press that exits. Each test starts
 * the server first; startMain() grants permissions, opens MainActivity and runs the looper past
 * the map delay, and passSplash() moves the looper clock on until the overlay is gone.
 */
package com.talneria.trip.app;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.storage.preference.UserPreferenceManager;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.user.ChooseCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWhenPermissionsGranted() {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TripTestSupport.idle();
        // With permissions granted the splash starts MainActivity and finishes itself once the
        // looper has run.
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TripTestSupport.idle();
        assertNotNull(main.get().findViewById(com.talneria.trip.R.id.drawer_layout));
        // Destroyed here, as this test class uses no StartedScreens rule.
        main.pause().stop().destroy();
    }

    @Test
    public void deniedPermissionShowsSettingsDialogAndStaysOnSplash() {
        TripTestSupport.server();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(splash.get()).getLastRequestedPermission();
        assertNotNull(asked);
        // Every requested permission is answered as denied.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        TripTestSupport.idle();

        android.app.Dialog dialog = MainPromptsTest.dialogWith(android.R.id.message);
        assertNotNull(dialog);
        assertEquals(splash.get().getString(R.string.permission_storage_fail_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Drains all started intents; none may open MainActivity, and an intent without a
        // component counts as not doing so.
        for (Intent i = Shadows.shadowOf(splash.get()).getNextStartedActivity(); i != null; i = Shadows.shadowOf(splash.get()).getNextStartedActivity()) {
            assertFalse(MainActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
        // back is ignored on the splash
        splash.get().onBackPressed();
        assertFalse(splash.get().isFinishing());
        splash.pause().stop().destroy();
    }

    private static MainActivity startMain() {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // setup() only; the looper has not run the delayed tasks yet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the map comes in 300 ms after the start, before any splash timer can end
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SHOW_CAR_MAP_DELAY_TIME));
        return main;
    }

    private static Fragment overlay(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.root_layout);
    }

    /** Lets the splash overlay run out (no ad answer: fallback timers of a few seconds) */
    private static void passSplash(MainActivity main) {
        // Bounded by 10 s of real time; each round moves the looper clock one second and runs what
        // is due, so fallback timers of a few seconds end after a few rounds.
        long end = System.currentTimeMillis() + 10000;
        while (overlay(main) != null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TripTestSupport.idle();
        }
        assertNull(overlay(main));
    }

    @Test
    public void firstRunShowsGuideThenLaterStartsShowSplash() {
        MainActivity main = startMain();
        assertTrue(overlay(main) instanceof GuidePageFragment);
        // The first run records guide version 1, which makes later starts show the splash instead
        // of the guide.
        assertEquals(1, new GlobalPreferenceManager().getGuideVersion());
        // Tapping instant_car closes the guide overlay.
        main.findViewById(R.id.instant_car).performClick();
        TripTestSupport.idle();
        assertNull(overlay(main));
        assertTrue(((GlobalDataManager) AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA)).isOpenMainActivity());

        // checked before the looper runs: the splash may end while the map's first load is waited for
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(overlay(again) instanceof SplashFragment);
        passSplash(again);
    }

    @Test
    public void loggedInUserWithoutCityIsAskedForOneAfterTheSplash() {
        TripTestSupport.server();
        LoginInfo info = TripTestSupport.login("13900000051");
        // Guide version 1 skips the guide, so the start shows the splash.
        new GlobalPreferenceManager().putGuideVersion(1);
        MainActivity main = startMain();
        passSplash(main);
        // asked once the user's answer is in
        Intent[] choose = new Intent[1];
        TripTestSupport.await(() -> {
            // Drains all started intents each round and keeps the one for ChooseCityActivity.
            for (Intent i = Shadows.shadowOf(main).getNextStartedActivity(); i != null; i = Shadows.shadowOf(main).getNextStartedActivity()) {
                if (ChooseCityActivity.class.getName().equals(i.getComponent().getClassName())) {
                    choose[0] = i;
                }
            }
            return choose[0] != null;
        });
        // EXTRA_CAN_BACK is false, so the city screen cannot be left with back.
        assertFalse(choose[0].getBooleanExtra(ChooseCityActivity.EXTRA_CAN_BACK, true));
        assertFalse(new UserPreferenceManager(info.getUserId()).hasCommonCity());

        // the seeded user has a city: the answer is remembered and not asked again
        LoginInfo seed = TripTestSupport.login(TripTestSupport.SEED_PHONE);
        MainActivity other = startMain();
        // For the seeded user the city from the server's answer is stored, and the test waits for
        // that.
        TripTestSupport.await(() -> new UserPreferenceManager(seed.getUserId()).hasCommonCity());
    }

    @Test
    public void loginFetchesSwitchConfiguration() {
        TripTestSupport.login("13900000052");
        GlobalPreferenceManager prefs = new GlobalPreferenceManager();
        // The switch configuration is fetched after login; once the global data manager holds it,
        // the preferences hold the server's values.
        TripTestSupport.await(() -> ((GlobalDataManager) AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA)).getSwitchControl() != null);
        assertTrue(prefs.getInvoiceShowTag());
        assertEquals("行程结束并支付后可开具发票", prefs.getInvoiceDesc());
        assertEquals("400-000-0000", prefs.getServicePhoneNumber());
        assertEquals("400-000-0000", ServerModel.getServicePhoneNumber());
        assertFalse(((GlobalDataManager) AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA)).getSwitchControl().getPaymentList().isEmpty());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Guide version 1 skips the guide so the splash overlay is shown.
        new GlobalPreferenceManager().putGuideVersion(1);
        MainActivity main = startMain();
        // during the splash back does nothing
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        passSplash(main);

        // Cleared so the latest toast is the exit hint.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(main.getString(R.string.common_exit_app_info), ((TextView) toast.getView().findViewById(R.id.tips_text)).getText().toString());
        assertFalse(main.isFinishing());
        // The looper clock is not moved between the two presses, so the second one falls inside
        // the exit window and finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
