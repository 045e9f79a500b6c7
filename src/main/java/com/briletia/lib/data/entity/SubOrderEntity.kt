/*
 * Carries one sub-order's route, endpoints, passenger and chat display state between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must visit the twenty
 * fields in the same order and with matching types, because a Parcel holds no field names. The
 * CREATOR companion rebuilds instances through that constructor. formatShowName and isPickupState
 * derive display values from routeStatus.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class SubOrderEntity(
    var routePlanUuid: String?,
    var driverFlow: Double = 0.0,
    var routeStatus: Int = 0,
    var originAddress: String?,
    var originLat: Double = 0.0,
    var originLng: Double = 0.0,
    var originPoiId: String?,
    var destAddress: String?,
    var destLat: Double = 0.0,
    var destLng: Double = 0.0,
    var destPoiId: String?,
    var imShow: Int = 1,//司机出发前0隐藏、1显示，司机出发后2显示只读状态，禁止输入，3隐藏
    var callDriverFlag: Boolean = true,//false:不能打电话， true：可以打电话
    var waitTimeSeconds: Int = 0,
    var seatNum: Int = 1,//座位数
    var actualShowName: String? = null,//showName字段
    var passengerUuid: String? = null,
    var orderTitle: String? = null,//行程标题
    var deparTime: Long = 0,
    var unReadMsgNum: Int = 0
) : Parcelable {

    /**
     * Reads the fields in exactly the writeToParcel order, so adding, removing or reordering a
     * field in one place but not the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routePlanUuid)
        parcel.writeDouble(driverFlow)
        parcel.writeInt(routeStatus)
        parcel.writeString(originAddress)
        parcel.writeDouble(originLat)
        parcel.writeDouble(originLng)
        parcel.writeString(originPoiId)
        parcel.writeString(destAddress)
        parcel.writeDouble(destLat)
        parcel.writeDouble(destLng)
        parcel.writeString(destPoiId)
        parcel.writeInt(imShow)
        // The Boolean travels as one byte, 1 or 0, and the constructor turns it back by comparing
        // against zero.
        parcel.writeByte(if (callDriverFlag) 1 else 0)
        parcel.writeInt(waitTimeSeconds)
        parcel.writeInt(seatNum)
        parcel.writeString(actualShowName)
        parcel.writeString(passengerUuid)
        parcel.writeString(orderTitle)
        parcel.writeLong(deparTime)
        parcel.writeInt(unReadMsgNum)
    }


    /**
     * Returns null when actualShowName is null. For routeStatus 1, 2 or 3 and a name of at least
     * four chars, the two chars before the last two become asterisks, so "ABCDEF" gives "AB**EF".
     * Shorter names or other statuses come back unchanged.
     */
    fun formatShowName(): String? {
        var showName = actualShowName?.let {
            if ((routeStatus == 1 || routeStatus == 2 || routeStatus == 3) && it.length >= 4) {
                StringBuilder(it).replace(it.length - 4, it.length - 2, "**").toString()
            } else {
                it
            }
        }
        return showName

    }

    /**
     * True only for routeStatus 2 or 3, which are a subset of the statuses that mask the name.
     */
    fun isPickupState() = routeStatus == 2 || routeStatus == 3

    companion object CREATOR : Parcelable.Creator<SubOrderEntity> {
        override fun createFromParcel(parcel: Parcel): SubOrderEntity {
            return SubOrderEntity(parcel)
        }

        override fun newArray(size: Int): Array<SubOrderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
