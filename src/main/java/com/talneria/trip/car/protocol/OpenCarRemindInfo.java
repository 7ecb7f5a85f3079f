/*
 * Carries one value, the car_remind_end_time string, which Gson decodes and leaves null when the
 * key is missing.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class OpenCarRemindInfo {

    @SerializedName("car_remind_end_time")
    private String carRemindEndTime;

    public String getCarRemindEndTime() {
        return carRemindEndTime;
    }

    public void setCarRemindEndTime(String carRemindEndTime) {
        this.carRemindEndTime = carRemindEndTime;
    }

}
