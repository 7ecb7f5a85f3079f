/*
 * Robolectric tests of the splash ad on later starts: tapping the ad, the skip button, and the
 * countdown that ends the ad with no tap. startWithAd creates the server, grants permissions,
 * marks the guide as seen, sets up MainActivity and waits for the ad image and skip button. It
 * then moves the clock past the map delay and checks that the SplashFragment still covers
 * root_layout. The app's reports to the server collect in the server state's adReports list, which
 * awaitReport polls. mServer is set only in startWithAd, so awaitReport works only after that
 * call.
 */
package com.talneria.trip.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server's splash ad on later starts, its countdown, skip and click */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * The tap guard is turned off so that performClick on the ad and on skip goes through.
     */
    @Before
    public void noDoubleTapGuard() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void restoreDoubleTapGuard() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    /**
     * JUnit creates a new test instance for each test method, so this field never carries a server
     * from one test into another.
     */
    private TripServer mServer;

    /** A later start (guide seen): the splash overlay waits for the ad and shows it with its skip button */
    private ActivityController<MainActivity> startWithAd() {
        mServer = TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        new GlobalPreferenceManager().putGuideVersion(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Right after setup, the splash fragment occupies root_layout.
        assertTrue(overlay(main) instanceof SplashFragment);
        View ad = main.get().findViewById(R.id.ad_img);
        // the ad first: the map's delay moves the clock past the splash's wait for an ad answer
        TripTestSupport.await(() -> ad.getVisibility() == View.VISIBLE && skip(main).getVisibility() == View.VISIBLE);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SHOW_CAR_MAP_DELAY_TIME));
        // The map delay alone does not end the splash: the overlay stays until the ad is skipped,
        // tapped and returned from, or counted down.
        assertTrue(overlay(main) instanceof SplashFragment);
        return main;
    }

    /**
     * Returns the fragment in root_layout, or null once the splash has given way to the map.
     */
    private static Fragment overlay(ActivityController<MainActivity> main) {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.root_layout);
    }

    private static Button skip(ActivityController<MainActivity> main) {
        return (Button) main.get().findViewById(R.id.skip_btn);
    }

    private void awaitReport(String report) {
        // The list is read once and then polled, so the server must append to this same list for
        // the wait to end.
        List<String> reports = mServer.getState().adReports;
        TripTestSupport.await(() -> reports.contains(report));
    }

    @Test
    public void adShowsAndTappingItOpensItsPageThenTheMap() {
        ActivityController<MainActivity> main = startWithAd();
        MainActivity activity = main.get();
        // The button text is the skip label followed by the seconds left, and 3 is the first value
        // shown.
        assertEquals(activity.getString(R.string.skip_ad_btn) + 3, skip(main).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_img).getVisibility());
        // "splash:ad1:1" is the shown report for ad1; the tap below should add "splash:ad1:2".
        awaitReport("splash:ad1:1");

        activity.findViewById(R.id.ad_img).performClick();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(mServer.getBaseUrl() + "h5/activity/splash", page.getStringExtra("url"));
        awaitReport("splash:ad1:2");
        // the splash stays while the ad page is open and gives way to the map on return
        assertTrue(overlay(main) instanceof SplashFragment);
        // Pausing, stopping, restarting and resuming mimic the user coming back from the ad page,
        // and that return is what removes the splash.
        main.pause().stop().restart().start().resume();
        TripTestSupport.idle();
        assertNull(overlay(main));
        main.pause().stop().destroy();
    }

    @Test
    public void skipEndsTheAdAtOnce() {
        ActivityController<MainActivity> main = startWithAd();
        skip(main).performClick();
        // idle() runs the removal that the click posts, so the overlay is already null on the next
        // line.
        TripTestSupport.idle();
        assertNull(overlay(main));
        main.pause().stop().destroy();
    }

    @Test
    public void theCountdownEndsTheAdWithoutATap() {
        ActivityController<MainActivity> again = startWithAd();
        // the countdown ticks once a second (a timer thread) and opens the map at 0
        String two = again.get().getString(R.string.skip_ad_btn) + 2;
        TripTestSupport.await(() -> two.equals(skip(again).getText().toString()));
        // The overlay disappears without any click once the countdown reaches 0.
        TripTestSupport.await(() -> overlay(again) == null);
        // With no tap on the ad, the click report ":2" is never sent.
        assertFalse(mServer.getState().adReports.contains("splash:ad1:2"));
        again.pause().stop().destroy();
    }
}
