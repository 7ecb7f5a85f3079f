/*
 * Decides whether to show the main ad dialog, and shows it once the first ad image has loaded. An
 * ad set is shown only if its update time is newer than the one saved in preferences. After a
 * successful show, the new update time and the display time are saved so the same set is not shown
 * again, and the city is reported to the server. The dialog is created in a task posted to the
 * main thread, which first checks again that the activity is still alive.
 */
package com.talneria.trip.app;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.message.model.PersonalMsgAndAdvModel;
import com.talneria.trip.message.protocol.MainAdInfo;

import java.util.ArrayList;
import java.util.List;

public class MainAdManager {

    public void checkShowAdWindow(final AppCompatActivity activity, MainAdInfo adInfo, MainAdFragment.OnCloseListener onCloseListener) {
        if (activity.isFinishing()) {
            return;
        }
        final List<MainAdInfo.AdBean> adList = adInfo.getAdList();
        if (CommonUtils.isEmpty(adList)) {
            return;
        }
        // Scaled by 1000 to match the saved value; for example, 1500 becomes 1500000. The long
        // literal makes the multiplication 64-bit, so large values do not overflow.
        final long curUpdateTime = adInfo.getUpdateTime() * 1000L;
        final GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
        long lastUpdateTime = preferenceManager.getLastMainAdUpdateTime();
        LogUtil.d("curUpdateTime:" + curUpdateTime + ",lastUpdateTime:" + lastUpdateTime);
        // An equal or older time means this ad set was already shown, so nothing happens.
        boolean isShowAd = curUpdateTime > lastUpdateTime;
        if (isShowAd) {
            LogUtil.d("loadImage start");
            // Only the first image is preloaded, and it acts as a gate: if it fails to load, no
            // dialog appears.
            String firstUrl = adList.get(0).getImgUrl();
            ImageUtils.loadImage(firstUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    LogUtil.w("checkShowAdWindow onLoadingFailed");
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    LogUtil.d("checkShowAdWindow onLoadingComplete");
                    // Height over width of the first image; an image 600 high and 800 wide gives
                    // 0.75, which is passed to the fragment.
                    final float heightWidthRatio = loadedImage.getHeight() * 1f / loadedImage.getWidth();
                    HandlerUtils.toMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished while the image loaded; if so, the
                            // show is skipped.
                            if (activity.isFinishing()) {
                                return;
                            }
                            // The cast requires adList to be an ArrayList.
                            MainAdFragment mainAdFragment = MainAdFragment.newInstance((ArrayList<MainAdInfo.AdBean>) adList, heightWidthRatio);
                            mainAdFragment.setOnCloseListener(onCloseListener);
                            // Not cancelable, so the back key and outside touches do not close it;
                            // the close icon does.
                            mainAdFragment.setCancelable(false);
                            try {
                                // Preferences are updated only after show returns without
                                // throwing, so a failed show leaves the ad set eligible next time.
                                mainAdFragment.show(activity.getSupportFragmentManager(), "mainAd");
                                preferenceManager.setLastMainAdUpdateTime(curUpdateTime);
                                preferenceManager.setLastMainAdDisplayTime(ServerTimeUtils.getServerTime());

                                PersonalMsgAndAdvModel msgAndAdvModel = new PersonalMsgAndAdvModel();
                                // The manager registered under MANAGER_LOCATION supplies the city
                                // for the show report.
                                MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
                                msgAndAdvModel.reportMainAdShow(locationManager.getCity(), new OnResponseListener<Object>() {
                                    @Override
                                    public void onResponse(Response<Object> response) {
                                        LogUtil.d("reportMainAdShow:" + response);
                                    }
                                });
                            } catch (Exception e) {            // mainAdFragment.show
                                LogUtil.w("mainAdFragment.show", e);
                            }
                        }
                    });
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }
}
