/*
 * One page of the user's membership cards, with total_page giving the page count; each item reuses
 * MembershipCard.
 */
package com.talneria.trip.mall.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户的会员卡，分页
 */
public class UserMembershipCardInfo {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("list")
    private List<MembershipCard> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<MembershipCard> getList() {
        return list;
    }
}
