/*
 * Holds deposit and credit-exemption data that Gson maps from JSON; field order does not matter to
 * Gson, so fields declared between methods map the same as the rest.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：押金页面
 */

public class DepositRechargeData {

    /**
     * 押金
     */
    @SerializedName("account_deposit")
    private int accountDeposit;

    /**
     * 芝麻信用分
     */
    @SerializedName("zhima_tag")
    private boolean zhimaTag;

    /**
     * 芝麻信用分描述
     */
    @SerializedName("zhima_desc")
    private String zhimaDesc;

    /**
     * 芝麻信用分免押链接
     */
    @SerializedName("zhima_code_url")
    private String zhimaCodeUrl;

    public String getZhimaCodeUrl() {
        return zhimaCodeUrl;
    }

    public void setZhimaCodeUrl(String zhimaCodeUrl) {
        this.zhimaCodeUrl = zhimaCodeUrl;
    }

    /**
     * 显示状态
     */
    @SerializedName("audit_status")
    private int auditStatus;

    /**
     * Returns zhimaAuthUrl, declared below; Java lets a method use a field declared later in the
     * class.
     */
    public String getZhimaAuthUrl() {
        return zhimaAuthUrl;
    }

    public void setZhimaAuthUrl(String zhimaAuthUrl) {
        this.zhimaAuthUrl = zhimaAuthUrl;
    }

    /**
     * 芝麻信用分授权跳转链接（H5页面）
     */
    @SerializedName("zhima_auth_url")
    private String zhimaAuthUrl;

    /**
     * An int here although AccountAmount maps the same account_deposit key to a String, so this
     * class needs a whole-number value; a fractional value such as 99.5 makes Gson's parse fail.
     */
    public int getAccountDeposit() {
        return accountDeposit;
    }

    public void setAccountDeposit(int accountDeposit) {
        this.accountDeposit = accountDeposit;
    }

    public String getZhimaDesc() {
        return zhimaDesc;
    }

    public void setZhimaDesc(String zhimaDesc) {
        this.zhimaDesc = zhimaDesc;
    }

    /**
     * A missing key reads as 0; no range check is applied.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isZhimaTag() {
        return zhimaTag;
    }

    public void setZhimaTag(boolean zhimaTag) {
        this.zhimaTag = zhimaTag;
    }
}
