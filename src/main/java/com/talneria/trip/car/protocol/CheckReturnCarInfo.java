/*
 * Holds Gson-mapped data for returning a car: a parking place name and id, a reason and proposal
 * pair, and the flags force_tag and bluetooth_return_car. It carries the same reason, proposal and
 * force_tag keys as CarSpendingInfo and has no logic. Unlike that class, it does not implement
 * Serializable.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class CheckReturnCarInfo {

    @SerializedName("parking_place")
    private String parkingPlace;
    @SerializedName("reason")
    private String reason;
    @SerializedName("proposal")
    private String proposal;
    /**
     * Both booleans read false when their key is absent from the JSON.
     */
    @SerializedName("force_tag")
    private boolean forceTag;
    @SerializedName("bluetooth_return_car")
    private boolean bluetoothReturnCar;
    @SerializedName("parking_place_id")
    private String parkingPlaceId;

    public String getParkingPlaceId() {
        return parkingPlaceId;
    }

    public void setParkingPlaceId(String parkingPlaceId) {
        this.parkingPlaceId = parkingPlaceId;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public boolean isForceTag() {
        return forceTag;
    }

    public void setForceTag(boolean forceTag) {
        this.forceTag = forceTag;
    }

    public boolean isBluetoothReturnCar() {
        return bluetoothReturnCar;
    }

    public void setBluetoothReturnCar(boolean bluetoothReturnCar) {
        this.bluetoothReturnCar = bluetoothReturnCar;
    }
}
