/*
 * A single Robolectric test, run by hand, that takes the app from SplashActivity to MainActivity
 * and shows what the main screen displays. SplashActivity is set up first, and the intent it
 * starts is used to build MainActivity, so the main screen gets the same extras it would get in
 * the app. Eight simulated seconds then pass, and on each step the first-start guide is swiped to
 * its last page and its button clicked if it is showing. At the end it prints every shown,
 * non-empty TextView and tries to draw the window into a PNG, printing the error instead of
 * failing if drawing is not possible.
 */
package com.talneria.trip.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.order.TripTestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): the host's part of starting the app. It starts
 * the stand-in server, launches the launcher with the manifest's Application, grants the permissions the
 * app asks for, follows the app to its main screen and prints the visible texts (and saves a PNG of it
 * to target/main-screen.png where Robolectric's native graphics run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TripTestSupport.server().getBaseUrl());
        TripTestSupport.grantBasePermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TripTestSupport.idle();
        // The intent is taken from the splash's started queue, so its extras reach MainActivity
        // unchanged.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each pass moves the main looper's clock by one second, then lets the remaining queued
        // work settle before looking for the guide.
        for (int i = 0; i < 8; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TripTestSupport.idle();
            // a first start shows the guide over the map: a user swipes to its last page, whose button leads on
            androidx.viewpager.widget.ViewPager guide = main.findViewById(R.id.guide_vp);
            if (guide != null && guide.isShown() && guide.getAdapter() != null) {
                // getCount() - 1 is the last page. For a guide of 4 pages, that sets item 3, the
                // page whose button leads on.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            }
            View guideButton = main.findViewById(R.id.instant_car);
            // isShown requires the view and all its parents to be visible, so a hidden guide
            // button is never clicked.
            if (guideButton != null && guideButton.isShown()) {
                guideButton.performClick();
            }
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("main screen shows:");
        for (TextView text : TripTestViews.all(screen, TextView.class)) {
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
        try {
            // createBitmap throws for a width or height of 0, for example if the window was never
            // laid out; the catch below turns that into a printed line.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The output directory comes from the trip.build.dir system property and falls back to
            // "target".
            File png = new File(System.getProperty("trip.build.dir", "target"), "main-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no picture: " + e);
        }
    }
}
