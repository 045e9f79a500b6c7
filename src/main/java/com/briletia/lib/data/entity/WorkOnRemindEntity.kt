/*
 * Holds a nullable int type and nullable content string, passed through an Android Parcel.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class WorkOnRemindEntity(
        val type: Int?,
        val content: String?) : Parcelable {
    /**
     * readValue is used instead of readInt so a null type survives the round trip; the cast turns
     * anything not an Int into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()) {
    }

    /**
     * writeValue records a type tag with the value, which lets a null type be written and read
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkOnRemindEntity> {
        override fun createFromParcel(parcel: Parcel): WorkOnRemindEntity {
            return WorkOnRemindEntity(parcel)
        }

        override fun newArray(size: Int): Array<WorkOnRemindEntity?> {
            return arrayOfNulls(size)
        }
    }
}
