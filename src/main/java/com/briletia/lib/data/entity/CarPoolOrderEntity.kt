/*
 * Parcelable order summary holding an id, a status code and an optional sub-order list.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR is
 * what the platform calls to rebuild instances.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CarPoolOrderEntity(
        var driverServiceId: String?,   //订单uuid
        var carPoolStatus: Int,         //是否正在拼单
        var subOrderList: List<SubOrderEntity>?,    //子单列表
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverServiceId)
        parcel.writeInt(carPoolStatus)
        // A null list is written as a marker that createTypedArrayList reads back as null. Each
        // element is written through SubOrderEntity's own parceling.
        parcel.writeTypedList(subOrderList)
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.createTypedArrayList(SubOrderEntity.CREATOR)
    )

    companion object CREATOR : Parcelable.Creator<CarPoolOrderEntity> {
        override fun createFromParcel(parcel: Parcel): CarPoolOrderEntity {
            return CarPoolOrderEntity(parcel)
        }

        override fun newArray(size: Int): Array<CarPoolOrderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
