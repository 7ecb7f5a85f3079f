/*
 * Runs one Bluetooth key operation per order at a time. start turns away overlapping or destroyed
 * runs, then asks CarModel for a token. Every answer it handles goes through finish, which clears
 * the running flag and posts the result event. mRunning is shared by start, finish,
 * isFinishBluetoothOpr and destroyConnectBLE. destroyConnectBLE is final: later starts are
 * ignored, and an answer that is still pending posts nothing.
 */
package com.talneria.trip.common.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.CarBlueToothTokenInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.eventbus.BlueToothOprErrorEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth car key for one order (type 1 unlock, 2 lock: door commands; 3: return the car).
 * Each start fetches a one-time token and the key's address from the server, then links to the key.
 * Results go out as BlueToothOprErrorEventBus: 3000 no token (reported), 3002 the operation could
 * not be done over Bluetooth, with the key's address as content; the screens then take their
 * network path. This build has no link to a car key, so a start with a token ends in 3002.
 */
public class BluetoothUtils {

    public static final int ERROR_TOKEN = 3000;

    public static final int ERROR_CONNECT_FAILED = 3002;

    private static final String TAG = BluetoothUtils.class.getSimpleName();

    private final String mOrderId;
    private final CarModel mCarModel = new CarModel();
    private boolean mRunning;
    /**
     * Nothing in this class resets it, so an instance cannot be used again after
     * destroyConnectBLE; make a new one instead.
     */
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
     * The result is posted on the main thread once the token request has answered.
     */
    public void start(final int oprType) {
        // A start that is turned away posts no event at all, so a screen waiting for a result from
        // it never gets one.
        if (mRunning || mDestroyed) {
            return;
        }
        mRunning = true;
        mCarModel.getCarBTToken(mOrderId, oprType, new OnResponseListener<CarBlueToothTokenInfo>() {
            @Override
            public void onResponse(Response<CarBlueToothTokenInfo> response) {
                if (mDestroyed) {
                    return;
                }
                CarBlueToothTokenInfo info = response.getData();
                if (!response.isSuccess() || info == null || TextUtils.isEmpty(info.getToken())) {
                    // The token error is posted first and the Bluetooth failure second. Both carry
                    // the server message, so the 3002 sent here has no key address as its content.
                    finish(ERROR_TOKEN, response.getMessage(), oprType);
                    finish(ERROR_CONNECT_FAILED, response.getMessage(), oprType);
                    return;
                }
                mFailedCount++;
                LogUtil.i(TAG, "order:" + mOrderId + " type:" + oprType + " key:" + info.getBtoothMac()
                        + " " + getUnavailableReason() + " failed:" + mFailedCount);
                finish(ERROR_CONNECT_FAILED, info.getBtoothMac(), oprType);
            }
        });
    }

    /**
     * mRunning is cleared before the post, so a subscriber that reacts to the event by calling
     * start again is not turned away.
     */
    private void finish(int type, String content, int oprType) {
        mRunning = false;
        EventBus.getDefault().post(new BlueToothOprErrorEventBus(type, content, String.valueOf(oprType)));
    }

    public void destroyConnectBLE() {
        mDestroyed = true;
        mRunning = false;
    }

    /**
     * The checks run in order: no adapter, then adapter off, and a RuntimeException from the
     * adapter is caught. The text is used only in the log line of start.
     */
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
