/*
 * Carries a preview page's title, image URL and an optional array of tip titles as a Parcelable.
 * Fields are written and read back in the same order. The tip array is written as a typed array,
 * so it is read back through TipTitle.CREATOR instead of a class loader.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class PreviewPageInfo(
    var title: String?,
    var imageUrl: String?,
    var tipTitles: Array<TipTitle>?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        // A null array is written as a marker, and createTypedArray returns null for it when
        // reading.
        parcel.writeTypedArray(tipTitles, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArray(TipTitle.CREATOR)
    )

    companion object CREATOR : Parcelable.Creator<PreviewPageInfo> {
        override fun createFromParcel(parcel: Parcel): PreviewPageInfo {
            return PreviewPageInfo(parcel)
        }

        override fun newArray(size: Int): Array<PreviewPageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
