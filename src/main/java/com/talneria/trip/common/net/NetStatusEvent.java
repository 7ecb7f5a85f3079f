/*
 * Immutable pair of the network type before a change and after it. Each value is either a
 * ConnectivityManager type or STATE_NONE, as produced by NetworkUtils.getNetworkState.
 */
package com.talneria.trip.common.net;

/**
 * 网络状态变化事件，状态为网络类型（ConnectivityManager.TYPE_*），无网络为 -1
 */
public class NetStatusEvent {
    /**
     * The value NetworkUtils.getNetworkState returns when there is no connected active network.
     */
    public static final int STATE_NONE = -1;

    private final int beforeState;
    private final int currentState;

    public NetStatusEvent(int beforeState, int currentState) {
        this.beforeState = beforeState;
        this.currentState = currentState;
    }

    public int getBeforeState() {
        return beforeState;
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    public String toString() {
        return "NetStatusEvent{" +
                "beforeState=" + beforeState +
                ", currentState=" + currentState +
                '}';
    }
}
