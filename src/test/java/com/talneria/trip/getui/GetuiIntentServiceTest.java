/*
 * Sends push messages through the push manager into the app and checks what the user then sees: a
 * posted notification while the app is in the background, or a top toast while the main screen is
 * showing. `push` delivers a JSON message and runs queued work. `tap` replays a notification's
 * saved click intent through `NotificationClickReceiver` and reads the screen it started.
 * `pushAndTap` combines the two, so one test can walk every message type to its target screen. All
 * helpers read the application context's notification manager, window manager and started-activity
 * queue, so each read consumes what earlier steps left there.
 */
package com.talneria.trip.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.MainPromptsTest;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.mall.activity.MallActivity;
import com.talneria.trip.message.activity.AdWebViewActivity;
import com.talneria.trip.message.activity.MessageActivity;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.payment.activity.PaymentActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

import cn.udesk.activity.UdeskChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {

    /**
     * Notice message with id m1 and type systemNotice; its notice_text is what the notification
     * body must show.
     */
    private static final String NOTICE = "{\"msg_id\":\"m1\",\"msg_type\":\"systemNotice\",\"notice_title\":\"系统维护通知\",\"notice_text\":\"今晚维护\"}";

    /** A message from the push server: the stand-in hands it to the service that the app registered at start */
    private static void push(String json) {
        // The test fails here if the push manager refuses the message. The idle call then lets the
        // service post its notification before any assertion runs.
        assertTrue(PushManager.getInstance().deliverMessage(json.getBytes(StandardCharsets.UTF_8)));
        TripTestSupport.idle();
    }

    private static ShadowNotificationManager notifications() {
        // The shadow keeps every posted notification, so tests can count and read them without a
        // device.
        return Shadows.shadowOf((NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Taps the notification: its PendingIntent goes to NotificationClickReceiver, which opens the target */
    private static Intent tap(Notification n) {
        // Takes the intent saved inside the notification's PendingIntent and hands it straight to
        // the receiver, which is the same intent a real tap would broadcast.
        Intent click = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(AppContext.get(), click);
        // The receiver starts its screen from the application context, so the start is read from
        // that context's queue, where the read also removes it.
        return Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
    }

    @Test
    public void backgroundNoticeBecomesNotificationThatOpensMessageCentre() {
        // Logged in, so the notice routes to its own screen; the second test shows a logged-out
        // tap opens the home screen instead.
        TripTestSupport.login("13900007021");
        push(NOTICE);
        assertEquals(1, notifications().size());
        Notification n = notifications().getAllNotifications().get(0);
        // The body carries notice_text, not notice_title.
        assertEquals("今晚维护", n.extras.getString(Notification.EXTRA_TEXT));

        Intent target = tap(n);
        assertEquals(MessageActivity.class.getName(), target.getComponent().getClassName());
        // The message id travels to the message screen so it can show that message.
        assertEquals("m1", target.getStringExtra(MessageDetailsUtils.EXTRA_MSG_ID));
        // the click reported the message read (report_type 4), so the server no longer counts the notice unread
        TripTestSupport.await(() -> TripTestSupport.server().getState().adReports.contains("read:m1:4")
                && TripTestSupport.server().getState().user("13900007021").readMessages.contains("m1"));
    }

    /** The top toast MainActivity adds to the window manager, or null */
    private static View topToast() {
        // Searches every view added to the window manager for the one that holds the tip text; the
        // first match is returned.
        WindowManager wm = (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.notice_tip_txt) != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void loggedOutPushOpensHomeAndForegroundPushShowsTheTopToast() {
        // Brings up the server with no login, so this first push arrives logged out.
        TripTestSupport.server();
        push(NOTICE);
        // Logged out, even a systemNotice tap lands on MainActivity.
        assertEquals(MainActivity.class.getName(), tap(notifications().getAllNotifications().get(0)).getComponent().getClassName());

        TripTestSupport.login("13900007022");
        // A running MainActivity puts the app in the foreground, which is what turns the next push
        // into a toast.
        ActivityController<MainActivity> main = MainPromptsTest.startPastSplash();
        try {
            push("{\"msg_id\":\"m9\",\"msg_type\":\"mall\",\"notice_title\":\"商城\",\"notice_text\":\"新品上架\"}");
            // One more pass, so work queued while the first pass ran also completes before the
            // toast is looked up.
            TripTestSupport.idle();
            // Exactly one notification stands after both pushes, so the foreground push still
            // posts its notification alongside the toast.
            assertEquals(1, notifications().size());
            View toast = topToast();
            assertEquals("新品上架", ((TextView) toast.findViewById(R.id.notice_tip_txt)).getText().toString());
            // Drains the screens MainActivity started earlier, so the next read is the one the
            // toast click causes.
            while (Shadows.shadowOf(main.get()).getNextStartedActivity() != null) {
                // what the home screen opened before
            }
            toast.findViewById(R.id.notice_ll).performClick();
            // A mall message opens MallActivity from the main screen, and the click removes the
            // toast.
            assertEquals(MallActivity.class.getName(), Shadows.shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
            assertNull(topToast());
        } finally {
            // Tears the activity down whether or not an assertion failed.
            main.pause().stop().destroy();
        }
    }

    /** A background push of the type, tapped: the screen it opens (each push replaces the last notification) */
    private static Intent pushAndTap(String type, String more) {
        ((NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // msg_id is r_ plus the type, and more is raw JSON fields starting with a comma. For
        // example, type wallet with more "" gives
        // {"msg_id":"r_wallet","msg_type":"wallet","notice_title":"t","notice_text":"x"}.
        push("{\"msg_id\":\"r_" + type + "\",\"msg_type\":\"" + type + "\",\"notice_title\":\"t\",\"notice_text\":\"x\"" + more + "}");
        // The cancelAll before the push leaves this push's notification as the only one, so index
        // 0 is it.
        return tap(notifications().getAllNotifications().get(0));
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachMessageTypeOpensItsScreen() {
        TripTestSupport.login("13900007023");
        // Three types share the order detail screen, and each must carry order_id O77 through.
        for (String type : new String[]{"orderDetail", "peccancy", "parkingRate"}) {
            Intent order = pushAndTap(type, ",\"order_id\":\"O77\"");
            // The type is the assertion message, so a failure names the type that broke.
            assertEquals(type, OrderDetailActivity.class.getName(), screen(order));
            assertEquals("O77", order.getStringExtra("order_id"));
        }
        // Web and activity messages open the ad web page with web_url passed as the url extra.
        for (String type : new String[]{"web", "activity"}) {
            Intent page = pushAndTap(type, ",\"web_url\":\"http://x/a\",\"web_title\":\"活动\"");
            assertEquals(AdWebViewActivity.class.getName(), screen(page));
            assertEquals("http://x/a", page.getStringExtra("url"));
        }
        // carRemind opens the home screen and passes parking_id under extra_select_parking_id.
        Intent home = pushAndTap("carRemind", ",\"parking_id\":\"p5\"");
        assertEquals(MainActivity.class.getName(), screen(home));
        assertEquals("p5", home.getStringExtra("extra_select_parking_id"));
        assertEquals(PaymentActivity.class.getName(), screen(pushAndTap("paymentsheet", "")));
        assertEquals(PersonalMyWalletActivity.class.getName(), screen(pushAndTap("wallet", "")));
        assertEquals(PersonalVoucherActivity.class.getName(), screen(pushAndTap("coupon", "")));
        assertEquals(MallActivity.class.getName(), screen(pushAndTap("mall", "")));
        Intent invite = pushAndTap("invite", "");
        assertEquals(CommonWebViewActivity.class.getName(), screen(invite));
        // The invite page URL comes from AppConfig, not from the message, which carries no URL.
        assertEquals(AppConfig.APP_INVITE, invite.getStringExtra("url"));
        // customer service: the chat over the home screen (started screens come back newest first)
        assertEquals(UdeskChatActivity.class.getName(), screen(pushAndTap("udesk", "")));
        // The second read returns the home screen that was started beneath the chat.
        assertEquals(MainActivity.class.getName(), screen(Shadows.shadowOf(AppContext.get()).getNextStartedActivity()));
        // a web message without its page, and a type the app does not know, open the home screen
        assertEquals(MainActivity.class.getName(), screen(pushAndTap("web", "")));
        Intent unknown = pushAndTap("lottery", "");
        assertEquals(MainActivity.class.getName(), screen(unknown));
        // An unknown type also falls back to the home screen and passes no message id.
        assertNull(unknown.getStringExtra(MessageDetailsUtils.EXTRA_MSG_ID));
    }
}
