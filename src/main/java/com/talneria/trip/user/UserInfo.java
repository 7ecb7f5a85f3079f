/*
 * Gson model holding the logged-in user's account id, read from the JSON key account_id.
 */
package com.talneria.trip.user;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户通用信息
 */
public class UserInfo {

    @SerializedName("account_id")
    private String accountId;

    public String getAccountId() {
        return accountId;
    }
}
