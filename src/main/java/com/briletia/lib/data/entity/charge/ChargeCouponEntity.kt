/*
 * Carries a charge coupon's display fields, which can be passed between Android components as a
 * Parcelable. The secondary constructor reads the fields in the same order that writeToParcel
 * writes them. CREATOR then rebuilds instances from that parcel.
 */
package com.briletia.lib.data.entity.charge

import android.os.Parcel
import android.os.Parcelable

data class ChargeCouponEntity(
    var couponName: String?
                              ,var couponDesc: String?
                              ,var highlightText: String?
                              ,var number: Double?
                              ,var unitName: String?
                              ,var validTimeDesc: String?
                              ,var couponType: Int?
                              ,var couponTypeDesc: String?
) : Parcelable{
    /**
     * Reads must match the write order below. number and couponType go through readValue, so a
     * written null comes back as null, and the as? casts yield null for any other type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponName)
        parcel.writeString(couponDesc)
        parcel.writeString(highlightText)
        parcel.writeValue(number)
        parcel.writeString(unitName)
        parcel.writeString(validTimeDesc)
        parcel.writeValue(couponType)
        parcel.writeString(couponTypeDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Kotlin exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChargeCouponEntity> {
        override fun createFromParcel(parcel: Parcel): ChargeCouponEntity {
            return ChargeCouponEntity(parcel)
        }

        override fun newArray(size: Int): Array<ChargeCouponEntity?> {
            return arrayOfNulls(size)
        }
    }
}
