/*
 * One page of orders as Gson parses it from the list endpoints. It holds the total row and page
 * counts for paging and the orders on this page.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一页订单列表；rescure_doc 为事故流程选择订单时的提示文案
 */
public class AllOrder {
    @SerializedName("total_rows")
    private int totalRows;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("rescure_doc")
    private String rescureDoc;
    /**
     * When the key is absent, Gson leaves this list null, so callers must check it before
     * iterating.
     */
    @SerializedName("list")
    private List<Order> list;

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getRescureDoc() {
        return rescureDoc;
    }

    public List<Order> getList() {
        return list;
    }
}
