/*
 * Holds four nullable text pieces for an order judgement detail, where content and tip each have a
 * highlighted text, and passes them through a Parcel.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

data class OrderJudgementDetailEntity(var content: String?,
                                      var lightText: String?,
                                      var tip: String?,
                                      var tipLightText: String?) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them: content, lightText, tip,
     * tipLightText.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(lightText)
        parcel.writeString(tip)
        parcel.writeString(tipLightText)
    }

    /**
     * Returns 0 because no contents need special marshalling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderJudgementDetailEntity> {
        override fun createFromParcel(parcel: Parcel): OrderJudgementDetailEntity {
            return OrderJudgementDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderJudgementDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

}
