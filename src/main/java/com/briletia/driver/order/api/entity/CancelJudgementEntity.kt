/*
 * Carries a cancel-judgement result between Android components as a Parcelable and converts it to
 * the shared OrderJudgementEntity. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: two ints, two strings, then the details list.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.OrderJudgementDetailEntity
import com.briletia.lib.data.entity.OrderJudgementEntity

data class CancelJudgementEntity(
    /**
     * 判责结果
     */
    var judgementResult: Int = -1,
    var woJumpEnabled: Int = 0,
    var woCode: String?,
    var judgementDesc: String?,
    var details: MutableList<OrderJudgementDetailEntity>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CancelJudgementEntity> {
        override fun createFromParcel(parcel: Parcel): CancelJudgementEntity {
            return CancelJudgementEntity(parcel)
        }

        override fun newArray(size: Int): Array<CancelJudgementEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every value comes from the parcel, so the Kotlin defaults for judgementResult and
     * woJumpEnabled never apply here; a details list written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(OrderJudgementDetailEntity)
    )

    /**
     * Arguments are positional, so this relies on OrderJudgementEntity's constructor taking the
     * same order.
     */
    fun convertToOrderJudgementEntity(): OrderJudgementEntity {
        return OrderJudgementEntity(
            this.judgementResult,
            this.woJumpEnabled,
            this.woCode,
            this.judgementDesc,
            this.details
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(judgementResult)
        parcel.writeInt(woJumpEnabled)
        parcel.writeString(woCode)
        parcel.writeString(judgementDesc)
        parcel.writeTypedList(details)
    }
}
