/*
 * Uploads car image data in the background each time the service is started, and keeps retrying
 * through a wakeup alarm until the upload reports completion. Each start launches one AsyncTask
 * unless an earlier one is still pending. Its result decides whether a new alarm is set, and the
 * alarm restarts this same service.
 */
package com.talneria.trip.car;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.SystemClock;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;

/**
 * 车辆图片上传服务
 * 
 */
public class UploadCarImgService extends Service {

	private static final String TAG = UploadCarImgService.class.getSimpleName();

	private static final int ALARM_REQUEST_CODE = 1;

	/**
	 * Static, so it survives service instances. It is created once and shared by startAlarm and
	 * stopAlarm, so cancel() matches the alarm that set() scheduled.
	 */
	private static PendingIntent mAlarmSender;

	/**
	 * Non-null while a pass runs. It is cleared in onPostExecute so the next start can launch a
	 * new task.
	 */
	private AsyncTask<Integer, Integer, Integer> mTask;

	@Override
	public void onCreate() {
		super.onCreate();
		if (mAlarmSender == null) {
			mAlarmSender = PendingIntent.getService(this, ALARM_REQUEST_CODE, new Intent(this, UploadCarImgService.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.i(TAG, "onStartCommand intent :" + intent);
		startUpload();
		return Service.START_STICKY; // 当service异常销毁时系统会尝试在此重建service
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.i(TAG, "onBind intent :" + intent);
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.i("onDestroy");
	}

	/**
	 * 上传补录的数据
	 */
	private int uploadTutorData() {
		int uploadProgress = 0;
		try {
			// 上传车辆图片数据
			UploadCarImgManager uploadCarImgManager = AppRuntime.getManager(IManagerName.MANAGER_UPLOAD_CAR_IMG);
			// Any exception leaves the result at 0, which onPostExecute treats as incomplete, so a
			// retry is scheduled.
			uploadProgress = uploadCarImgManager.uploadAllDataSync();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(TAG, "uploadTutorData Exception " + e.getMessage());
		}
		LogUtil.i(TAG, "uploadTutorData uploadProgress " + uploadProgress);
		return uploadProgress;
	}

	/**
	 * 开始上传,在异步线程中执行
	 */
	private void startUpload() {
		if (mTask == null || mTask.isCancelled()) {
			mTask = new AsyncTask<Integer, Integer, Integer>() {

				@Override
				protected Integer doInBackground(Integer... params) {
					return uploadTutorData();
				}

				@Override
				protected void onPostExecute(Integer uploadProgress) {
					// Any value other than 3, including 0 from a failure, means work remains. The
					// old alarm is cancelled before a new one is set, so only one stays pending.
					super.onPostExecute(uploadProgress);
					// 没有全部数据上传完毕
					if (uploadProgress != 3) {
						stopAlarm(); // 停止之前的alarm
						startAlarm(); // 开始下次alarm
					} else {
						stopAlarm(); // 全部数据上传完毕，停止alarm
					}
					mTask = null;
					// The service stops after every pass, and the alarm drives the next attempt.
					stopSelf(); // 本地上传完毕，停止本service
				}
			};
			CommonUtils.executeAsyncTask(mTask, new Integer[] {});
		}
	}

	/** 开始alarm */
	private void startAlarm() {
		LogUtil.i(TAG, "startAlarm");
		// 每10分钟
		long delayTime = 10 * 60 * 1000;
		// Schedule the alarm!
		long firstTime = SystemClock.elapsedRealtime() + delayTime;
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// The alarm is one-shot and fires at now + 600000 ms (10 × 60 × 1000), waking the device
		// if needed.
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, mAlarmSender);
	}

	/** 停止alarm */
	private void stopAlarm() {
		LogUtil.i(TAG, "stopAlarm");
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(mAlarmSender);
	}

}
