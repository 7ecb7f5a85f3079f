/*
 * Holds the user's session data as Gson parses it from the login response: identity and token,
 * audit and deposit status, preferred city and identity-verification counters. It implements
 * Serializable, so instances can go through Java serialization, for example as an Intent extra.
 * Every int field is 0 when its JSON key is missing. The verifyType value uses the codes of
 * VERIFY_TYPE_WEIXIN (1) and VERIFY_TYPE_FACE (2).
 */
package com.talneria.trip.login.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    //验证类型,1=微信认证,2=人脸识别
    public static int VERIFY_TYPE_WEIXIN = 1;
    public static int VERIFY_TYPE_FACE = 2;

    /**
     * Read from user_id and kept as a string, not a number.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("phone")
    private String phone;

    /**
     * Session token from the login response; null if the response lacks the token key.
     */
    @SerializedName("token")
    private String token;

    //用户审核状态
    @SerializedName("audit_status")
    private int auditStatus;

    //用户设置的常用城市名字
    @SerializedName("city_name")
    private String commonCityName;

    /**
     * 车辆押金缴纳状态
     * deposit_status
     */
    @SerializedName("deposit_status")
    private int depositStatus;

    /**
     * 身份认证类型
     * identify_type
     */
    @SerializedName("identify_type")
    private int identifyType;

    /**
     * 验证类型
     * verify_type
     */
    @SerializedName("verify_type")
    private int verifyType;

    /**
     * 剩余验证次数
     * face_verify_left_count
     */
    @SerializedName("face_verify_left_count")
    private int faceVerifyLeftCount;

    /**
     * 微信验证次数
     * wx_verify_count
     */
    @SerializedName("wx_verify_count")
    private int wxVerifyCount;

    /**
     * Only userId, phone and token are printed, in full; status, city and verification counters
     * are left out.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public String getCommonCityName() {
        return commonCityName;
    }

    public void setCommonCityName(String commonCityName) {
        this.commonCityName = commonCityName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this returns false for both and true for any
     * other name, even one made only of spaces such as " ".
     */
    public boolean hasCommonCityName() {
        return !TextUtils.isEmpty(commonCityName);
    }

    public int getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
    }

    /**
     * Returns 0 when the response had no verify_type, which matches neither VERIFY_TYPE constant.
     */
    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * Attempts left for face verification, 0 when the response omitted face_verify_left_count.
     */
    public int getFaceVerifyLeftCount() {
        return faceVerifyLeftCount;
    }

    public void setFaceVerifyLeftCount(int faceVerifyLeftCount) {
        this.faceVerifyLeftCount = faceVerifyLeftCount;
    }

    public int getWxVerifyCount() {
        return wxVerifyCount;
    }

    public void setWxVerifyCount(int wxVerifyCount) {
        this.wxVerifyCount = wxVerifyCount;
    }
}
