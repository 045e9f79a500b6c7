/*
 * Carries a photo's type codes, its photo info and a guide flag between Android components.
 * writeToParcel writes the fields to a Parcel, and CREATOR rebuilds the object from them.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 *描述: 拍摄获取返回的照片entity数据
 */
data class CaptureEntity(
        var imageType: Int = 0,
        var sourceType: Int = 0,
        var photographInfo: PhotographInfo?,
        var showGuild: Boolean? = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageType)
        parcel.writeInt(sourceType)
        parcel.writeParcelable(photographInfo, flags)
        // Null and false both become 0, so a null showGuild is restored as false.
        parcel.writeByte(if (showGuild == true) 1 else 0)
    }

    /**
     * Reads must follow writeToParcel's order: two ints, then the photo info, then the flag byte.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(),
            parcel.readParcelable(PhotographInfo::class.java.classLoader), parcel.readByte() != 0.toByte())

    companion object CREATOR : Parcelable.Creator<CaptureEntity> {
        override fun createFromParcel(parcel: Parcel): CaptureEntity {
            return CaptureEntity(parcel)
        }

        override fun newArray(size: Int): Array<CaptureEntity?> {
            return arrayOfNulls(size)
        }
    }
}
