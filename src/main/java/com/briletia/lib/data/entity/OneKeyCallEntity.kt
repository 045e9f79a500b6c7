/*
 * Holds two integer values for a one-key call, the advance payment status and the pay model, and
 * moves them through a Parcel.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

class OneKeyCallEntity() : Parcelable {
    /**
     * 是否预支付
     */
    var advancePaymentStatus = 0
    /**
     * 收费模式  0. 不填（老版本默认收费模式）  1.实时计价  2.两阶段计费  3.目的地收费（假设：司机离开出发地到达目的地的就收总费用单一费用）
     */
    var payModel = 0

    /**
     * Reads the fields in the exact order writeToParcel wrote them; swapping either side would mix
     * up the two integers.
     */
    constructor(parcel: Parcel) : this() {
        advancePaymentStatus = parcel.readInt()
        payModel = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(advancePaymentStatus)
        parcel.writeInt(payModel)
    }

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OneKeyCallEntity> {
        override fun createFromParcel(parcel: Parcel): OneKeyCallEntity {
            return OneKeyCallEntity(parcel)
        }

        override fun newArray(size: Int): Array<OneKeyCallEntity?> {
            return arrayOfNulls(size)
        }
    }


}
