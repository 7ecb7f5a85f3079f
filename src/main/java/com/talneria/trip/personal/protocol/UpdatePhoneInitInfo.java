/*
 * Identity details shown for confirmation before a phone number change, as Gson maps them from
 * JSON.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 更换手机号前的身份核验信息
 */
public class UpdatePhoneInitInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("card_id")
    private String cardId;
    @SerializedName("card_url")
    private String cardUrl;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("identity_source")
    private int identitySource;

    public String getName() {
        return name;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public int getIdentitySource() {
        return identitySource;
    }
}
