/*
 * JUnit rule that frames one test: before() starts the server and turns the app's double-tap
 * interval off, the test registers each screen it opens through add() or start(), and after()
 * first drains late answers, then destroys the screens still alive newest first, puts the interval
 * back to 500 and clears the login.
 */
package com.talneria.trip;

import android.app.Activity;
import android.content.Intent;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.login.LoginManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a test starts, closed after it (answers still on their way reach them first). The test
 * gets a fresh server, no double-tap guard between its own taps, and ends logged out.
 */
public class StartedScreens extends ExternalResource {
    /**
     * Controllers in start order; after() walks them backwards so a screen started on top is torn
     * down before the one beneath it.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @Override
    protected void before() {
        TripTestSupport.server();
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    public <T extends Activity> ActivityController<T> add(ActivityController<T> screen) {
        mStarted.add(screen);
        return screen;
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the returned screen is already resumed and
        // will be torn down by after().
        return add(Robolectric.buildActivity(type, intent).setup()).get();
    }

    @Override
    protected void after() {
        TripTestSupport.settleLateAnswers();
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            // A screen the test destroyed itself is skipped, so each screen gets its lifecycle
            // calls only once.
            if (!mStarted.get(i).get().isDestroyed()) {
                mStarted.get(i).pause().stop().destroy();
            }
        }
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
        ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).clearLoginInfo();
    }
}
