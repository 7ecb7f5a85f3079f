/*
 * Gson-mapped pair of an integer key and a display title.
 */
package com.talneria.trip.car.protocol

import com.google.gson.annotations.SerializedName

data class ChangeCarGuiTopBean(
    @SerializedName("key")
    val key: Int,
    @SerializedName("title")
    val title: String
)
