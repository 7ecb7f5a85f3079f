/*
 * Gson-mapped parameters a web page passes for a deposit-free credit request. Only the audit
 * status is read.
 */
package com.talneria.trip.personal.model;

import com.google.gson.annotations.SerializedName;

/**
 * H5 发起芝麻信用免押时传来的参数
 */
public class JsDepositZmxy {
    /** 审核状态，0：未认证 1：待审核 2：认证失败 3：已认证 */
    @SerializedName("audit_status")
    private int auditStatus;

    public int getAuditStatus() {
        return auditStatus;
    }
}
