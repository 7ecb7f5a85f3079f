/*
 * Robolectric tests for the prompts MainActivity raises once its splash overlay is gone: the home
 * ad dialog, the request to turn on location, and the request to allow notifications. Each test
 * first sets the server or system state, then calls startPastSplash, which drives a later start up
 * to the moment the splash is skipped and root_layout holds no fragment. The static helpers
 * dialogWith, dialogWithText and started search what Robolectric has recorded about shown dialogs
 * and started intents, and other tests can call them too. BaseActivity.DOUBLE_CLICK_INTERVAL is a
 * static field shared by every test in the JVM, so it is zeroed before each test and set back to
 * 500 after it.
 */
package com.talneria.trip.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.app.NotificationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.message.activity.AdWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the home screen shows once the splash is over */
@RunWith(RobolectricTestRunner.class)
public class MainPromptsTest {

    /**
     * Zeroing the interval lets the quick successive performClick calls in these tests get through
     * the tap guard.
     */
    @Before
    public void noDoubleTapGuard() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void restoreDoubleTapGuard() {
        // JUnit runs this even when a test fails, so the static interval never stays at 0 for the
        // tests that run later.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /** A later start: the splash ad is skipped as soon as it shows */
    public static ActivityController<MainActivity> startPastSplash() {
        TripTestSupport.grantBasePermissions();
        // A recorded guide version makes this a later start, so the splash shows its ad rather
        // than the first-start guide.
        new GlobalPreferenceManager().putGuideVersion(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View skip = main.get().findViewById(R.id.skip_btn);
        View ad = main.get().findViewById(R.id.ad_img);
        // the ad first: the map's delay moves the clock past the splash's wait for an ad answer
        TripTestSupport.await(() -> ad.getVisibility() == View.VISIBLE && skip.getVisibility() == View.VISIBLE);
        // This moves the paused main looper's clock forward by exactly the map delay, so the map's
        // posted task runs now instead of waiting in real time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SHOW_CAR_MAP_DELAY_TIME));
        // The skip is clicked only after the map delay has passed, and idle() then runs the
        // fragment removal, so every caller receives an activity with the overlay already gone.
        skip.performClick();
        TripTestSupport.idle();
        assertNull(main.get().getSupportFragmentManager().findFragmentById(R.id.root_layout));
        return main;
    }

    /** The shown dialog holding a view with the id, or null */
    public static Dialog dialogWith(int id) {
        // getShownDialogs keeps dialogs that were dismissed later, so isShowing filters them out;
        // when several match, the first one in show order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Only dialogs that have a msg_txt view are compared, and the whole text must match exactly.
     * text must not be null because equals is called on it, and the method returns null when
     * nothing matches.
     */
    public static Dialog dialogWithText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.msg_txt) != null
                    && text.equals(((android.widget.TextView) d.findViewById(R.id.msg_txt)).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes each intent from the queue, so every intent before the match
     * is used up and a later call will not see it. Intents without a component, such as implicit
     * settings actions, are skipped.
     */
    static Intent started(MainActivity main, String className) {
        for (Intent i = Shadows.shadowOf(main).getNextStartedActivity(); i != null; i = Shadows.shadowOf(main).getNextStartedActivity()) {
            if (i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void homeAdPopsUpAfterTheSplashOnceAndATapOpensItsPage() throws Exception {
        TripServer server = TripTestSupport.server();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        ActivityController<MainActivity> main = startPastSplash();
        // The ad is a DialogFragment added under the tag "mainAd". It arrives asynchronously after
        // the splash, so the test polls for it.
        TripTestSupport.await(() -> main.get().getSupportFragmentManager().findFragmentByTag("mainAd") != null);
        DialogFragment ad = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("mainAd");
        List<String> reports = server.getState().adReports;
        // A report starting with "main:" means the app has told the server the ad was shown, and
        // the test waits for it before tapping.
        TripTestSupport.await(() -> reports.stream().anyMatch(r -> r.startsWith("main:")));

        ViewGroup pager = ad.getDialog().findViewById(R.id.ad_pager);
        ImageView image = null;
        // The loop keeps the last ImageView among the pager's children, because each match
        // overwrites the one before it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ImageView) {
                image = (ImageView) pager.getChildAt(i);
            }
        }
        assertNotNull(image);
        // Raw touch events go through dispatchTouchEvent: a down at time 0 and an up at time 50,
        // both at point (10,10), form a tap.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent page = started(main.get(), AdWebViewActivity.class.getName());
        assertNotNull(page);
        // The page URL is the server's base URL plus the ad's path, so the test checks it against
        // getBaseUrl() and not against a fixed host.
        assertEquals(server.getBaseUrl() + "h5/activity/m2", page.getStringExtra("url"));
        // "read:m2:1" is the click report for ad m2, sent after the page opens.
        TripTestSupport.await(() -> reports.contains("read:m2:1"));

        ad.getDialog().findViewById(R.id.close_img).performClick();
        TripTestSupport.idle();
        // getDialog() may be null once the fragment is dismissed, so a null dialog and a hidden
        // one both count as closed.
        assertFalse(ad.getDialog() != null && ad.getDialog().isShowing());
        // the server's update_time (the newest ad's send time, seconds) is remembered: later starts show it no more
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-02 09:00").getTime(),
                new GlobalPreferenceManager().getLastMainAdUpdateTime());
        // Destroying the activity releases it, so nothing from it carries over into the next test.
        main.pause().stop().destroy();
    }

    @Test
    public void gpsOffAsksToOpenLocationSettings() {
        TripTestSupport.server();
        LocationManager lm = (LocationManager) AppContext.get().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the activity starts, so the check made at startup finds it
        // disabled.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> main = startPastSplash();
        Dialog gps = dialogWithText(main.get().getString(R.string.common_gps_need_setting));
        assertNotNull(gps);
        gps.findViewById(R.id.right_button).performClick();
        // The settings screen is opened for a result, so it appears only in
        // getNextStartedActivityForResult and not in the plain started queue.
        Intent settings = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Confirming the dialog also dismisses it.
        assertFalse(gps.isShowing());
        main.pause().stop().destroy();
    }

    @Test
    public void disabledNotificationsAreAskedForOnlyOnce() {
        TripTestSupport.server();
        NotificationManager nm = (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled before the start, so the main screen's check finds them off
        // and shows the request.
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<MainActivity> main = startPastSplash();
        String ask = main.get().getString(R.string.main_open_notification_info);
        Dialog dialog = dialogWithText(ask);
        assertNotNull(dialog);
        dialog.findViewById(R.id.right_button).performClick();
        boolean details = false;
        // The loop drains every started intent and ORs the results together, so one matching
        // intent is enough whatever its position; its data must be "package:" followed by the
        // app's own package name.
        for (Intent i = Shadows.shadowOf(main.get()).getNextStartedActivity(); i != null; i = Shadows.shadowOf(main.get()).getNextStartedActivity()) {
            details |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction())
                    && ("package:" + AppContext.get().getPackageName()).equals(i.getDataString());
        }
        assertTrue(details);
        // remembered: later starts do not ask again
        assertTrue(new GlobalPreferenceManager().getShowNotification());
        main.pause().stop().destroy();
    }
}
