/*
 * Covers the prompt MainActivity raises after its splash when the fake TripServer advertises a
 * newer version, named "2.0.0". Each test seeds that version on the server, runs the main screen
 * past the splash through MainPromptsTest, and waits for the dialog that holds
 * R.id.version_name_txt. The optional case follows the dialog, the second confirmation, the
 * UpdateService start and the install intent for the downloaded file. The forced case checks that
 * the dialog cannot be cancelled and that its left button finishes the activity.
 */
package com.talneria.trip.update;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.util.FileCheckUpdateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** System/upgrade_detection after the splash, the update dialog, the download and install */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    @Before
    public void noDoubleTapGuard() {
        // The interval is a static field shared by every activity; 0 lets the clicks in a test
        // follow each other without waiting.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void restoreDoubleTapGuard() {
        // Put back after each test because the static value would otherwise stay 0 for other tests
        // run in the same process.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    private static ActivityController<MainActivity> startWithNewVersion(boolean enforce) {
        TripServer server = TripTestSupport.server();
        // enforce becomes the forced flag of the advertised version; the name "2.0.0" is what the
        // dialog text and the apk file name below are checked against.
        server.getState().setLatestVersion(2000, "2.0.0", enforce);
        ActivityController<MainActivity> main = com.talneria.trip.app.MainPromptsTest.startPastSplash();
        TripTestSupport.await(() -> com.talneria.trip.app.MainPromptsTest.dialogWith(R.id.version_name_txt) != null);
        return main;
    }

    private static Dialog updateDialog() {
        return com.talneria.trip.app.MainPromptsTest.dialogWith(R.id.version_name_txt);
    }

    @Test
    public void optionalUpdateDownloadsThePackageAndOpensTheInstaller() {
        ActivityController<MainActivity> main = startWithNewVersion(false);
        Dialog dialog = updateDialog();
        assertEquals(main.get().getString(R.string.update_new_version_name) + "2.0.0",
                ((TextView) dialog.findViewById(R.id.version_name_txt)).getText().toString());
        assertEquals("1. bug fixes", ((TextView) dialog.findViewById(R.id.update_content_txt)).getText().toString());
        // The package is 64 * 1024 = 65536 bytes, the size the downloaded file is checked for
        // below, shown here as 64.00KB.
        assertEquals(main.get().getString(R.string.update_new_version_size) + "64.00KB",
                ((TextView) dialog.findViewById(R.id.size_txt)).getText().toString());
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.right_button).performClick();
        assertFalse(dialog.isShowing());
        // not on Wi-Fi: a second confirmation first
        Dialog confirm = com.talneria.trip.app.MainPromptsTest.dialogWithText(main.get().getString(R.string.update_download_sure));
        assertNotNull(confirm);
        confirm.findViewById(R.id.right_button).performClick();

        // Robolectric only records started services, so the click leaves an Intent here and the
        // service is built and run by hand below.
        Intent start = Shadows.shadowOf(main.get()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals("trip-2.0.0.apk", start.getStringExtra("app_name"));
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1; the apk file
        // checked below is written by this run of the service.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // Each poll pops one intent off the activity's queue, so intents that are not ACTION_VIEW
        // are dropped until the installer intent arrives; the array lets the lambda hand it out.
        TripTestSupport.await(() -> (install[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        File apk = FileCheckUpdateUtil.getUpdateFile("trip-2.0.0.apk");
        assertEquals(64 * 1024, apk.length());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        main.pause().stop().destroy();
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndLaterExitsTheApp() {
        ActivityController<MainActivity> main = startWithNewVersion(true);
        Dialog dialog = updateDialog();
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        // With no way to skip a forced update, the left button ends the app: the main activity is
        // finishing right after the click.
        dialog.findViewById(R.id.left_button).performClick();
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
    }
}
