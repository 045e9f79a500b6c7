/*
 * Parcelable holder for a driver's alias name, mobile, uuid and work status, with @Keep so it
 * survives shrinking. The parcel constructor and writeToParcel must handle the fields in the same
 * order.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class OnlineDriverEntity() : Parcelable {
    var driverAliasName : String? = ""
    var driverMobile : String? = ""
    var driverUuid : String? = ""
    var workStatus : Int? = -1

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. Changing either side
     * alone shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        driverAliasName = parcel.readString().toString()
        driverMobile = parcel.readString().toString()
        driverUuid = parcel.readString().toString()
        workStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverAliasName)
        parcel.writeString(driverMobile)
        parcel.writeString(driverUuid)
        // A null workStatus is written as -1, matching the field's default, so readInt always
        // finds an int.
        parcel.writeInt(workStatus ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a companion named CREATOR; it builds each instance through the parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<OnlineDriverEntity> {
        override fun createFromParcel(parcel: Parcel): OnlineDriverEntity {
            return OnlineDriverEntity(parcel)
        }

        override fun newArray(size: Int): Array<OnlineDriverEntity?> {
            return arrayOfNulls(size)
        }
    }

}
