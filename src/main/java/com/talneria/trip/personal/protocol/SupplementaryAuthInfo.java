/*
 * Holds supplementary personal details that Gson fills from a JSON object of identity,
 * driving-record and audit fields plus display texts. Each field is matched by its SerializedName,
 * so warningText maps the same way although it is declared after the accessors. Absent keys leave
 * the strings null and identifyType 0.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 个人信息补录
 */

public class SupplementaryAuthInfo {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("card_id")
    private String cardId;
    /**
     * Held as a String although authCarIDCheck sends identity_source as an int. Gson turns a JSON
     * number such as 1 into "1", so comparing with IDENTITY_SOURCE_INLAND needs a parse first.
     */
    @SerializedName("identity_source")
    private String identitySource;
    @SerializedName("driving_archives_id")
    private String drivingArchivesId;
    @SerializedName("is_drv_lic_verify")
    private String isDrvLicVerify;
    /**
     * Also a String, while UpLoadUserAuthInfo reads audit_status as an int; a numeric value
     * arrives as text such as "3".
     */
    @SerializedName("audit_status")
    private String auditStatus;
    /**
     * The only numeric field here; a missing key leaves it 0.
     */
    @SerializedName("identify_type")
    private int identifyType;
    /**
     * identifyText and identifyRedText come from two separate keys, and each is null when its key
     * is absent.
     */
    @SerializedName("identify_text")
    private String identifyText;
    @SerializedName("identify_red_text")
    private String identifyRedText;
    @SerializedName("name")
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIsDrvLicVerify() {
        return isDrvLicVerify;
    }

    public void setIsDrvLicVerify(String isDrvLicVerify) {
        this.isDrvLicVerify = isDrvLicVerify;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getIdentitySource() {
        return identitySource;
    }

    public void setIdentitySource(String identitySource) {
        this.identitySource = identitySource;
    }

    public String getDrivingArchivesId() {
        return drivingArchivesId;
    }

    public void setDrivingArchivesId(String drivingArchivesId) {
        this.drivingArchivesId = drivingArchivesId;
    }

    public int getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifyText() {
        return identifyText;
    }

    public void setIdentifyText(String identifyText) {
        this.identifyText = identifyText;
    }

    public String getIdentifyRedText() {
        return identifyRedText;
    }

    public void setIdentifyRedText(String identifyRedText) {
        this.identifyRedText = identifyRedText;
    }

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    @SerializedName("warning_text")
    private String warningText;
}
