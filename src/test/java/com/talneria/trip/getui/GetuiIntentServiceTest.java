package com.talneria.trip.getui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.message.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {

    private static final String NOTICE = "{\"msg_id\":\"m1\",\"msg_type\":\"systemNotice\",\"notice_title\":\"系统维护通知\",\"notice_text\":\"今晚维护\"}";

    private static void push(String json) {
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(json.getBytes(StandardCharsets.UTF_8));
        GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class).create().get();
        service.onReceiveMessageData(AppContext.get(), msg);
    }

    private static ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Taps the notification: its PendingIntent goes to NotificationClickReceiver, which opens the target */
    private static Intent tap(Notification n) {
        Intent click = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(AppContext.get(), click);
        return Shadows.shadowOf(AppContext.get()).getNextStartedActivity();
    }

    @Test
    public void backgroundNoticeBecomesNotificationThatOpensMessageCentre() {
        TripTestSupport.login("13900007021");
        push(NOTICE);
        assertEquals(1, notifications().size());
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("今晚维护", n.extras.getString(Notification.EXTRA_TEXT));

        Intent target = tap(n);
        assertEquals(MessageActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("m1", target.getStringExtra(MessageDetailsUtils.EXTRA_MSG_ID));
        // the click reported the message read (report_type 4), so the server no longer counts the notice unread
        TripTestSupport.await(() -> TripTestSupport.server().getState().adReports.contains("read:m1:4")
                && TripTestSupport.server().getState().user("13900007021").readMessages.contains("m1"));
    }

    @Test
    public void loggedOutOrForegroundPushDoesNotOpenTheTarget() {
        TripTestSupport.server();
        push(NOTICE);
        assertEquals(MainActivity.class.getName(), tap(notifications().getAllNotifications().get(0)).getComponent().getClassName());

        TripTestSupport.login("13900007022");
        Robolectric.buildActivity(Activity.class).setup();
        push("{\"msg_id\":\"m9\",\"msg_type\":\"mall\",\"notice_title\":\"商城\",\"notice_text\":\"新品上架\"}");
        assertEquals(1, notifications().size());
    }
}
