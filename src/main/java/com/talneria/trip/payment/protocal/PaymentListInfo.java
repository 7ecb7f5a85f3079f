/*
 * One page of payment slips with the total page count. Unlike AllOrder it carries no row total.
 */
package com.talneria.trip.payment.protocal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 打款单列表，分页
 */
public class PaymentListInfo {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("list")
    private List<PaymentItem> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<PaymentItem> getList() {
        return list;
    }
}
