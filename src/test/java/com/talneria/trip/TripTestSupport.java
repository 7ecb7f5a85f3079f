package com.talneria.trip;

import android.Manifest;
import android.os.Looper;

import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.LoginModel;
import com.talneria.trip.login.protocol.LoginInfo;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.TripServer;

import static org.junit.Assert.assertTrue;

/** Shared by the job tests: the stand-in server (one per test JVM), waiting for answers, login. */
public final class TripTestSupport {

    /** The seeded user: verified, deposit paid, city set. */
    public static final String SEED_PHONE = "13800000001";

    private static TripServer sServer;

    private TripTestSupport() {
    }

    /** Starts the stand-in server once and points the app's default environment at it. */
    public static synchronized TripServer server() {
        if (sServer == null) {
            try {
                sServer = new TripServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("trip.server.url", sServer.getBaseUrl());
        }
        AppConfig.init();
        return sServer;
    }

    public static void grantBasePermissions() {
        Shadows.shadowOf(AppContext.get()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come from a worker thread). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Logs in through the app's own login model with the SMS code the server sent. */
    public static LoginInfo login(final String phone) {
        server();
        final LoginModel model = new LoginModel();
        final Response<?>[] sms = new Response<?>[1];
        model.getSmsCode(phone, 0, new OnResponseListener<com.talneria.trip.login.protocol.GetCodeInfo>() {
            @Override
            public void onResponse(Response<com.talneria.trip.login.protocol.GetCodeInfo> response) {
                sms[0] = response;
            }
        });
        await(() -> sms[0] != null);
        final LoginInfo[] info = new LoginInfo[1];
        model.login(phone, sServer.getLastSmsCode(phone), "", new OnResponseListener<LoginInfo>() {
            @Override
            public void onResponse(Response<LoginInfo> response) {
                info[0] = response.getData();
            }
        });
        await(() -> info[0] != null);
        ((LoginManager) AppRuntime.getManager(2)).setLoginInfo(info[0]);
        return info[0];
    }
}
