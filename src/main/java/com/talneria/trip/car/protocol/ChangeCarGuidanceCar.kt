/*
 * Holds one car record that Gson decodes from JSON, with each @SerializedName binding a snake_case
 * key to a camelCase Kotlin property.
 */
package com.talneria.trip.car.protocol

import com.google.gson.annotations.SerializedName

/**
 * Coordinates, fuel percent, battery life and seat count stay as strings, as received. Only
 * electricPercent is numeric (a Float) and lowPower is a Boolean. Every property is declared
 * non-null, but Gson fills objects reflectively, so a key missing from the JSON can still leave a
 * field null.
 */
data class ChangeCarGuidanceCar(
    @SerializedName("car_type_id")
    val carTypeId: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("parking_place_id")
    val parkingPlaceId: String,
    @SerializedName("charging_status")
    val chargingStatus: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("license")
    val license: String,
    @SerializedName("c_longitude")
    val cLongitude: String,
    @SerializedName("c_latitude")
    val cLatitude: String,
    @SerializedName("electric_percent")
    val electricPercent: Float,
    @SerializedName("fuel_percent")
    val fuelPercent: String,
    @SerializedName("battery_life")
    val batteryLife: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("parking_name")
    val parkingName: String,
    @SerializedName("p_longitude")
    val pLongitude: String,
    @SerializedName("p_latitude")
    val pLatitude: String,
    @SerializedName("car_seat")
    val carSeat: String,
    @SerializedName("temp_tag")
    val tempTag: String,
    @SerializedName("price_content")
    val priceContent: String,
    @SerializedName("low_power")
    val lowPower: Boolean
)
