/*
 * Holds the data returned by uploadIdentityAuth: two int statuses parsed by Gson. It implements
 * Serializable so Java serialization can copy it. A missing key leaves 0, the same number as
 * AUTH_STATUS_NO and DEPOSITE_STATUS_NO.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传个人认证信息时返回的信息
 */
public class UpLoadUserAuthInfo implements Serializable {
    @SerializedName("audit_status")
    private int auditStatus;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    @SerializedName("deposit_status")
    private int depositStatus;

}
