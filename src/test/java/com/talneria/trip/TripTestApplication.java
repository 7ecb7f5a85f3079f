package com.talneria.trip;

import com.bumptech.glide.Glide;
import com.talneria.trip.app.AppContext;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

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
        Glide.tearDown();
        TripTestSupport.settleLateAnswers();
    }
}
