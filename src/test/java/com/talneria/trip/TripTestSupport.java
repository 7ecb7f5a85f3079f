/*
 * Helpers the app's Robolectric tests share. server() starts one TripServer per app start,
 * publishes its URL through a system property before AppConfig.init(), and clears static state the
 * previous test left behind: toasts, global data, the default EventBus and the click guards.
 * settleLateAnswers() and idle() drain the app's request executor and the main looper, and await()
 * repeats the looper run until a condition holds. login() drives the app's own LoginModel through
 * the SMS code and the login call, then stores the result in the LoginManager.
 */
package com.talneria.trip;

import android.Manifest;
import android.os.Looper;

import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.LoginModel;
import com.talneria.trip.login.protocol.LoginInfo;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.SubscriberMethod;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.Callable;

import server.TripServer;

import static org.junit.Assert.assertTrue;

/** Shared by the job tests: the stand-in server (one per test JVM), waiting for answers, login. */
public final class TripTestSupport {

    /** The seeded user: verified, deposit paid, city set. */
    public static final String SEED_PHONE = "13800000001";

    /**
     * The server of the current app start; sApp records the AppContext it was started for, so a
     * new application object, which marks a new test, leads to a new server.
     */
    private static TripServer sServer;
    /**
     * The server before the current one is kept running for one more test so requests left in
     * flight can still be answered; it is stopped when the next server replaces the current one.
     */
    private static TripServer sPreviousServer;
    private static Object sApp;

    private TripTestSupport() {
    }

    /**
     * Starts a fresh stand-in server for each test (the first call after the app started) and points
     * the app's default environment at it. Also clears what one test leaves behind in static state.
     */
    public static synchronized TripServer server() {
        // A new server is made on the first call and whenever AppContext.get() returns another
        // object than the one recorded; later calls in the same test reuse the server and only
        // rerun AppConfig.init().
        if (sServer == null || sApp != AppContext.get()) {
            // the previous test's server stays up until its late answers (and this app start's) are in
            if (sPreviousServer != null) {
                sPreviousServer.stop();
            }
            sPreviousServer = sServer;
            try {
                sServer = new TripServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("trip.server.url", sServer.getBaseUrl());
            sApp = AppContext.get();
            // Settling comes before the resets below, so toasts, global data and subscribers that
            // late answers produce are cleared as well.
            settleLateAnswers();
            // a late answer's toast is not this test's
            ShadowToast.reset();
            // a new app start holds no settings of the previous test's server
            AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA).destroy();
            freshEventBus();
            resetClickGuards();
        }
        // Runs on every call, not only when a new server was started.
        AppConfig.init();
        return sServer;
    }

    /**
     * Answers to the previous test's requests arrive on the main looper of this one: wait for the
     * app's request threads, then let them run (a screen they were meant for is gone).
     */
    public static void settleLateAnswers() {
        ThreadPoolExecutor executor;
        try {
            Field f = ExecutorUtil.class.getDeclaredField("sExecutor");
            f.setAccessible(true);
            // ExecutorUtil keeps its request pool in the private static sExecutor; a renamed field
            // or another type shows up as IllegalStateException.
            executor = (ThreadPoolExecutor) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // an answer may ask for more: settle until a pass finds the request threads idle
        for (int pass = 0; pass < 5; pass++) {
            boolean busy = false;
            // Each pass waits at most 5 s for active threads and queued tasks to drain, checking
            // every 10 ms; a timeout only moves on to running the looper.
            long end = System.currentTimeMillis() + 5000;
            while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                busy = true;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Up to 100 tries of idle(), stopping at the first that completes; a RuntimeException
            // from a late answer is swallowed and the next try runs the rest of the queue.
            for (int i = 0; i < 100; i++) {
                try {
                    idle();
                    break;
                } catch (RuntimeException e) {
                    // a late answer for a screen of the previous test
                }
            }
            // Requiring pass > 0 means the looper has run at least once before an idle pool
            // counts, so requests made by answers handled in pass 0 are waited for too.
            if (!busy && pass > 0) {
                return;
            }
        }
    }

    /**
     * The click guards are static: ButterKnife's debounce may still be off from the previous test, and
     * the app's double-click guard remembers a click time of the previous test's clock. Tests also
     * call it before a tap, as the guards run on the test clock.
     */
    public static void resetClickGuards() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // ButterKnife's static flag is set back on so the first tap of a test is not dropped
            // as a repeat of an earlier tap.
            enabled.setBoolean(null, true);
            for (Class<?> c : new Class<?>[]{BaseActivity.class, BaseFragment.class}) {
                Field last = c.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                // Half of Long.MIN_VALUE keeps "now minus last click" positive and huge without
                // overflow: with now = 1000 it is about 4.6e18, while Long.MIN_VALUE itself would
                // overflow to a negative difference.
                last.setLong(null, Long.MIN_VALUE / 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * EventBus is static across the tests of a JVM. A new default bus keeps only the non-screen
     * subscribers of this app start, and calls the app's anonymous subscribers the way ART does
     * (the JVM refuses reflective calls into non-public classes).
     */
    @SuppressWarnings("unchecked")
    private static void freshEventBus() {
        try {
            // The old bus's typesBySubscriber map is read below to list what this app start
            // registered.
            EventBus old = EventBus.getDefault();
            // The index answers for every class, listing its own declared @Subscribe methods made
            // accessible, so the bus calls them through this list.
            EventBus bus = EventBus.builder().addIndex(new SubscriberInfoIndex() {
                @Override
                public SubscriberInfo getSubscriberInfo(final Class<?> type) {
                    return new SubscriberInfo() {
                        @Override
                        public Class<?> getSubscriberClass() {
                            return type;
                        }

                        @Override
                        public SubscriberMethod[] getSubscriberMethods() {
                            List<SubscriberMethod> list = new ArrayList<>();
                            for (Method m : type.getDeclaredMethods()) {
                                Subscribe s = m.getAnnotation(Subscribe.class);
                                // Only methods with exactly one parameter become subscriber
                                // methods; others are ignored.
                                if (s != null && m.getParameterTypes().length == 1) {
                                    m.setAccessible(true);
                                    list.add(new SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
                                }
                            }
                            return list.toArray(new SubscriberMethod[0]);
                        }

                        @Override
                        public SubscriberInfo getSuperSubscriberInfo() {
                            // No superclass info is supplied here; superclasses are left to the
                            // bus's own walk.
                            return null;
                        }

                        @Override
                        public boolean shouldCheckSuperclass() {
                            return true;
                        }
                    };
                }
            }).build();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // Drops the subscriber method lists EventBus cached for earlier lookups, so
            // registration below goes through the new index.
            EventBus.clearCaches();
            // A copy of the keys, since registering on the new bus is done while reading the old
            // bus's map.
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(old)).keySet())) {
                // Screens, and inner or anonymous listeners whose enclosing object is a screen,
                // belong to closed screens and are left out; everything else is registered again.
                if (!isScreen(subscriber) && !isScreen(outerOf(subscriber))) {
                    bus.register(subscriber);
                }
            }
            Field def = EventBus.class.getDeclaredField("defaultInstance");
            def.setAccessible(true);
            // Replaces the static default instance, so EventBus.getDefault() returns the new bus
            // from here on.
            def.set(null, bus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Also false for null, which outerOf() returns for objects without an enclosing instance.
     */
    private static boolean isScreen(Object o) {
        return o instanceof android.app.Activity || o instanceof androidx.fragment.app.Fragment
                || o instanceof android.view.View || o instanceof android.app.Dialog;
    }

    /**
     * Returns the enclosing instance held in the first field whose name starts with this$, as
     * inner and anonymous classes carry; null when there is none.
     */
    private static Object outerOf(Object o) throws IllegalAccessException {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (f.getName().startsWith("this$")) {
                f.setAccessible(true);
                return f.get(o);
            }
        }
        return null;
    }

    public static void grantBasePermissions() {
        // Granted through Robolectric, so the app's permission checks pass without a request
        // dialog.
        Shadows.shadowOf(AppContext.get()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The text of the latest toast (the app's own toast layout), or null */
    public static String toast() {
        // Reads the text from R.id.tips_text in the toast's custom view; a toast without that view
        // would fail with a NullPointerException.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_text)).getText().toString();
    }

    public static void idle() {
        // Retries after each tolerated exception until a run completes; the exception met at i =
        // 101 is rethrown.
        for (int i = 0; ; i++) {
            try {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (IllegalStateException e) {
                // a late answer for a fragment that has left its screen (the app's receivers don't
                // check isAdded): the rest of the queue still runs
                if (i > 100 || e.getMessage() == null || !e.getMessage().contains("not attached to")) {
                    throw e;
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (server answers come from a worker thread). */
    public static void await(Callable<Boolean> condition) {
        // A deadline 10 s from now; the condition is checked first, so one already true costs only
        // the final idle().
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // assertTrue throws an AssertionError, which is not an Exception, so the catch
                // below passes it on unwrapped; exceptions from the condition, the looper or sleep
                // are wrapped.
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Runs whatever the last answer posted after the condition became true.
        idle();
    }

    /** Logs in through the app's own login model with the SMS code the server sent. */
    public static LoginInfo login(final String phone) {
        server();
        final LoginModel model = new LoginModel();
        // One-element arrays let the listeners hand their result to the await() loops; the
        // listeners run on the main looper those loops drive.
        final Response<?>[] sms = new Response<?>[1];
        model.getSmsCode(phone, 0, new OnResponseListener<com.talneria.trip.login.protocol.GetCodeInfo>() {
            @Override
            public void onResponse(Response<com.talneria.trip.login.protocol.GetCodeInfo> response) {
                sms[0] = response;
            }
        });
        await(() -> sms[0] != null);
        final LoginInfo[] info = new LoginInfo[1];
        // Uses the code the server recorded for this phone in the step before.
        model.login(phone, sServer.getLastSmsCode(phone), "", new OnResponseListener<LoginInfo>() {
            @Override
            public void onResponse(Response<LoginInfo> response) {
                info[0] = response.getData();
            }
        });
        // Waits for non-null data, so a login answer without data ends in the 10 s timeout.
        await(() -> info[0] != null);
        ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).setLoginInfo(info[0]);
        return info[0];
    }
}
