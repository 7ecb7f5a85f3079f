/*
 * Holds the personal-centre summary (contact, verification, counts, balance, score and display
 * assets) that Gson maps from JSON; it is Serializable and all fields are Strings or primitives.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：个人中心的信息
 */

public class PersonalData implements Serializable {

    /**
     * 绑定手机号
     */
    @SerializedName("phone")
    private String phone;

    /**
     * 认证状态(audit_status)(0-未认证,1:正在认证,2-认证不通过,3-认证通过)
     */
    @SerializedName("audit_status")
    private int auditStatus;

    /**
     * 个人认证状态描述(audit_status_desc)
     */
    @SerializedName("audit_status_desc")
    private String auditStatusDesc;

    /**
     * 救援次数统计文案
     */
    @SerializedName("rescue_count")
    private String rescueCount;

    /**
     * 代缴罚款次数统计文案
     */
    @SerializedName("peccancy_count")
    private String peccancyCount;
    /**
     * 优惠券数量
     */
    @SerializedName("coupon_count")
    private int couponCount;
    /**
     * 账户余额
     */
    @SerializedName("account_amount")
    private String accountAmount;

    /**
     * 企业认证状态(company_tag)(true-企业认证, false-个人认证)
     */
    @SerializedName("company_tag")
    private boolean companyTag;
    /**
     * 个人中心的企业账户状态文案描述
     */
    @SerializedName("company_status_desc")
    private String companyStatusDesc;

    /**
     * 分数星级描述
     */
    @SerializedName("power_grade_desc")
    private String powerGrade;

    /**
     * 分数
     */
    @SerializedName("power_score")
    private int powerScore;

    /**
     * 用户头像
     */
    @SerializedName("head_img")
    private String headImg;

    /**
     * 会员商城是否有新栏目
     */
    @SerializedName("mall_new_tag")
    private boolean mallNewTag;

    /**
     * 会员权益商品
     */
    @SerializedName("goods_type")
    private int goodsType;

    /**
     * 车卡图片地址
     */
    @SerializedName("card_url")
    private String cardUrl;

    /**
     * rescueCount and peccancyCount are display strings rather than numbers, unlike couponCount,
     * so they cannot be summed without parsing.
     */
    public String getRescueCount() {
        return rescueCount;
    }

    public void setRescueCount(String rescueCount) {
        this.rescueCount = rescueCount;
    }

    /**
     * Phone string as stored, with no masking or format check here.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Uses the same 0 to 3 codes as the AuditStatus constants; 0, NO, is also what a missing key
     * gives.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Null when audit_status_desc is absent; it is not derived from auditStatus.
     */
    public String getAuditStatusDesc() {
        return auditStatusDesc;
    }

    public void setAuditStatusDesc(String auditStatusDesc) {
        this.auditStatusDesc = auditStatusDesc;
    }

    /**
     * 0 both for no coupons and for a missing coupon_count key.
     */
    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Balance text as received, unparsed; null when absent.
     */
    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    /**
     * Returns the companyTag boolean; false, meaning personal per the field's own description,
     * when company_tag is absent.
     */
    public boolean getCompanyTag() {
        return companyTag;
    }

    public void setCompanyTag(boolean companyTag) {
        this.companyTag = companyTag;
    }

    public String getCompanyStatusDesc() {
        return companyStatusDesc;
    }

    public void setCompanyStatusDesc(String companyStatusDesc) {
        this.companyStatusDesc = companyStatusDesc;
    }

    /**
     * 0 when power_score is absent; no range is enforced.
     */
    public int getPowerScore() {
        return powerScore;
    }

    public void setPowerScore(int powerScore) {
        this.powerScore = powerScore;
    }

    /**
     * Backed by the power_grade_desc key although the field is named powerGrade, so search the
     * JSON for power_grade_desc.
     */
    public String getPowerGrade() {
        return powerGrade;
    }

    public void setPowerGrade(String powerGrade) {
        this.powerGrade = powerGrade;
    }

    public String getPeccancyCount() {
        return peccancyCount;
    }

    public void setPeccancyCount(String peccancyCount) {
        this.peccancyCount = peccancyCount;
    }

    /**
     * Image address string as received; null when head_img is absent.
     */
    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * False when mall_new_tag is absent, so a missing key reads as no new section.
     */
    public boolean isMallNewTag() {
        return mallNewTag;
    }

    public void setMallNewTag(boolean mallNewTag) {
        this.mallNewTag = mallNewTag;
    }

    /**
     * Stored unchecked, and 0 when goods_type is absent.
     */
    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Null when card_url is absent.
     */
    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

}
