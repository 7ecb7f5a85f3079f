/*
 * Robolectric application that cleans up at the end of each test: afterTest() finishes and
 * destroys every screen the lifecycle monitor still tracks, shuts Glide down, then waits out the
 * app's request threads and runs the main looper so late answers land on screens that are already
 * finishing. beforeTest() and prepareTest() do nothing.
 */
package com.talneria.trip;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.bumptech.glide.Glide;
import com.talneria.trip.app.AppContext;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumSet;

/**
 * The app under Robolectric: after each test, image loads and answers still on their way reach the
 * test's own screens, not the next test's start.
 */
public class TripTestApplication extends AppContext implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Screens are closed before late answers are settled, so an answer that arrives finds its
        // screen finishing.
        closeOpenScreens();
        Glide.tearDown();
        TripTestSupport.settleLateAnswers();
    }

    /**
     * Closes the screens that the test left open. Else the home screen's order-status poll goes on in
     * the tests after it, and shows its loading dialog again in the window manager of this test, which
     * throws "already been added to the window manager" there. A finishing screen shows no loading
     * dialog for an answer that comes after.
     */
    private void closeOpenScreens() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Walks the stages from CREATED to RESTARTED in the enum's order; screens already
        // destroyed are not in this range and need nothing more.
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
            // A copy, because the lifecycle calls below change the monitor's lists while they are
            // walked.
            for (Activity screen : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                screen.finish();
                // Only a resumed screen is paused first, and a CREATED or STOPPED one skips
                // onStop; e.g. a RESUMED screen gets pause, stop and destroy, a PAUSED one stop
                // and destroy, a CREATED one only destroy.
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(screen);
                }
                if (stage != Stage.CREATED && stage != Stage.STOPPED) {
                    instrumentation.callActivityOnStop(screen);
                }
                instrumentation.callActivityOnDestroy(screen);
            }
        }
    }
}
