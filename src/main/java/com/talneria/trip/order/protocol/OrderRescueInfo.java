/*
 * Carries one rescue record decoded by Gson: each field is filled from the JSON key named in its
 * @SerializedName, and the accessors read and write those fields with no validation. Every value,
 * including the time and the status, stays a String as received, and any field whose key is
 * missing stays null.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

public class OrderRescueInfo {

    /**
     * 事故时间
     */
    @SerializedName("time_acd")
    private String timeAcd;

    /**
     * 事故地点
     */
    @SerializedName("pos_acd")
    private String posAcd;

    /**
     * 处理状态
     */
    @SerializedName("process_status")
    private String processStatus;

    /**
     * 处理状态描述
     */
    @SerializedName("process_status_desc")
    private String processStatusDesc;

    /**
     * 救援Id
     */
    @SerializedName("rescure_id")
    private String rescureId;

    /**
     * This field has no description; like the others it is a raw String filled from the has_dth
     * key, so callers decide how to read its value.
     */
    @SerializedName("has_dth")
    private String hasDth;

    /**
     * 事故类型
     */
    @SerializedName("type_acd")
    private String typeAcd;

    /**
     * 救援类型
     */
    @SerializedName("type_rsp")
    private String typeRsp;

    public String getTimeAcd() {
        return timeAcd;
    }

    public void setTimeAcd(String timeAcd) {
        this.timeAcd = timeAcd;
    }

    public String getPosAcd() {
        return posAcd;
    }

    public void setPosAcd(String posAcd) {
        this.posAcd = posAcd;
    }

    /**
     * process_status and process_status_desc use the same keys as in Order, so both classes read
     * them from equally named JSON keys.
     */
    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getProcessStatusDesc() {
        return processStatusDesc;
    }

    public void setProcessStatusDesc(String processStatusDesc) {
        this.processStatusDesc = processStatusDesc;
    }

    public String getRescureId() {
        return rescureId;
    }

    public void setRescureId(String rescureId) {
        this.rescureId = rescureId;
    }

    public String getHasDth() {
        return hasDth;
    }

    public void setHasDth(String hasDth) {
        this.hasDth = hasDth;
    }

    public String getTypeAcd() {
        return typeAcd;
    }

    public void setTypeAcd(String typeAcd) {
        this.typeAcd = typeAcd;
    }

    public String getTypeRsp() {
        return typeRsp;
    }

    public void setTypeRsp(String typeRsp) {
        this.typeRsp = typeRsp;
    }
}
