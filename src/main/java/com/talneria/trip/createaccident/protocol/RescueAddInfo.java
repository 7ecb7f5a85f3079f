/*
 * Gson target for the rescure/add response, holding only the new rescure_id string.
 */
package com.talneria.trip.createaccident.protocol;

import com.google.gson.annotations.SerializedName;

public class RescueAddInfo {
    @SerializedName("rescure_id")
    private String rescureId;

    public String getRescureId() {
        return rescureId;
    }

    public void setRescureId(String rescureId) {
        this.rescureId = rescureId;
    }
}
