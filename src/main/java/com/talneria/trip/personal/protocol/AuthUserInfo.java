/*
 * Holds verification state, licence, company and identity details that Gson maps from JSON under
 * the annotated keys; it is Serializable and every field is a String or a primitive.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：认证用户信息
 */

public class AuthUserInfo implements Serializable {

    /**
     * 认证状态(0:未认证，1:等待认证，2:认证失败，3:认证通过)
     */
    @SerializedName("audit_status")
    private int auditStatus;

    /**
     * 驾驶证类型
     */
    @SerializedName("driving_type")
    private String drivingType;

    /**
     * 领驾驶证时间
     */
    @SerializedName("get_driving_date")
    private String getDrivingDate;

    /**
     * 驾驶证到期时间
     */
    @SerializedName("driving_id_deadline")
    private String drivingIdDeadline;

    /**
     * 企业账户状态 cancel:关闭，audit_failed:认证失败,audit_doing:正在认证,audit_required:未认证,audit_success:认证通过
     */
    @SerializedName("company_status")
    private String companyStatus;

    /**
     * 企业认证状态文案描述
     */
    @SerializedName("company_status_desc")
    private String companyStatusDesc;

    /**
     * 认证失败描述
     */
    @SerializedName("audit_desc")
    private String auditDesc;

    /**
     * 认证内容结果
     */
    @SerializedName("audit_result")
    private String auditResult;

    /**
     * 企业连接流程入口描述
     */
    @SerializedName("wxapp_tag_desc")
    private String wxappTagDesc;

    /**
     * 个人认证的用户名字
     */
    @SerializedName("name")
    private String name;

    /**
     * 个人认证的用户身份证号
     */
    @SerializedName("card_id")
    private String cardId;

    /**
     * 城市名字
     */
    @SerializedName("city_name")
    private String cityName;

    /**
     * 是否可以更换手机号
     */
    @SerializedName("is_able_change_phone")
    private boolean isAbleChangePhone;

    /**
     * 是否是企业
     */
    @SerializedName("company_tag")
    private boolean companyTag;

    /**
     * 跳转到微信小程序的标识
     */
    @SerializedName("wxapp_tag")
    private boolean wxappTag;

    /**
     * 识别作用 0：身份证识别，1：健康证识别
     */
    @SerializedName("identity_source")
    private int identitySource;

    /**
     * Gson maps this through the field and its is_able_change_phone key, not the accessor names,
     * so renaming these accessors does not affect parsing; false when the key is absent.
     */
    public boolean isAbleChangePhone() {
        return isAbleChangePhone;
    }

    /**
     * The parameter's name differs from the field's, which is what lets the bare assignment reach
     * the field.
     */
    public void setAbleChangePhone(boolean ableChangePhone) {
        isAbleChangePhone = ableChangePhone;
    }

    /**
     * Stored unchecked, so anything other than the documented 0 or 1 passes through, and absence
     * reads as 0.
     */
    public int getIdentitySource() {
        return identitySource;
    }

    public void setIdentitySource(int identitySource) {
        this.identitySource = identitySource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the identity-card number string as received, with no masking or formatting applied
     * here.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Its codes match the AuditStatus constants NO 0, WAITING 1, FAILED 2 and SUCCESS 3, so
     * comparisons can use those names; a missing key reads as 0, the same as NO.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * No range check: a value such as 7 is stored and returned unchanged.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    /**
     * Dates here are plain strings with no parsing, so their format is whatever the JSON holds.
     */
    public String getGetDrivingDate() {
        return getDrivingDate;
    }

    public void setGetDrivingDate(String getDrivingDate) {
        this.getDrivingDate = getDrivingDate;
    }

    public String getDrivingIdDeadline() {
        return drivingIdDeadline;
    }

    public void setDrivingIdDeadline(String drivingIdDeadline) {
        this.drivingIdDeadline = drivingIdDeadline;
    }

    /**
     * A free-form string, not an enum: compare against the listed codes with equals, and expect
     * null when company_status is absent.
     */
    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getCompanyStatusDesc() {
        return companyStatusDesc;
    }

    public void setCompanyStatusDesc(String companyStatusDesc) {
        this.companyStatusDesc = companyStatusDesc;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    /**
     * False when company_tag is missing, so an absent value reads as not a company.
     */
    public boolean isCompanyTag() {
        return companyTag;
    }

    public void setCompanyTag(boolean companyTag) {
        this.companyTag = companyTag;
    }

    /**
     * False when wxapp_tag is absent.
     */
    public boolean isWxappTag() {
        return wxappTag;
    }

    public void setWxappTag(boolean wxappTag) {
        this.wxappTag = wxappTag;
    }

    public String getWxappTagDesc() {
        return wxappTagDesc;
    }

    public void setWxappTagDesc(String wxappTagDesc) {
        this.wxappTagDesc = wxappTagDesc;
    }

    /**
     * Null when city_name is absent.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
