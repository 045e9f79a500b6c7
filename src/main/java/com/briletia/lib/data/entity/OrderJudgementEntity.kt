/*
 * Holds an order judgement result: a state, a jump switch, a code, a description and a detail
 * list. It can be passed between Android components as a Parcel, and the parcel constructor reads
 * the fields back in the order writeToParcel writes them.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class OrderJudgementEntity(

    var state: Int = -1,
    var woJumpEnabled: Int = 0,//跳单开关
    var woCode: String?,
    var desc: String?,
    var details: List<OrderJudgementDetailEntity>?

) : Parcelable {


    /**
     * The write order here must match the read order in the parcel constructor below, or the
     * values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeInt(woJumpEnabled)
        parcel.writeString(woCode)
        parcel.writeString(desc)
        parcel.writeTypedList(details)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderJudgementEntity> {
        override fun createFromParcel(parcel: Parcel): OrderJudgementEntity {
            return OrderJudgementEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderJudgementEntity?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(OrderJudgementDetailEntity.CREATOR)
    )

}
