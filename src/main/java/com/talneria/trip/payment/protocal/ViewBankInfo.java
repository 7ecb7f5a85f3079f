/*
 * The user's bank card for receiving money, holding an int id, bank name, card number and branch.
 * All are read-only after Gson fills them.
 */
package com.talneria.trip.payment.protocal;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的收款银行卡信息
 */
public class ViewBankInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("bank_name")
    private String bankName;
    /**
     * The card number is a string, so long digit runs and leading zeros survive intact.
     */
    @SerializedName("bank_card_no")
    private String bankCardNo;
    @SerializedName("bank_branch")
    private String bankBranch;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }
}
