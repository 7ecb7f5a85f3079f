/*
 * Holds one change-car location as read from JSON: each SerializedName key maps a snake_case field
 * to a property, distance and coordinates stay strings, and carList carries the nested
 * ChangeCarGuidanceCar entries.
 */
package com.talneria.trip.car.protocol

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ChangeCarGuidanceListBean(
    // 换车网点距离
    @SerializedName("distance")
    val distance: String,
    // 换车网点ID
    @SerializedName("parking_place_id")
    val parkingPlaceId: Int,
    // 网点纬度
    @SerializedName("latitude")
    val latitude: String,
    // 网点经度
    @SerializedName("longitude")
    val longitude: String,
    // 换车网点名称
    @SerializedName("name")
    val name: String,
    // 换车网点车辆总数
    @SerializedName("car_sum")
    val carSum: Int,
    // 换车网点的车辆列表
    @SerializedName("car_list")
    val carList: ArrayList<ChangeCarGuidanceCar>
)
