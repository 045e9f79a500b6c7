/*
 * Holds driverId, vin and score as nullable strings and makes them Parcelable by writing and
 * reading the three fields in one fixed order.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class AiOrderTaskResultEntity(
        var driverId: String?,
        var vin: String?,
        var score: String?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so reordering either side
     * swaps the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverId)
        parcel.writeString(vin)
        parcel.writeString(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the CREATOR object to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AiOrderTaskResultEntity> {
        override fun createFromParcel(parcel: Parcel): AiOrderTaskResultEntity {
            return AiOrderTaskResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<AiOrderTaskResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
