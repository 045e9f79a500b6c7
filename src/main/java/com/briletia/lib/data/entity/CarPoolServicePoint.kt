/*
 * Describes one point on a carpool route: remaining distance, ETA, coordinates, point type, pass
 * flag and identifiers. It is a Parcelable so it can be passed between Android components.
 * writeToParcel writes the nine fields and the Parcel constructor reads them back in the same
 * order. CREATOR rebuilds each instance through that constructor.
 */
package com.briletia.lib.data.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * @description：拼车途经点实体
 */
@SuppressLint("ParcelCreator")
data class CarPoolServicePoint(
    //到当前点剩余里程（距离剩余）
    val distance: Int,
    //预计到达时间
    val eta: Int,
    //纬度
    val latitude: Double,
    //经度
    val longitude: Double,
    //途经点类型,0起点，1终点,2途经点,3服务区
    val pointType: Int,
    //是否已经过,0未经过，1已经过
    val pass: Int,
    //高德的pid
    val poiId: String?,
    //航线唯一标识
    val routePlanUuid:String?,
    //此点对应的地图类型,不同地图类型不同速度，此值为扩展类型
    var mapType: Int = 2//默认腾讯地图
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts every field after the change.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distance)
        parcel.writeInt(eta)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(pointType)
        parcel.writeInt(pass)
        parcel.writeString(poiId)
        parcel.writeString(routePlanUuid)
        // mapType is written even when it keeps its default of 2, so the reading side always gets
        // nine values.
        parcel.writeInt(mapType)
    }

    companion object CREATOR : Parcelable.Creator<CarPoolServicePoint> {
        override fun createFromParcel(source: Parcel): CarPoolServicePoint {
            return CarPoolServicePoint(source)
        }

        override fun newArray(size: Int): Array<CarPoolServicePoint?> {
            return arrayOfNulls(size)
        }

    }
}
