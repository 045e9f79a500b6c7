/*
 * Carries the title texts and coupon list for the coupon dialog and flattens them into a Parcel,
 * so they can travel in fragment arguments.
 */
package com.briletia.car.driver.home.chargestation.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briletia.lib.data.entity.charge.ChargeCouponEntity

@Keep
data class IndexChargeCouponResp(
    var title: String?,
    var topTip: String?,
    var bottomTip: String?,
    var couponInfos: List<ChargeCouponEntity>?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, with the list last; a null
     * couponInfos is written as an absent list and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ChargeCouponEntity.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(topTip)
        parcel.writeString(bottomTip)
        parcel.writeTypedList(couponInfos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndexChargeCouponResp> {
        override fun createFromParcel(parcel: Parcel): IndexChargeCouponResp {
            return IndexChargeCouponResp(parcel)
        }

        override fun newArray(size: Int): Array<IndexChargeCouponResp?> {
            return arrayOfNulls(size)
        }
    }

}
