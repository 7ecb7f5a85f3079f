package com.talneria.trip.common.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.mall.activity.MallMyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private static CommonWebViewActivity open(String page) {
        Intent intent = new Intent(AppContext.get(), CommonWebViewActivity.class);
        intent.putExtra("url", TripTestSupport.server().getBaseUrl() + "h5/" + page);
        intent.putExtra("title", "商城");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        TripTestSupport.idle();
        return activity;
    }

    /** The system WebView inside the X5 view (no X5 core here) */
    private static WebView view(Activity activity) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.bridge_webview)).getView();
    }

    /** What the page's script sends through the bridge interface the app added */
    private static void fromJs(Activity activity, String json) throws Exception {
        WebView web = view(activity);
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("AppJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, json);
        TripTestSupport.idle();
    }

    @Test
    public void serverPageLoadsAndItsForwardOpensMyMall() throws Exception {
        TripTestSupport.grantBasePermissions();
        CommonWebViewActivity web = open("mall/coupon1");
        String loaded = Shadows.shadowOf(view(web)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(TripTestSupport.server().getBaseUrl() + "h5/mall/coupon1"));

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
        fromJs(web, "not json");
        fromJs(web, "{\"handlerName\":\"noSuchHandler\",\"data\":\"{}\"}");
        fromJs(web, "{\"handlerName\":\"forward\",\"data\":\"{\\\"page\\\":\\\"elsewhere\\\"}\"}");
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }
}
