/*
 * Holds the balance, deposit, refund and privilege display values that Gson maps from the
 * snake_case JSON keys in the annotations; it implements Serializable and every field is a String
 * or a primitive, so Java serialization covers the whole object, and a later field of a
 * non-serializable type would make serialization throw.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：我的余额
 */

public class AccountAmount implements Serializable {

    /**
     * 虚拟账户余额 - 可交会员费押金
     */
    @SerializedName("virtual_amount")
    private String virtualAmount;

    /**
     * 账户充值余额
     */
    @SerializedName("recharge_amount")
    private String rechargeAmount;

    /**
     * 退还押金审核流程 - 金额下面的小标题
     */
    @SerializedName("refund_tip")
    private String refundTip;

    /**
     * 充值金额
     */
    @SerializedName("charge_amount")
    private float chargeAmount;

    /**
     * 押金状态
     */
    @SerializedName("deposit_status")
    private int depositStatus;
    /**
     * 账户余额
     */
    @SerializedName("account_amount")
    private String accountAmount;

    /**
     * 押金
     */
    @SerializedName("account_deposit")
    private String accountDeposit;

    /**
     * 余额明细
     */
    @SerializedName("balance_details")
    private String balanceDetail;

    /**
     * 余额说明
     */
    @SerializedName("balance_desc")
    private String balanceDesc;

    /**
     * 押金金额子标题
     */
    @SerializedName("deposit_amount")
    private String depositAmount;

    /**
     * 是否信用免押
     */
    @SerializedName("zm_auth_tag")
    private boolean zmAuthTag;

    /**
     * deposit_tip has no description of its own; like every String field here it stays null when
     * its key is missing from the JSON.
     */
    @SerializedName("deposit_tip")
    private String depositTip;

    /**
     * 审核中或者支付中状态
     */
    @SerializedName("audit_status_tag")
    private boolean auditStatusTag;

    /**
     * 充值会员费按钮下面的提示文案
     */
    @SerializedName("payment_desc")
    private String paymentDesc;

    /**
     * 特权中优惠券名称
     */
    @SerializedName("voucher_desc")
    private String voucherDesc;

    /**
     * 特权中折扣描述
     */
    @SerializedName("discount_desc")
    private String discountDesc;

    /**
     * 押金退款h5页面地址
     */
    @SerializedName("refund_url")
    private String refundUrl;

    /**
     * Returns the text exactly as received, with no parsing or formatting, so a caller that does
     * arithmetic on it must parse it and handle null for an absent key.
     */
    public String getVirtualAmount() {
        return virtualAmount;
    }

    /**
     * Setters here only assign the field; Gson fills fields by reflection rather than through
     * these methods, so checks added to a setter will not run when JSON is parsed.
     */
    public void setVirtualAmount(String virtualAmount) {
        this.virtualAmount = virtualAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRefundTip() {
        return refundTip;
    }

    public void setRefundTip(String refundTip) {
        this.refundTip = refundTip;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getAccountDeposit() {
        return accountDeposit;
    }

    public void setAccountDeposit(String accountDeposit) {
        this.accountDeposit = accountDeposit;
    }

    public String getBalanceDetail() {
        return balanceDetail;
    }

    public void setBalanceDetail(String balanceDetail) {
        this.balanceDetail = balanceDetail;
    }

    public String getBalanceDesc() {
        return balanceDesc;
    }

    public void setBalanceDesc(String balanceDesc) {
        this.balanceDesc = balanceDesc;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    /**
     * A missing key or a JSON null leaves this false, so an absent flag reads the same as an
     * explicit false.
     */
    public boolean isZmAuthTag() {
        return zmAuthTag;
    }

    public void setZmAuthTag(boolean zmAuthTag) {
        this.zmAuthTag = zmAuthTag;
    }

    /**
     * Stored without any range check; 0 is returned both when the server sends 0 and when the key
     * is absent.
     */
    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * Unlike the String amounts beside it, this is a float; a missing key yields 0.0f, which looks
     * the same as a real zero charge.
     */
    public float getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getDepositTip() {
        return depositTip;
    }

    public void setDepositTip(String depositTip) {
        this.depositTip = depositTip;
    }

    /**
     * False when the key is absent, so callers cannot tell a missing audit flag from one set to
     * false.
     */
    public boolean isAuditStatusTag() {
        return auditStatusTag;
    }

    public void setAuditStatusTag(boolean auditStatusTag) {
        this.auditStatusTag = auditStatusTag;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public String getVoucherDesc() {
        return voucherDesc;
    }

    public void setVoucherDesc(String voucherDesc) {
        this.voucherDesc = voucherDesc;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    /**
     * Null when refund_url is absent, so check it before using it as an address.
     */
    public String getRefundUrl() {
        return refundUrl;
    }

    public void setRefundUrl(String refundUrl) {
        this.refundUrl = refundUrl;
    }

}
