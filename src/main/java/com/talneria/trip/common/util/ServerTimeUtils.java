package com.talneria.trip.common.util;

import android.os.SystemClock;

/**
 * Server time utils
 */
public class ServerTimeUtils {

    private static long lastUpdateTime;
    private static long serverTime = System.currentTimeMillis();

    /**
     * Get server time
     */
    public static synchronized long getServerTime() {
        // Before the first setServerTime call the local wall clock is returned instead.
        if (lastUpdateTime == 0) {
            return System.currentTimeMillis();
        }
        // Uses the monotonic elapsed clock so device clock changes after the last sync do not
        // shift the result; e.g. server 1000000 set at elapsed 5000, read at elapsed 8000, gives
        // 1003000.
        return serverTime + SystemClock.elapsedRealtime() - lastUpdateTime;
    }

    /**
     * Set server time
     */
    public static synchronized void setServerTime(long serverTime) {
        lastUpdateTime = SystemClock.elapsedRealtime();
        ServerTimeUtils.serverTime = serverTime;
    }

    /**
     * Get the current server time
     *
     * @return server time in seconds
     */
    public static synchronized int getServerTimeInSecond() {
        // Millisecond time divided by 1000 and narrowed to int.
        return (int) (getServerTime() / 1000);
    }

    /**
     * Check whether the time need to be updated
     */
    public static boolean needUpdateTime() {
        // True until a first sync, then again once 60000 ms of elapsed time have passed since the
        // last one.
        if (lastUpdateTime == 0 || SystemClock.elapsedRealtime() - lastUpdateTime >= 60 * 1000) {
            return true;
        }
        return false;
    }

}
