/*
 * Bundles history and prediction supply-demand lists, an availability flag and a map from key to
 * polygon vertices, and parcels them. The constructor's reads mirror writeToParcel step by step,
 * so the list, int and map order must change together in both places.
 */
package com.briletia.car.driver.home.heatmap.data

import android.os.Parcel
import android.os.Parcelable
import android.util.ArrayMap

data class HomeSupplyDemandDataResponse(
    val historyList: List<SupplyDemandMapData>?,
    val preList: List<SupplyDemandMapData>?,
    val flag: Int = 1,//供需地图是否可用
    val gridVertexes: ArrayMap<String, List<HeatMapPoint>>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SupplyDemandMapData.CREATOR),
        parcel.createTypedArrayList(SupplyDemandMapData.CREATOR),
        parcel.readInt(),
        parcel.createGridMap()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(historyList)
        parcel.writeTypedList(preList)
        parcel.writeInt(flag)
        parcel.writeGridMap(gridVertexes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeSupplyDemandDataResponse> {
        override fun createFromParcel(parcel: Parcel): HomeSupplyDemandDataResponse {
            return HomeSupplyDemandDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<HomeSupplyDemandDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
