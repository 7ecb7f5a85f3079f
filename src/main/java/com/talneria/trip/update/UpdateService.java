/*
 * Downloads the update package in a foreground service and reports progress through a notification
 * and an event. onStartCommand takes the URL and file name from the intent, prepares the target
 * file and notification, then starts a worker thread. That thread streams the HTTP body into
 * FileCheckUpdateUtil.updateFile and sends progress or error Messages to a Handler created with
 * the service. The Handler updates the notification, stops the service, clears the notification
 * after two seconds and posts InstallEventBus with the outcome. notificationManager and mBuilder
 * must exist before the thread sends its first message, which the call order in onStartCommand
 * ensures.
 */
package com.talneria.trip.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.util.FileCheckUpdateUtil;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.eventbus.InstallEventBus;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends Service {
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    private static final String TAG = "UpdateService";
    /**
     * Message codes handled by the Handler: failure, progress in arg1 (0 to 100), and delayed
     * removal of the notification.
     */
    private static final int DOWN_ERROR = 0, UPDATE_DOWNLOAD = 1, CLEAR_NOTIFICATION = 2;
    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 10 * 1000;//超时
    /**
     * The same id is used for startForeground and every progress update, so each update replaces
     * the foreground notification.
     */
    private static int NOTIFICATION_ID = 10000000;
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    private String mDownLoadUrl;
    private String mAppName;
    private String app_name;
    private NotificationCompat.Builder mBuilder;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mDownLoadUrl = intent.getStringExtra("download_url");
        mAppName = intent.getStringExtra("app_name");

        // createFile runs before the worker thread starts because that thread writes to
        // FileCheckUpdateUtil.updateFile.
        FileCheckUpdateUtil.createFile(mAppName);
        createNotification();
        createThread();
        // If the process is killed, the system restarts the service with this same intent, which
        // starts the download again from the beginning.
        return START_REDELIVER_INTENT;
    }

    private void createThread() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // A false result or any exception both end in DOWN_ERROR; success sends
                    // nothing here because the progress message at 100 completes the flow.
                    boolean downloadOK = downloadUpdateFile(mDownLoadUrl, FileCheckUpdateUtil.updateFile.toString());
                    if (!downloadOK) {
                        handler.sendEmptyMessage(DOWN_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(DOWN_ERROR);
                }
            }
        }).start();
    }

    private void createNotification() {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // A channel must exist on Android 8.0 and later, or the notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The progress bar starts at 0 of 100 and is not indeterminate; auto-cancel is off so a
        // tap does not remove it during the download.
        mBuilder = new NotificationCompat.Builder(this).setTicker("开始下载").setSmallIcon(R.mipmap.ic_launcher).setContentTitle("星行更新").setContentText("正在下载").setAutoCancel(false).setProgress(100, 0, false).setChannelId(PUSH_CHANNEL_ID);
        Notification notification = mBuilder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Created with the service on the main thread, so handleMessage runs there even though the
     * download thread sends the messages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ERROR:
                    showCustomToast(getString(R.string.update_error));
                    stopSelf();
                    // After a failure the notification is removed 2000 ms later, and subscribers
                    // get InstallEventBus(false).
                    handler.sendEmptyMessageDelayed(CLEAR_NOTIFICATION, 2000);
                    EventBus.getDefault().post(new InstallEventBus(false));
                    break;
                case UPDATE_DOWNLOAD:
                    int downloadPercent = msg.arg1;
                    mBuilder.setContentIntent(null).setProgress(100, downloadPercent, false);
                    if (downloadPercent != 100) {
                        Notification notification = mBuilder.build();
                        // Progress below 100 is posted as an ongoing notification, so the user
                        // cannot swipe it away.
                        notification.flags |= Notification.FLAG_ONGOING_EVENT;
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    } else {
                        // At 100 the text changes to the finish string, the service stops, the
                        // notification is cleared 2000 ms later, and subscribers get
                        // InstallEventBus(true).
                        mBuilder.setContentText(getString(R.string.update_finish));
                        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                        stopSelf();
                        handler.sendEmptyMessageDelayed(CLEAR_NOTIFICATION, 2000);
                        EventBus.getDefault().post(new InstallEventBus(true));
                    }

                    break;
                case CLEAR_NOTIFICATION:
                    clearNotifiaction(NOTIFICATION_ID);
                    break;
                default:
                    break;
            }
        }
    };

    public void clearNotifiaction(int id) {
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    /**
     * Returns true only when the bytes written equal the server's content length; a 404 throws,
     * and other error statuses make getInputStream throw.
     */
    private boolean downloadUpdateFile(String down_url, String file) throws Exception {
        long totalSize;
        long downloadCount = 0;
        URL url = new URL(down_url);
        int downloadPercent = 0;
        int lastDownloadPercent = 0;
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(TIMEOUT);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setReadTimeout(TIMEOUT);
        // getContentLength returns -1 when the server sends no length, and that case is handled
        // after the loop.
        totalSize = httpURLConnection.getContentLength();
        int responseCode = httpURLConnection.getResponseCode();
        if (responseCode == 404) {
            throw new Exception("fail!");
        }
        InputStream is = httpURLConnection.getInputStream();
        // Opens the file with append set to false, so any earlier content is overwritten.
        OutputStream os = new FileOutputStream(file, false);
        byte[] buffer = new byte[1024];
        int readsize = 0;
        while ((readsize = is.read(buffer)) != -1) {
            os.write(buffer, 0, readsize);
            downloadCount += readsize;
            if (totalSize <= 0) {
                continue;
            }
            // Example: totalSize 2,000,000 and downloadCount 150,000 give 7; with 5 last reported
            // the step is 2 and is skipped, while 200,000 gives 10 and is reported.
            downloadPercent = (int) (downloadCount * 100 / totalSize);
            // report progress only in steps of at least 5% or on completion
            if (((downloadPercent - lastDownloadPercent) < 5) && downloadPercent < 100) {
                continue;
            }
            lastDownloadPercent = downloadPercent;
            Message msg = Message.obtain();
            msg.what = UPDATE_DOWNLOAD;
            msg.arg1 = downloadPercent;
            handler.sendMessage(msg);
            LogUtil.d("downloadPercent:" + downloadPercent);
        }
        httpURLConnection.disconnect();
        is.close();
        os.close();
        LogUtil.i("downloadCount:" + downloadCount + ",totalSize:" + totalSize + ",downloadPercent:" + downloadPercent);
        // With an unknown length, an empty body fails; otherwise the received count is treated as
        // the full size, so a 100 message finishes the flow and the method returns true.
        if (totalSize <= 0) {
            if (downloadCount == 0) {
                return false;
            }
            totalSize = downloadCount;
            Message msg = Message.obtain();
            msg.what = UPDATE_DOWNLOAD;
            msg.arg1 = 100;
            handler.sendMessage(msg);
        }
        return downloadCount == totalSize;
    }

    private void showCustomToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the progress notification when the service is destroyed, including the stopSelf
        // calls made on completion or failure.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        stopSelf();
    }
}
