/*
 * Carries a Bluetooth MAC address and a token that Gson maps from the btooth_mac and token keys,
 * with no validation; a key absent from the JSON leaves its field null.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class CarBlueToothTokenInfo {

    @SerializedName("btooth_mac")
    private String btoothMac;
    @SerializedName("token")
    private String token;

    public String getBtoothMac() {
        return btoothMac;
    }

    public void setBtoothMac(String btoothMac) {
        this.btoothMac = btoothMac;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
