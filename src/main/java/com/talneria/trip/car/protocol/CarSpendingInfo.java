/*
 * Holds a Gson-mapped cost breakdown for a car order: amount strings bound to keys such as
 * mileage_amount, time_rent_amount, amount, actually_amount, service_amount, reduced_amount,
 * already_amount and overdue_amount, plus order_mileage, order_time_rent and a reason, proposal
 * and force_tag group. It has only accessors, so each value is the text the server sent, or null
 * when a key is absent. Its fields are all String or boolean, so Java serialization handles it as
 * it is.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarSpendingInfo implements Serializable {

    @SerializedName("mileage_amount")
    private String mileageAmount;
    @SerializedName("time_rent_amount")
    private String timeRentAmount;

    /**
     * Each amount is a separate string. No field here is derived from another, so sums or
     * differences need parsing by the caller.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("actually_amount")
    private String actuallyAmount;
    @SerializedName("service_amount")
    private String serviceAmount;
    @SerializedName("reduced_amount")
    private String reducedAmount;
    @SerializedName("proposal")
    private String proposal;
    @SerializedName("reason")
    private String reason;
    /**
     * A missing force_tag reads as false, while a missing reason or proposal stays null.
     */
    @SerializedName("force_tag")
    private boolean forceTag;
    @SerializedName("already_amount")
    private String alreadyAmount;
    @SerializedName("overdue_amount")
    private String overdueAmount;
    /**
     * Like the amounts, order_mileage and order_time_rent are text, with no unit or format fixed
     * here.
     */
    @SerializedName("order_mileage")
    private String orderMileage;
    @SerializedName("order_time_rent")
    private String orderTimeRent;

    public boolean isForceTag() {
        return forceTag;
    }

    public void setForceTag(boolean forceTag) {
        this.forceTag = forceTag;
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

    public String getMileageAmount() {
        return mileageAmount;
    }

    public void setMileageAmount(String mileageAmount) {
        this.mileageAmount = mileageAmount;
    }

    public String getTimeRentAmount() {
        return timeRentAmount;
    }

    public void setTimeRentAmount(String timeRentAmount) {
        this.timeRentAmount = timeRentAmount;
    }

    public String getOrderMileage() {
        return orderMileage;
    }

    public void setOrderMileage(String orderMileage) {
        this.orderMileage = orderMileage;
    }

    public String getOrderTimeRent() {
        return orderTimeRent;
    }

    public void setOrderTimeRent(String orderTimeRent) {
        this.orderTimeRent = orderTimeRent;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getReducedAmount() {
        return reducedAmount;
    }

    public void setReducedAmount(String reducedAmount) {
        this.reducedAmount = reducedAmount;
    }

    public String getActuallyAmount() {
        return actuallyAmount;
    }

    public void setActuallyAmount(String actuallyAmount) {
        this.actuallyAmount = actuallyAmount;
    }

    public String getAlreadyAmount() {
        return alreadyAmount;
    }

    public void setAlreadyAmount(String alreadyAmount) {
        this.alreadyAmount = alreadyAmount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

}
