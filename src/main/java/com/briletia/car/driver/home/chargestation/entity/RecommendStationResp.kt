/*
 * Holds a recommended-stations response: title texts, a station list, a more-link, an icon and one
 * best coupon. It is Parcelable and has hand-written equality.
 */
package com.briletia.car.driver.home.chargestation.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briletia.lib.data.entity.charge.ChargeCouponEntity
import com.briletia.lib.data.entity.charge.ChargeStationEntity

@Keep
data class RecommendStationResp (
    val title: String?,
    val stations: List<ChargeStationEntity>?,
    val moreAction: String?,
    val moreTitle: String?,
    val iconUrl: String?,
    val replaceTitleText: String?,
    val bestCouponInfo: ChargeCouponEntity?
) : Parcelable {
    /**
     * Reads in writeToParcel's order: title, stations, four strings, then the coupon. Changing one
     * side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(ChargeStationEntity.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ChargeCouponEntity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(stations)
        parcel.writeString(moreAction)
        parcel.writeString(moreTitle)
        parcel.writeString(iconUrl)
        parcel.writeString(replaceTitleText)
        // Writes the coupon's class name before its data; readParcelable resolves it with
        // ChargeCouponEntity's class loader, and a null coupon reads back as null.
        parcel.writeParcelable(bestCouponInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all seven properties, so two responses are equal only when every field matches;
     * stations uses List equality, which compares each station in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendStationResp

        if (title != other.title) return false
        if (stations != other.stations) return false
        if (moreAction != other.moreAction) return false
        if (moreTitle != other.moreTitle) return false
        if (iconUrl != other.iconUrl) return false
        if (replaceTitleText != other.replaceTitleText) return false
        if (bestCouponInfo != other.bestCouponInfo) return false

        return true
    }

    /**
     * Combines the same seven properties with the 31 multiplier and counts null as 0, so equal
     * objects hash alike; with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (stations?.hashCode() ?: 0)
        result = 31 * result + (moreAction?.hashCode() ?: 0)
        result = 31 * result + (moreTitle?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (replaceTitleText?.hashCode() ?: 0)
        result = 31 * result + (bestCouponInfo?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<RecommendStationResp> {
        override fun createFromParcel(parcel: Parcel): RecommendStationResp {
            return RecommendStationResp(parcel)
        }

        override fun newArray(size: Int): Array<RecommendStationResp?> {
            return arrayOfNulls(size)
        }
    }

}
