/* Stand-in for the Baidu location SDK (not served by any registry): fixes come from settings, not from a device. The position is
 * the system properties trip.location.lat / trip.location.lng (default 30.2700, 120.1390), the city
 * trip.location.city (default 杭州市) and its code trip.location.cityCode (default 179); a value that is not a
 * number gives a failed fix. start() delivers a fix to the registered listeners on the main looper, then again
 * every scan span (when it is at least 1000 ms) until stop(). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchPlace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            // Fixes in this stub are built from system properties on the main looper; the real
            // client gets them from the device's location service.
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub; the real client uses it to reach the SDK's location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mLocateTask);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocateTask);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        LatLng point;
        try {
            point = SearchPlace.here();
        } catch (NumberFormatException e) {
            return location;
        }
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        if (mOption.mIsNeedAddress) {
            location.setAddr(new Address.Builder()
                    .city(SearchPlace.city())
                    .cityCode(System.getProperty("trip.location.cityCode", "179"))
                    .address(SearchPlace.address(point))
                    .build());
        }
        if (mOption.mIsNeedLocationDescribe) {
            location.setLocationDescribe("在" + SearchPlace.coordinates(point) + "附近");
        }
        return location;
    }
}
