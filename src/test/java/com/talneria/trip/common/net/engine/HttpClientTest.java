/*
 * Checks the codes HttpClient hands to listeners when a request fails, and what an expired token
 * sets off. For the codes, answerWithLoopback points the app at a JDK HttpServer on a free
 * loopback port whose status and body the test changes between requests, and tearDown points the
 * app back at the test server and re-reads the config. sendSmsCode is the one request used
 * throughout, awaited until its listener fires. The token test stays on the test server and
 * follows the error screen it opens.
 */
package com.talneria.trip.common.net.engine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.LoginModel;
import com.talneria.trip.login.TokenErrorActivity;
import com.talneria.trip.login.protocol.GetCodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The codes HttpClient gives the screens when a request fails, and what a token error sets off */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Its own number, so logging it in and expiring its token do not touch the seeded user.
     */
    private static final String PHONE = "13900000041";

    private TripServer mServer;
    private HttpServer mLoopback;
    /**
     * Counts the requests that reached the loopback server; updated from the server's handler
     * thread.
     */
    private final AtomicInteger mHits = new AtomicInteger();
    /**
     * volatile because the handler thread reads the status and body the test thread sets.
     */
    private volatile int mStatus;
    private volatile String mBody;

    @Before
    public void setUp() {
        // A fresh server per test; kept so tearDown and the token test can reach it.
        mServer = TripTestSupport.server();
    }

    @After
    public void tearDown() {
        // Only set when a test used the loopback server.
        if (mLoopback != null) {
            mLoopback.stop(0);
            // The URL is read through AppConfig.init, so the property must be set before it.
            System.setProperty(AppConfig.SERVER_URL_PROPERTY, mServer.getBaseUrl());
            AppConfig.init();
        }
    }

    /** Points the app at a loopback server answering every request with mStatus and mBody */
    private void answerWithLoopback() throws IOException {
        // Port 0 lets the OS choose a free port; backlog 0 takes the system default.
        mLoopback = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mLoopback.createContext("/", ex -> {
            // Counted before answering, so the test can tell whether a request was sent at all.
            mHits.incrementAndGet();
            byte[] body = mBody.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which differs from the character count for
            // non-ASCII text.
            ex.sendResponseHeaders(mStatus, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        mLoopback.start();
        // The app only picks up the new URL after AppConfig.init reads the property again.
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:" + mLoopback.getAddress().getPort() + "/");
        AppConfig.init();
    }

    private static Response<GetCodeInfo> sendSmsCode() {
        // An array so the anonymous listener can store the answer.
        final Response<?>[] answer = new Response<?>[1];
        new LoginModel().getSmsCode(PHONE, 1, new OnResponseListener<GetCodeInfo>() {
            @Override
            public void onResponse(Response<GetCodeInfo> response) {
                answer[0] = response;
            }
        });
        TripTestSupport.await(() -> answer[0] != null);
        @SuppressWarnings("unchecked")
        Response<GetCodeInfo> response = (Response<GetCodeInfo>) answer[0];
        return response;
    }

    @Test
    public void noNetworkHttpErrorAndBadJsonGiveTheirCodes() throws IOException {
        answerWithLoopback();
        String netError = AppContext.get().getString(R.string.common_net_error_toast);
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the client sees being offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Response<GetCodeInfo> offline = sendSmsCode();
        // -2 with the common network error text.
        assertEquals(-2, offline.getCode());
        assertEquals(netError, offline.getMessage());
        // The client gives up before sending.
        assertEquals("offline: nothing is sent", 0, mHits.get());

        // Puts back the network info saved above.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        mStatus = 502;
        // The body would be a success at status 200; the 502 status alone turns it into -3.
        mBody = "{\"code\":0,\"message\":\"\",\"data\":{}}";
        Response<GetCodeInfo> httpError = sendSmsCode();
        // One request reached the server for this call.
        assertEquals(1, mHits.get());
        assertEquals(-3, httpError.getCode());
        assertEquals(netError, httpError.getMessage());
        assertFalse(httpError.isSuccess());

        // a proxy's page, and a body of the wrong shape, are data errors
        mStatus = 200;
        // Status 200 but a body that is not JSON gives -4 and keeps the parse exception.
        mBody = "<html>busy</html>";
        Response<GetCodeInfo> page = sendSmsCode();
        assertEquals(-4, page.getCode());
        assertEquals(netError, page.getMessage());
        assertNotNull(page.getThrowable());
        // Valid JSON of the wrong shape, with a text code and array data, is also -4.
        mBody = "{\"code\":\"ok\",\"data\":[]}";
        assertEquals(-4, sendSmsCode().getCode());

        // A well-formed body gives code 0 and the server's message.
        mBody = "{\"code\":0,\"message\":\"sent\",\"data\":{}}";
        Response<GetCodeInfo> ok = sendSmsCode();
        assertEquals(0, ok.getCode());
        assertEquals("sent", ok.getMessage());
    }

    @Test
    public void expiredTokenLogsOutOnceWithTheServersMessage() {
        // Logs in PHONE on the test server, since no loopback is used here.
        TripTestSupport.login(PHONE);
        mServer.getState().expireToken(PHONE);
        // Clears earlier started activities, so the next check sees only the token error screen.
        Shadows.shadowOf(AppContext.get()).clearNextStartedActivities();

        Response<GetCodeInfo> first = sendSmsCode();
        assertEquals(Response.CODE_TOKEN_ERROR, first.getCode());
        // The message is empty so screens show nothing; the server's text goes to the error screen
        // instead.
        assertEquals("the screen shows nothing itself", "", first.getMessage());
        Intent tokenError = Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
        assertNotNull("no token error screen", tokenError);
        assertEquals(TokenErrorActivity.class.getName(), tokenError.getComponent().getClassName());
        // The server's message travels in EXTRA_ERROR.
        assertEquals("登录已失效，请重新登录", tokenError.getStringExtra(TokenErrorActivity.EXTRA_ERROR));

        // the same dead token failing again does not open a second screen
        assertEquals(Response.CODE_TOKEN_ERROR, sendSmsCode().getCode());
        // The second failure starts no second screen.
        assertNull(Shadows.shadowOf(AppContext.get()).getNextStartedActivity());

        // The screen is built from the captured intent and shows the message in a dialog.
        ActivityController<TokenErrorActivity> screen = Robolectric.buildActivity(TokenErrorActivity.class, tokenError).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.msg_txt)).getText().toString());
        // By now the login state has been cleared.
        assertFalse("logged out", new LoginManager().isLogin());
        screen.pause().stop().destroy();
    }
}
