/*
 * Gson model of a paged response holding two ChangeCarGuiTopBean lists, the
 * ChangeCarGuidanceListBean entries, and page and row totals.
 */
package com.talneria.trip.car.protocol

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The ArrayList types make each list mutable even though the properties are val.
 */
data class ChangeCarGuidanceDataInfo(
    @SerializedName("battery_life")
    val batteryLife: ArrayList<ChangeCarGuiTopBean>,
    @SerializedName("seat_sum")
    val seatSum: ArrayList<ChangeCarGuiTopBean>,
    @SerializedName("list")
    val list: ArrayList<ChangeCarGuidanceListBean>,
    @SerializedName("total_page")
    val totalPage: Int,
    @SerializedName("total_rows")
    val totalRows: Int
)
