/*
 * Holds one int code and three nullable strings as an immutable data class, and implements
 * Parcelable so instances can be passed through an Android Parcel and rebuilt on the other side.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class TaxiOcrDetectEntity(
        val type: Int,
        val uuid: String?,
        val picUrl: String?,
        val encryptData: String?) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them (int, then three strings);
     * changing one order without the other would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(uuid)
        parcel.writeString(picUrl)
        parcel.writeString(encryptData)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through the static field CREATOR, which naming the companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<TaxiOcrDetectEntity> {
        override fun createFromParcel(parcel: Parcel): TaxiOcrDetectEntity {
            return TaxiOcrDetectEntity(parcel)
        }

        override fun newArray(size: Int): Array<TaxiOcrDetectEntity?> {
            return arrayOfNulls(size)
        }
    }
}
