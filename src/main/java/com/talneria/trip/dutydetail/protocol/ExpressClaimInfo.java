/*
 * Mailing instructions for claim documents and the recipient's name, phone and address, read by
 * Gson from snake_case JSON keys. With only getters, instances come from deserialization, and a
 * missing key reads back as null.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 理赔材料邮寄说明与收件信息
 */
public class ExpressClaimInfo {
    @SerializedName("ins_desc")
    private String insDesc;
    @SerializedName("recip_name")
    private String recipName;
    @SerializedName("recip_phone")
    private String recipPhone;
    @SerializedName("recip_address")
    private String recipAddress;

    public String getInsDesc() {
        return insDesc;
    }

    public String getRecipName() {
        return recipName;
    }

    public String getRecipPhone() {
        return recipPhone;
    }

    public String getRecipAddress() {
        return recipAddress;
    }
}
