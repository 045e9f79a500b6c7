/*
 * Describes one point of a combined route as a Parcelable and maps it to the shared
 * CarPoolServicePoint. Nullable ints go through writeValue and readValue so a null survives the
 * round trip, while grapType is written as a plain int.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.CarPoolServicePoint

/**
 * 通用组合选路节点描述。
 */
data class CombinePoint(
    val routeId: String?,//路线ID
    val addressVO: RouteAddressEntity?,//地址详情
    val distance: Int?, //距离
    val eta: Int?, //司乘预计到达
    val pass: Int?, //途径点｜终点序号
    var grapType: Int = 2 //类型(车辆起点:1；上车点:2；下车点:3)
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; the as? Int cast turns a stored null back into
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable<RouteAddressEntity>(RouteAddressEntity::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routeId)
        // The nested address is written with its own writeToParcel and read back with
        // RouteAddressEntity's class loader.
        parcel.writeParcelable(addressVO, flags)
        parcel.writeValue(distance)
        parcel.writeValue(eta)
        parcel.writeValue(pass)
        parcel.writeInt(grapType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombinePoint> {
        override fun createFromParcel(parcel: Parcel): CombinePoint {
            return CombinePoint(parcel)
        }

        override fun newArray(size: Int): Array<CombinePoint?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Missing values become 0, 0.0 or an empty poiId, except routeId, which is passed on as it is
     * and may be null.
     */
    fun convertToCarPoolServicePoint(): CarPoolServicePoint =
        CarPoolServicePoint(
            this.distance ?: 0,
            this.eta ?: 0,
            this.addressVO?.lat ?: 0.0,
            this.addressVO?.lng ?: 0.0,
            this.addressVO?.getPointType() ?: 0,
            this.pass ?: 0,
            this.addressVO?.poiId ?: "",
            this.routeId,
            this.grapType
        )

}
