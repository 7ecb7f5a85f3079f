/*
 * Robolectric tests of return-photo upload. A ReturnCarImgInfo record is stored through
 * CarModel.saveReturnCarImg, and then UploadCarImgService is started and run until it stops
 * itself. Results are read from three places: the greenDAO table, the photo files and the
 * AlarmManager. Offline, the record and files stay and a retry alarm is set. Online, the photos
 * are sent, the record and files are deleted and no alarm remains. A record whose order the server
 * does not know is also removed, with the sync upload still reporting COMPLETED.
 */
package com.talneria.trip.car;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.activity.ReturnSteps;
import com.talneria.trip.car.protocol.ReturnCarImgReportInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.db.DbManager;
import com.talneria.trip.db.ReturnCarImgInfo;
import com.talneria.trip.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Return photos kept in greenDAO and sent one by one by UploadCarImgService */
@RunWith(RobolectricTestRunner.class)
public class UploadCarImgTest {

    @Before
    public void setUp() {
        ReturnSteps.setUp();
    }

    @After
    public void tearDown() {
        ReturnSteps.tearDown();
    }

    /**
     * The DbManager comes from the app's manager registry and gives access to the photo records'
     * DAO.
     */
    private static DbManager db() {
        return AppRuntime.getManager(IManagerName.MANAGER_DB);
    }

    /** What the return confirm screen stores after the photo report: the order, its auth code and the photo files */
    private static ReturnCarImgInfo savedReturnPhotos(String orderId, File... photos) {
        ReturnCarImgReportInfo report = ReturnSteps.call((OnResponseListener<ReturnCarImgReportInfo> l)
                -> new CarModel().returnCarImgReport(orderId, l)).getData();
        ReturnCarImgInfo info = new ReturnCarImgInfo();
        info.setUserId(((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).getUserId());
        info.setOrderId(orderId);
        info.setAuthCode(report.getAuthCode());
        info.setCarImg(new ArrayList<>(Arrays.asList(photos[0].getPath(), photos[1].getPath())));
        info.setParkingImg(new ArrayList<>(Arrays.asList(photos[2].getPath())));
        new CarModel().saveReturnCarImg(info);
        return info;
    }

    private static void setOnline(boolean online) {
        // Online sets a connected Wi-Fi network as the active one; offline sets no active network
        // at all.
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        Shadows.shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static ServiceController<UploadCarImgService> runService() {
        // Start id 1 on a freshly created service. The wait for isStoppedBySelf makes sure one
        // full pass has ended before anything is checked.
        ServiceController<UploadCarImgService> service = Robolectric.buildService(UploadCarImgService.class,
                new Intent(AppContext.get(), UploadCarImgService.class)).create().startCommand(0, 1);
        TripTestSupport.await(() -> Shadows.shadowOf(service.get()).isStoppedBySelf());
        return service;
    }

    @Test
    public void photosWaitOfflineThenServiceUploadsAndDeletesThem() {
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        File[] photos = {ReturnSteps.photo("car1"), ReturnSteps.photo("car2"), ReturnSteps.photo("park1")};
        savedReturnPhotos(orderId, photos);
        AlarmManager alarms = (AlarmManager) AppContext.get().getSystemService(Context.ALARM_SERVICE);

        setOnline(false);
        runService();
        // Offline, the single saved record stays in the table.
        assertEquals(1, db().getReturnCarImgInfoDao().loadAll().size());
        assertTrue(photos[0].exists() && photos[2].exists());
        assertNotNull("retry alarm", Shadows.shadowOf(alarms).getNextScheduledAlarm());

        setOnline(true);
        runService();
        // After an online pass the table is empty and every photo file is deleted.
        assertTrue(db().getReturnCarImgInfoDao().loadAll().isEmpty());
        for (File photo : photos) {
            assertFalse(photo.getName(), photo.exists());
        }
        assertNull("no retry once all sent", Shadows.shadowOf(alarms).getNextScheduledAlarm());
        // A further sync upload with nothing left to send reports COMPLETED.
        assertEquals(UploadCarImgManager.UploadProgress.COMPLETED, ((UploadCarImgManager) AppRuntime.getManager(IManagerName.MANAGER_UPLOAD_CAR_IMG)).uploadAllDataSync());
    }

    @Test
    public void photosOfAMissingOrderAreDroppedNotRetried() {
        File[] photos = {ReturnSteps.photo("car1"), ReturnSteps.photo("car2"), ReturnSteps.photo("park1")};
        ReturnCarImgInfo info = new ReturnCarImgInfo();
        info.setUserId(((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).getUserId());
        // An order id that none of these tests creates on the server.
        info.setOrderId("999999");
        info.setAuthCode("R-none");
        info.setCarImg(new ArrayList<>(Arrays.asList(photos[0].getPath(), photos[1].getPath())));
        info.setParkingImg(new ArrayList<>(Arrays.asList(photos[2].getPath())));
        new CarModel().saveReturnCarImg(info);

        UploadCarImgManager manager = AppRuntime.getManager(IManagerName.MANAGER_UPLOAD_CAR_IMG);
        // The pass reports COMPLETED and the record is removed, so this order's photos are never
        // picked up again.
        assertEquals(UploadCarImgManager.UploadProgress.COMPLETED, manager.uploadAllDataSync());
        assertTrue(db().getReturnCarImgInfoDao().loadAll().isEmpty());
    }
}
