/*
 * Bundles an optional preview page and an optional photo configuration into one Parcelable, so
 * both can travel together. writeToParcel and the Parcel constructor must handle the two fields in
 * the same order, and CREATOR calls that constructor whenever the platform rebuilds the object.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class PhotographInfo(
    var previewPageInfo: PreviewPageInfo?,
    var photoConfigInfo: PhotoConfigInfo?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(previewPageInfo, flags)
        parcel.writeParcelable(photoConfigInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields back in the order they were written; a field written as null comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PreviewPageInfo::class.java.classLoader),
        parcel.readParcelable(PhotoConfigInfo::class.java.classLoader)
    )

    companion object CREATOR : Parcelable.Creator<PhotographInfo> {
        override fun createFromParcel(parcel: Parcel): PhotographInfo {
            return PhotographInfo(parcel)
        }

        override fun newArray(size: Int): Array<PhotographInfo?> {
            return arrayOfNulls(size)
        }
    }
}
