/*
 * Wallet summary parsed by Gson from account_amount and account_deposit; both stay Strings exactly
 * as sent, and either is null when its key is absent.
 */
package com.talneria.trip.login.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 钱包信息
 */

public class WalletInfo {
    /**余额*/
    @SerializedName("account_amount")
    private String accountAmount;

    /**保证金*/
    @SerializedName("account_deposit")
    private String accountDeposit;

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
}
