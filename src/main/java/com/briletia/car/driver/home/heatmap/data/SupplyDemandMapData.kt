/*
 * Holds one heat map grid cell's demand, supply and gap counts together with its points and
 * centre, and makes it Parcelable so it can be passed between Android components. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, so the two must always change together. getNearbyCoordinate scans the cell's points for
 * the closest one within the configured attach distance.
 */
package com.briletia.car.driver.home.heatmap.data

import android.os.Parcel
import android.os.Parcelable

import map.navi2.GeoUtils

import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.driver.map.bean.T3LatLng

data class SupplyDemandMapData(
    /** 需求（呼叫量） */
    val demand: Int?,
    /** 供给（当前空车数） */
    val supply: Int?,
    /** 预估缺车数 */
    val gap: Int?,
    val gridId: String?,
    val poi: List<HeatMapPoint>?,
    val centerPoint: HeatMapPoint?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.createTypedArrayList(HeatMapPoint),
        parcel.readParcelable(HeatMapPoint::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 获取附近的热力图热点
     */
    fun getNearbyCoordinate(latLng: T3LatLng): T3LatLng? {
        // Starting at Float.MAX_VALUE lets the first point in range win; ties keep the earlier
        // point, and a missing lat or lng is taken as 0.0.
        var nearestDistance = Float.MAX_VALUE
        var nearestPoint: T3LatLng? = null
        poi?.forEach { point ->
            val nowPoint = T3LatLng(point.lat ?: 0.0, point.lng ?: 0.0)
            val distance = GeoUtils.calculateDistance(latLng, nowPoint)
            // A point must be strictly closer than the best so far and strictly under the limit:
            // with a limit of 100 and distances 120 then 80, the 80 point is returned; a null or
            // empty poi gives null.
            if (nearestDistance > distance && distance < DriverAppStrategy.localConfig().heatMapRecommendSpotAttachDistance) {
                nearestDistance = distance
                nearestPoint = nowPoint
            }
        }
        return nearestPoint
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(demand)
        parcel.writeValue(supply)
        parcel.writeValue(gap)
        parcel.writeString(gridId)
        parcel.writeTypedList(poi)
        parcel.writeParcelable(centerPoint, flags)
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<SupplyDemandMapData> {
        override fun createFromParcel(parcel: Parcel): SupplyDemandMapData {
            return SupplyDemandMapData(parcel)
        }

        override fun newArray(size: Int): Array<SupplyDemandMapData?> {
            return arrayOfNulls(size)
        }
    }
}
