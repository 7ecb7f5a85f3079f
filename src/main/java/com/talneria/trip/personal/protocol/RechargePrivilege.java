/*
 * Holds the data of the rechargePrivilege call: offer texts, preset amounts, payment methods and a
 * list of reward tiers. Gson matches each field through its SerializedName, so the fields declared
 * between the accessors are mapped the same way as the ones above them. Missing keys leave lists
 * and strings null, numbers 0 and isRewardRatio false, so a caller iterating a list meets null
 * when its key is absent.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 充值优惠协议数据
 */

public class RechargePrivilege {
    @SerializedName("charge_desc")
    private String chargeDesc;//condition
    @SerializedName("discount_desc")
    private String discountDesc;//detail
    @SerializedName("reward_desc")
    private String rewardDesc;//reward
    /**
     * Gson boxes each JSON number into a Float, so an amount such as 50 arrives as 50.0f; a null
     * element in the JSON array stays null in the list.
     */
    @SerializedName("charge_list")
    private ArrayList<Float> chargeList;//充值金额列表

    public ArrayList<PaymentBean> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(ArrayList<PaymentBean> paymentList) {
        this.paymentList = paymentList;
    }

    @SerializedName("payment_list")
    private ArrayList<PaymentBean> paymentList;//支付方式列表

    @SerializedName("pay_type")
    private int payType;//支付类型，1：现金支付，2：押金抵扣现金支付

    @SerializedName("input_tip")
    private String inputTip;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getInputTip() {
        return inputTip;
    }

    public void setInputTip(String inputTip) {
        this.inputTip = inputTip;
    }

    public float getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(float maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    /**
     * Float read from max_discount; an absent key leaves 0.0f.
     */
    @SerializedName("max_discount")
    private float maxDiscount;

    public String getRechargePrivilegeUrl() {
        return rechargePrivilegeUrl;
    }

    public void setRechargePrivilegeUrl(String rechargePrivilegeUrl) {
        this.rechargePrivilegeUrl = rechargePrivilegeUrl;
    }

    @SerializedName("recharge_privilege_url")
    private String rechargePrivilegeUrl;//充值活动：url充值优惠，

    public boolean isIsRewardRatio() {
        return isRewardRatio;
    }

    public void setIsRewardRatio(boolean isRewardRatio) {
        this.isRewardRatio = isRewardRatio;
    }

    /**
     * Gson accepts a JSON boolean or a string here. A string other than true reads as false, and a
     * bare number such as 1 makes parsing fail.
     */
    @SerializedName("is_reward_ratio")
    private boolean isRewardRatio;//是否按比例奖励

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public ArrayList<Float> getChargeList() {
        return chargeList;
    }

    public void setChargeList(ArrayList<Float> chargeList) {
        this.chargeList = chargeList;
    }

    public ArrayList<RechargePrivilegeBean> getList() {
        return list;
    }

    public void setList(ArrayList<RechargePrivilegeBean> list) {
        this.list = list;
    }

    /**
     * One entry per reward tier; null when the response has no list key.
     */
    @SerializedName("list")
    private ArrayList<RechargePrivilegeBean> list;//充值优惠显示条件，是否有充值优惠

    /**
     * Entry of the list key. Both numbers are binary floats, so a value such as 0.1 is held only
     * approximately, which matters when rechargeAmount is compared with an entered amount.
     */
    public static class RechargePrivilegeBean {
        @SerializedName("recharge_amount")
        private float rechargeAmount;//充值需要达到的金额
        @SerializedName("reward_ratio")
        private float rewardRatio;//充值后赠送的比例
        @SerializedName("reward_desc")
        private String rewardDesc;//奖励的文字描述

        public float getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(float rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public float getRewardRatio() {
            return rewardRatio;
        }

        public void setRewardRatio(float rewardRatio) {
            this.rewardRatio = rewardRatio;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }
    }

    /**
     * Entry of payment_list. Its pay_type is read separately from the outer payType field even
     * though the key name is the same, and its comment lists 0 and 2 as the known codes.
     */
    public static class PaymentBean {
        @SerializedName("pay_type")
        private int payType; //充值方式，0：支付宝，2：微信
        @SerializedName("tip")
        private String tip;  //充值方式文字提示
        @SerializedName("desc")
        private String desc;  //充值方式文字描述

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
