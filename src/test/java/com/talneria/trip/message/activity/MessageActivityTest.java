/*
 * Robolectric test following the unread-message dot on the home screen into the message centre and
 * back. It checks how notices and activities route when tapped, and that opening an activity marks
 * it read on the test server. It also checks that the unread check is throttled to once a minute
 * of emulated uptime, which is why ShadowSystemClock is advanced before each query is expected.
 * Activities are built with ActivityController and destroyed explicitly, so no screen stays alive
 * into later work.
 */
package com.talneria.trip.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.message.MessageManager;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void unreadDotLeadsToMessageCentreWhoseActivityOpensItsPage() {
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login("13900007011");
        // the unread check runs at most once a minute of uptime, which the emulated clock starts near 0
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // setup() runs create, start and resume, which is when the home screen makes its first
        // unread check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            unreadDotLeadsToMessageCentre(controller.get());
            // back on the home screen everything is read on the server, but the dot is asked at most once a minute
            View dot = controller.get().findViewById(R.id.message_new_img);
            // A pause and resume asks for the dot again, but less than a minute of emulated uptime
            // has passed since the last check.
            controller.pause().resume();
            // Spins the looper for half a second of wall time, so a request started by the resume
            // would have had time to land; the dot must still be visible because the throttled
            // check was skipped.
            long end = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() < end) {
                TripTestSupport.idle();
            }
            assertEquals(View.VISIBLE, dot.getVisibility());
            // Another 61 seconds lets the next resume query the server, which now reports nothing
            // unread, so the dot hides.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            controller.pause().resume();
            TripTestSupport.await(() -> dot.getVisibility() == View.GONE);
        } finally {
            // The home screen is torn down even when an assertion above fails.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Waits for the dot and then walks the message centre: notice routing, the activity's new
     * marker, and that marker clearing once the read reaches the server.
     */
    private static void unreadDotLeadsToMessageCentre(MainActivity main) {
        View dot = main.findViewById(R.id.message_new_img);
        TripTestSupport.await(() -> dot.getVisibility() == View.VISIBLE);

        // the intent MainActivity.toMessageActivity builds
        Intent intent = new Intent(main, MessageActivity.class);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        MessageActivity messages = controller.get();
        ListView notices = (ListView) messages.findViewById(R.id.message_lv);
        ListView activities = (ListView) messages.findViewById(R.id.adv_lv);
        // The seeded account gives two notices and one activity; both lists load independently, so
        // both counts are awaited together.
        TripTestSupport.await(() -> notices.getAdapter() != null && notices.getAdapter().getCount() == 2
                && activities.getAdapter() != null && activities.getAdapter().getCount() == 1);
        // a notice opens its target by type
        notices.performItemClick(null, 1, 1);
        assertEquals(PersonalVoucherActivity.class.getName(), Shadows.shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // a system notice is read in place
        notices.performItemClick(null, 0, 0);
        // A null next intent proves the system notice started no screen.
        assertNull(Shadows.shadowOf(messages).getNextStartedActivity());

        // Before it is opened, the activity row shows its new marker.
        assertEquals(View.VISIBLE, activities.getAdapter().getView(0, null, activities).findViewById(R.id.adv_new_img).getVisibility());
        // Tapping the activity starts AdWebViewActivity with the activity's page url and also
        // reports the message as read.
        activities.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("h5/activity/m2"));
        // The first message centre is closed before a fresh one is built to read the updated
        // state.
        controller.pause().stop().destroy();

        // read on the server: opened again, the activity no longer shows as new
        TripTestSupport.await(() -> TripTestSupport.server().getState().user("13900007011").readMessages.contains("m2"));
        ActivityController<MessageActivity> again = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        ListView read = (ListView) again.get().findViewById(R.id.adv_lv);
        ListView noticesAgain = (ListView) again.get().findViewById(R.id.message_lv);
        // both lists answered before the screen closes (the notice list's answer would reach a closed screen)
        TripTestSupport.await(() -> read.getAdapter() != null && read.getAdapter().getCount() == 1
                && noticesAgain.getAdapter().getCount() == 2);
        // With m2 recorded as read, the reopened row hides its new marker.
        assertEquals(View.GONE, read.getAdapter().getView(0, null, read).findViewById(R.id.adv_new_img).getVisibility());
        again.pause().stop().destroy();
    }
}
