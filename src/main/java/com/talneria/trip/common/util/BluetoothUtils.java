package com.talneria.trip.common.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.talneria.trip.eventbus.BlueToothOprErrorEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth car key for one order (type 1 and 2: door commands, 3: return the car).
 * This build has no link to the car's Bluetooth key, so every start ends in error 3002
 * (connection failed) with the reason as content; the screens then take their network path.
 */
public class BluetoothUtils {

    public static final int ERROR_CONNECT_FAILED = 3002;

    private static final String TAG = BluetoothUtils.class.getSimpleName();

    private final String mOrderId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private boolean mDestroyed;
    private int mFailedCount;

    public BluetoothUtils(Activity activity, String orderId) {
        mOrderId = orderId;
    }

    public boolean isFinishBluetoothOpr() {
        return !mRunning;
    }

    public void clearFailedCount() {
        mFailedCount = 0;
    }

    /**
     * The result is posted to the main thread after this returns, as a real connection would.
     */
    public void start(final int oprType) {
        if (mRunning || mDestroyed) {
            return;
        }
        mRunning = true;
        final String reason = getUnavailableReason();
        LogUtil.i(TAG, "start order:" + mOrderId + " type:" + oprType + " " + reason);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRunning = false;
                if (mDestroyed) {
                    return;
                }
                mFailedCount++;
                EventBus.getDefault().post(new BlueToothOprErrorEventBus(ERROR_CONNECT_FAILED, reason, String.valueOf(oprType)));
            }
        });
    }

    public void destroyConnectBLE() {
        mDestroyed = true;
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private String getUnavailableReason() {
        BluetoothAdapter adapter;
        try {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return "bluetooth not supported";
            }
            if (!adapter.isEnabled()) {
                return "bluetooth disabled";
            }
        } catch (RuntimeException e) {
            return "bluetooth not available: " + e.getMessage();
        }
        return "car key not connected";
    }
}
