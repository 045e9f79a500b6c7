/*
 * Holds one nullable latitude and longitude pair that can be passed as a Parcelable and turned
 * into the map's T3LatLng type. Both coordinates are written with writeValue, so nulls survive the
 * round trip.
 */
package com.briletia.car.driver.home.heatmap.data

import android.os.Parcel
import android.os.Parcelable

import map.navi2.GeoUtils

import com.briletia.driver.map.bean.T3LatLng

data class HeatMapPoint(
    val lat: Double?,
    val lng: Double?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    fun isValid(): Boolean {
        // Copying to locals lets the null checks smart-cast before GeoUtils checks the pair.
        val tempLat = lat
        val tempLng = lng
        return tempLat != null && tempLng != null && GeoUtils.isValidLatLng(tempLat, tempLng)
    }

    /**
     * Returns null when either coordinate is missing or invalid. The !! cannot fail once isValid
     * has passed.
     */
    fun transformPointToT3LatLng(): T3LatLng? {
        if (isValid()) {
            return T3LatLng(lat!!, lng!!)
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(lat)
        parcel.writeValue(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeatMapPoint> {
        override fun createFromParcel(parcel: Parcel): HeatMapPoint {
            return HeatMapPoint(parcel)
        }

        override fun newArray(size: Int): Array<HeatMapPoint?> {
            return arrayOfNulls(size)
        }
    }


}
