/*
 * Carries a recognition result's file id, file URL and encrypted data so they can pass through a
 * Parcel, with imageType travelling alongside them.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Description:识别
 */
data class OcrDetectEntity(
        val fileId: String?,
        val fileUrl: String?,
        val encryptData: String?) : Parcelable {


    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it.
     */
    var imageType: Int = 0

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
        // Read after the three strings, matching the order in which writeToParcel writes them.
        imageType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(fileUrl)
        parcel.writeString(encryptData)
        parcel.writeInt(imageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OcrDetectEntity> {
        override fun createFromParcel(parcel: Parcel): OcrDetectEntity {
            return OcrDetectEntity(parcel)
        }

        override fun newArray(size: Int): Array<OcrDetectEntity?> {
            return arrayOfNulls(size)
        }
    }


}
