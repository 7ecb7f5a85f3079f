/*
 * Gson-mapped parameters a web page passes when starting a deposit payment: the audit status and
 * the amount as a float.
 */
package com.talneria.trip.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * H5 发起缴纳押金时传来的参数
 */
public class JsDepositRecharge {
    /** 审核状态，0：未认证 1：待审核 2：认证失败 3：已认证 */
    @SerializedName("audit_status")
    private int auditStatus;
    @SerializedName("amount")
    private float amount;

    public int getAuditStatus() {
        return auditStatus;
    }

    public float getAmount() {
        return amount;
    }
}
