package com.talneria.trip;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.talneria.trip.app.AppContext;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app under Robolectric: after each test, image loads and answers still on their way reach the
 * test's own screens, not the next test's start.
 */
public class TripTestApplication extends AppContext implements TestLifecycleApplication {

    /** The screens that are not destroyed yet */
    private final List<Activity> mOpenScreens = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mOpenScreens.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mOpenScreens.remove(activity);
            }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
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
        for (Activity screen : new ArrayList<>(mOpenScreens)) {
            Lifecycle.State state = screen instanceof LifecycleOwner
                    ? ((LifecycleOwner) screen).getLifecycle().getCurrentState() : Lifecycle.State.CREATED;
            screen.finish();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                instrumentation.callActivityOnPause(screen);
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                instrumentation.callActivityOnStop(screen);
            }
            instrumentation.callActivityOnDestroy(screen);
        }
    }
}
