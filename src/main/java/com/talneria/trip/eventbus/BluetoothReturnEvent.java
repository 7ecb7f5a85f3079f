/*
 * Immutable event payload sent after a Bluetooth return. It carries the Bluetooth token, total
 * mileage and the car's latitude and longitude, all kept as strings exactly as passed to the
 * constructor.
 */
package com.talneria.trip.eventbus;

/**
 * 蓝牙还车成功，带出蓝牙 token、里程和车辆位置
 */
public class BluetoothReturnEvent {
    private String blueToothToken;
    /**
     * 总里程
     */
    private String total;
    /**
     * Coordinates are strings, so subscribers have to parse them before using them as numbers.
     */
    private String lat;
    private String lng;

    public BluetoothReturnEvent(String blueToothToken, String total, String lat, String lng) {
        this.blueToothToken = blueToothToken;
        this.total = total;
        this.lat = lat;
        this.lng = lng;
    }

    public String getBlueToothToken() {
        return blueToothToken;
    }

    public String getTotal() {
        return total;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
