/*
 * Drives CommonWebViewActivity through its JavaScript bridge without a page script. open starts
 * the screen on an h5 URL of the test server, fromJs calls the "send" method of the object the app
 * registered as "AppJsBridge" just as a page script would, pageLoaded fires the WebViewClient's
 * onPageFinished, and toPage reads the last script the app ran in the page. Tests check which
 * screen each handler starts and what the page is told after login, share, WeChat binding and
 * logout. next and getNextStartedActivity remove the intent they return, so each expectation reads
 * the following one.
 */
package com.talneria.trip.common.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.mall.activity.MallMyActivity;

import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.eventbus.BindWxEventBus;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.personal.activity.NoDepositAuthActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * server() also makes sure a server is running before its URL is used.
     */
    private static CommonWebViewActivity open(String page) {
        Intent intent = new Intent(AppContext.get(), CommonWebViewActivity.class);
        intent.putExtra("url", TripTestSupport.server().getBaseUrl() + "h5/" + page);
        intent.putExtra("title", "商城");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Lets the load and any posted work run before the test looks at the view.
        TripTestSupport.idle();
        return activity;
    }

    /** The system WebView inside the X5 view (no X5 core here) */
    public static WebView view(Activity activity) {
        // The cast relies on the X5 view handing back a system WebView.
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.bridge_webview)).getView();
    }

    /** What the page's script sends through the bridge interface the app added */
    public static void fromJs(Activity activity, String json) throws Exception {
        WebView web = view(activity);
        // Robolectric's shadow records interfaces added with addJavascriptInterface under their
        // name.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("AppJsBridge");
        // Found by reflection because the bridge's class is not visible here; setAccessible allows
        // the call even if that class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message is JSON with handlerName, data that is itself a JSON string, and an optional
        // callbackId.
        send.invoke(bridge, json);
        // Runs the work the handler posted before the test checks its effects.
        TripTestSupport.idle();
    }

    @Test
    public void serverPageLoadsAndItsForwardOpensMyMall() throws Exception {
        TripTestSupport.grantBasePermissions();
        CommonWebViewActivity web = open("mall/coupon1");
        String loaded = Shadows.shadowOf(view(web)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(TripTestSupport.server().getBaseUrl() + "h5/mall/coupon1"));

        // The forward handler with page mall_my_coupon opens MallMyActivity with type 2 and closes
        // the web screen.
        fromJs(web, "{\"handlerName\":\"forward\",\"data\":\"{\\\"page\\\":\\\"mall_my_coupon\\\"}\",\"callbackId\":\"cb_1\"}");
        Intent next = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(MallMyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 1));
        assertTrue(web.isFinishing());
    }

    @Test
    public void unknownHandlersAndBadMessagesAreIgnored() throws Exception {
        TripTestSupport.grantBasePermissions();
        CommonWebViewActivity web = open("activity/m2");
        // Malformed JSON, an unknown handler and a forward to an unknown page each start nothing
        // and leave the screen open.
        fromJs(web, "not json");
        fromJs(web, "{\"handlerName\":\"noSuchHandler\",\"data\":\"{}\"}");
        fromJs(web, "{\"handlerName\":\"forward\",\"data\":\"{\\\"page\\\":\\\"elsewhere\\\"}\"}");
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }

    /** The page finished loading: the bridge script goes in, later calls to the page go out at once */
    public static void pageLoaded(Activity activity) {
        // Passes the last loaded URL, as the real load would.
        Shadows.shadowOf(view(activity)).getWebViewClient().onPageFinished(view(activity), Shadows.shadowOf(view(activity)).getLastLoadedUrl());
    }

    /** What the page was last sent by the app (the bridge runs it in the page) */
    public static String toPage(Activity activity) {
        return Shadows.shadowOf(view(activity)).getLastEvaluatedJavascript();
    }

    private static String next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; otherwise the class name of the started screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void pageHandlersOpenTheirScreensAndThePageHearsLoginAndResults() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // Zeroed so successive handler taps all register; restored in finally.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
        Intent intent = new Intent(AppContext.get(), CommonWebViewActivity.class)
                .putExtra("url", TripTestSupport.server().getBaseUrl() + "h5/activity/m2");
        ActivityController<CommonWebViewActivity> c = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        CommonWebViewActivity web = c.get();
        // Finishing the load injects the bridge script, which the next line checks.
        pageLoaded(web);
        assertTrue(toPage(web).contains("WebViewJavascriptBridge"));
        try {
            // h5Login opens the login screen; once logged in, the page gets appLogin with the user
            // id and token.
            fromJs(web, "{\"handlerName\":\"h5Login\",\"data\":\"{}\"}");
            assertEquals(LoginActivity.class.getName(), next(web));
            String userId = TripTestSupport.login(TripTestSupport.SEED_PHONE).getUserId();
            assertTrue(toPage(web), toPage(web).contains("appLogin") && toPage(web).contains(userId) && toPage(web).contains("token"));

            // shareToFriends opens a chooser whose text is the title, a newline and the link, then
            // answers callback cb_7 with true.
            fromJs(web, "{\"handlerName\":\"shareToFriends\",\"data\":\"{\\\"title\\\":\\\"邀请好友\\\",\\\"link\\\":\\\"http://x/i\\\"}\",\"callbackId\":\"cb_7\"}");
            Intent chooser = Shadows.shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("邀请好友\nhttp://x/i", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(toPage(web), toPage(web).contains("cb_7") && toPage(web).contains("true"));

            // createWindow opens another web screen on the given URL.
            fromJs(web, "{\"handlerName\":\"createWindow\",\"data\":\"{\\\"url\\\":\\\"http://x/new\\\"}\"}");
            Intent window = Shadows.shadowOf(web).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), window.getComponent().getClassName());
            assertEquals("http://x/new", window.getStringExtra("url"));

            // deposit by Zhima: not verified asks to verify first; verified goes on once the server agrees
            fromJs(web, "{\"handlerName\":\"deposit_zmxy\",\"data\":\"{\\\"audit_status\\\":0}\"}");
            assertNull(next(web));
            ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
            assertEquals(PersonalEditIdentityAuthActivity.class.getName(), next(web));
            // audit_status 3 waits for the server's answer before opening the no-deposit screen,
            // hence the await.
            fromJs(web, "{\"handlerName\":\"deposit_zmxy\",\"data\":\"{\\\"audit_status\\\":3}\"}");
            TripTestSupport.await(() -> Shadows.shadowOf(web).peekNextStartedActivity() != null);
            assertEquals(NoDepositAuthActivity.class.getName(), next(web));

            // Without WeChat installed only a toast shows; the posted event then makes the page
            // receive bindWXCallBack with true.
            fromJs(web, "{\"handlerName\":\"bindWX\",\"data\":\"{}\"}");
            assertEquals("用户没有安装微信客户端", TripTestSupport.toast());
            EventBus.getDefault().post(new BindWxEventBus(true));   // what the WeChat callback posts once bound
            assertTrue(toPage(web), toPage(web).contains("bindWXCallBack") && toPage(web).contains("true"));

            ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).logout();
            assertTrue(toPage(web), toPage(web).contains("appLogout"));

            // callZmxy ends the screen with RESULT_OK.
            fromJs(web, "{\"handlerName\":\"callZmxy\",\"data\":\"{}\"}");
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
            assertTrue(web.isFinishing());
        } finally {
            // Runs even if an assertion failed, so the interval and the screen do not leak into
            // later tests.
            BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
            c.pause().stop().destroy();
        }
    }
}
