/*
 * Holds agreement and credit-authorization flags and URLs that Gson maps from the annotated JSON
 * keys, with one getter and setter per field.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

public class AgreementInfo {

    /**
     * 是否授权了代扣协议
     */
    @SerializedName("ali_agreement_status")
    private boolean aliAgreementStatus;

    /**
     * 芝麻信用分授权码url
     */
    @SerializedName("zhima_code_url")
    private String zhimaCodeUrl;

    /**
     * 芝麻信用分授权信息
     */
    @SerializedName("zhima_auth_desc")
    private String zhimaAuthDesc;

    /**
     * 芝麻信用分免押授权码url
     */
    @SerializedName("zhima_auth_code_url")
    private String zhimaAuthCodeUrl;

    /**
     * 芝麻信用分授权码是否成功
     */
    @SerializedName("zhima_auth_tag")
    private boolean zhimaAuthTag;

    /**
     * 是否开启预授权
     */
    @SerializedName("use_pre_authorization")
    private boolean usePreAuthorization;


    /**
     * All three booleans here default to false when their key is missing or null, so an absent
     * value reads as not authorized or not enabled.
     */
    public boolean isAliAgreementStatus() {
        return aliAgreementStatus;
    }

    public void setAliAgreementStatus(boolean aliAgreementStatus) {
        this.aliAgreementStatus = aliAgreementStatus;
    }

    /**
     * The zhima_code_url key is also mapped by AgreementCheckInfo and DepositRechargeData; each
     * class parses it on its own, so renaming the key here leaves them unchanged.
     */
    public String getZhimaCodeUrl() {
        return zhimaCodeUrl;
    }

    public void setZhimaCodeUrl(String zhimaCodeUrl) {
        this.zhimaCodeUrl = zhimaCodeUrl;
    }

    public String getZhimaAuthDesc() {
        return zhimaAuthDesc;
    }

    public void setZhimaAuthDesc(String zhimaAuthDesc) {
        this.zhimaAuthDesc = zhimaAuthDesc;
    }

    /**
     * Returned unvalidated; null when zhima_auth_code_url is absent.
     */
    public String getZhimaAuthCodeUrl() {
        return zhimaAuthCodeUrl;
    }

    public void setZhimaAuthCodeUrl(String zhimaAuthCodeUrl) {
        this.zhimaAuthCodeUrl = zhimaAuthCodeUrl;
    }

    public boolean isZhimaAuthTag() {
        return zhimaAuthTag;
    }

    public void setZhimaAuthTag(boolean zhimaAuthTag) {
        this.zhimaAuthTag = zhimaAuthTag;
    }

    public boolean isUsePreAuthorization() {
        return usePreAuthorization;
    }

    public void setUsePreAuthorization(boolean usePreAuthorization) {
        this.usePreAuthorization = usePreAuthorization;
    }

}
