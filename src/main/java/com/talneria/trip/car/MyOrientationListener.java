/*
 * Turns accelerometer and magnetometer readings into a compass heading and passes it to an
 * optional callback. start registers for both sensors, and onSensorChanged keeps the latest
 * reading of each and computes a heading once both exist. stop unregisters the listener and clears
 * the flags, so after a restart nothing is computed until both sensors report again.
 */
package com.talneria.trip.car;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听, reports the heading in degrees (0 = north) for the my-location dot.
 */
public class MyOrientationListener implements SensorEventListener {

    /**
     * Changes smaller than this, in degrees, are not reported.
     */
    private static final float MIN_CHANGE = 1.0f;

    private SensorManager mSensorManager;
    private OnOrientationListener mOnOrientationListener;
    /**
     * Latest accelerometer and magnetic readings, meaningful only once the matching mHas flag is
     * set.
     */
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private boolean mHasGravity;
    private boolean mHasGeomagnetic;
    /**
     * Last heading reported, used to drop changes smaller than MIN_CHANGE.
     */
    private float mLastX;

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Registers for the accelerometer and the magnetic field; a device without them reports nothing.
     */
    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mHasGravity = false;
        mHasGeomagnetic = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Values are copied because SensorEvent objects may be reused by the framework after
            // this call returns.
            System.arraycopy(event.values, 0, mGravity, 0, 3);
            mHasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
            mHasGeomagnetic = true;
        }
        // No heading can be computed until each sensor has reported at least once.
        if (!mHasGravity || !mHasGeomagnetic) {
            return;
        }
        float[] r = new float[9];
        // getRotationMatrix returns false when the readings give no usable matrix, such as during
        // free fall, and that sample is then dropped.
        if (!SensorManager.getRotationMatrix(r, null, mGravity, mGeomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(r, orientation);
        // Azimuth comes in radians from -π to π, and adding 360 before the modulo maps it into 0
        // up to 360. Example: -1.5708 rad is -90°, plus 360 gives 270.
        float x = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // Example: with mLastX at 120, a reading of 120.6 is dropped, while 121.2 is reported and
        // stored.
        if (Math.abs(x - mLastX) >= MIN_CHANGE) {
            mLastX = x;
            if (mOnOrientationListener != null) {
                mOnOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        // May be null; headings are then still tracked but not delivered.
        this.mOnOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
