/*
 * Carries one heat-map grid cell (reward rate, level, titles, polygon vertices and center) and
 * flattens it to and from a Parcel. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, because a Parcel stores no field names. isValid decides whether
 * a cell has enough geometry to use.
 */
package com.briletia.car.driver.home.heatmap.data

import android.os.Parcel
import android.os.Parcelable

data class AwareHeatData(
    val driverRewardRate: Float?,//司机感知激励补贴比率
    val gridId: String?,//网格id
    val heatLevel: Int,//热力级别
    val coefficientTitle: String?,//倍数角标
    val textTitle: String?,//标题文字
    val gridVertexes: List<HeatMapPoint>?,//多边形区域顶点
    val centerPoint: HeatMapPoint?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // writeToParcel stores the nullable rate with writeValue, so it is read back the same way
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(HeatMapPoint.CREATOR),
        parcel.readParcelable(HeatMapPoint::class.java.classLoader)
    )


    /**
     * True only when the center point exists and passes its own coordinate check, and at least one
     * vertex is present. For example, a null or empty vertex list fails even with a valid center.
     * The vertices themselves are not checked.
     */
    fun isValid(): Boolean {
        val temCenterPoint = centerPoint
        return temCenterPoint?.isValid() == true && !gridVertexes.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(driverRewardRate)
        parcel.writeString(gridId)
        parcel.writeInt(heatLevel)
        parcel.writeString(coefficientTitle)
        parcel.writeString(textTitle)
        parcel.writeTypedList(gridVertexes)
        parcel.writeParcelable(centerPoint, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AwareHeatData> {
        override fun createFromParcel(parcel: Parcel): AwareHeatData {
            return AwareHeatData(parcel)
        }

        override fun newArray(size: Int): Array<AwareHeatData?> {
            return arrayOfNulls(size)
        }
    }


}
