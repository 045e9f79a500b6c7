/*
 * Holds two mutable nullable strings, content and color, as a Parcelable data class.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class TipTitle(
        var content: String?,
        var color: String?
) : Parcelable {
    /**
     * Reads content then color, matching the write order in writeToParcel; null strings come back
     * as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the framework to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TipTitle> {
        override fun createFromParcel(parcel: Parcel): TipTitle {
            return TipTitle(parcel)
        }

        override fun newArray(size: Int): Array<TipTitle?> {
            return arrayOfNulls(size)
        }
    }

}
