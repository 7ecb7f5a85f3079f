/*
 * Response body of the on-sale membership card request: one list of MembershipCard, which is null
 * if the JSON omits it.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 在售会员卡
 */
public class MallMembershipCardInfo {
    @SerializedName("list")
    private List<MembershipCard> list;

    public List<MembershipCard> getList() {
        return list;
    }
}
