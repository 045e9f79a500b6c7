/*
 * Describes one route point: its address text, coordinates, a second POI coordinate pair, a sort
 * position and stop-limit settings, and parcels it for Android. Each nullable number and flag is
 * written with writeValue and read back with readValue and a safe cast, so nulls survive the round
 * trip. getPointType turns the sort position into a numeric type.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable

data class RouteAddressEntity (
    val addressDesc: String?,
    val lng: Double?,
    val lat: Double?,
    val poiId: String?,
    val poiLng: Double?,
    val poiLat: Double?,
    val sort: Int?,
    val limitStopFlag: Boolean?,
    val limitStopTime: Int?,
    val inCustomizePickUpPointFence:Boolean? = false
) : Parcelable {

    /**
     * 0 起点
     * 100 终点
     * 1,2,3.... 途径点
     */
    fun getPointType(): Int {
        // Only sort 100 yields 2; sort 0, any other value or null yields 1, so sort 3 gives 1.
        val type = if(sort == 0) 1
        else if(sort == 100) 2 else 1
        return type
    }

    /**
     * The arguments follow writeToParcel's order exactly, so a new field must go at the same
     * position on both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The address text and poiId use writeString, while every other field uses writeValue so that
     * it can carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressDesc)
        parcel.writeValue(lng)
        parcel.writeValue(lat)
        parcel.writeString(poiId)
        parcel.writeValue(poiLng)
        parcel.writeValue(poiLat)
        parcel.writeValue(sort)
        parcel.writeValue(limitStopFlag)
        parcel.writeValue(limitStopTime)
        parcel.writeValue(inCustomizePickUpPointFence)
    }

    companion object CREATOR : Parcelable.Creator<RouteAddressEntity> {
        override fun createFromParcel(parcel: Parcel): RouteAddressEntity {
            return RouteAddressEntity(parcel)
        }

        override fun newArray(size: Int): Array<RouteAddressEntity?> {
            return arrayOfNulls(size)
        }
    }
}
