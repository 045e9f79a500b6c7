/*
 * Holds one charging station's data (fees, fast and slow charger counts, coordinates, tags, and
 * paging fields from a list result) and makes it Parcelable so it can be sent through an Android
 * Parcel. The secondary constructor reads fields back in exactly the order writeToParcel writes
 * them. Equality and hashing use only the station id joined with the operator id. Coordinate
 * getters fall back to zero when the coordinates are missing.
 */
package com.briletia.lib.data.entity.charge

import android.os.Parcel
import android.os.Parcelable

data class ChargeStationEntity(
    var stationId: String?,
    var stationName: String?,
    var marketFee: Double?,
    var t3Fee: Double?,     // 收取的服务费
    var distance: Int = 0,  // 距离信息
    var totalFast: Int?,
    var freeFast: Int,
    var totalSlow: Int?,
    var freeSlow: Int?,
    var stationLng: Double?,
    var stationLat: Double?,
    var address: String?,
    var tags: MutableList<String>?,
    var icon: String?,
    var stationNotice: String?,
    var currPage: Int?,   // 当前页
    var hasMore: Boolean?,
    var pageSize: Int?,
    var totalCount: Int?,
    var operatorId: String?, // 充电站联合主键
    var marketingLabel: Int?,
    var parkFee: String?,
    var needNavi: Boolean? = true,
    var tagsExt: MutableList<String>?,
    var couponTagList: MutableList<String>?,
    val payoutStation : Boolean? = false,
    val payoutTagName: String?,
    val payoutTagAppContent : String?
) : Parcelable {
    /**
     * Rebuilds an entity from a Parcel. Each read must match the type and position of the write in
     * writeToParcel, or later fields get shifted. distance and freeFast use readInt because they
     * are non-null. Nullable numbers and booleans go through readValue with a safe cast, so a
     * written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every constructor field in declaration order. Nullable scalars use writeValue so null
     * can be stored. String lists use writeStringList and are read back with
     * createStringArrayList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stationId)
        parcel.writeString(stationName)
        parcel.writeValue(marketFee)
        parcel.writeValue(t3Fee)
        parcel.writeInt(distance)
        parcel.writeValue(totalFast)
        parcel.writeInt(freeFast)
        parcel.writeValue(totalSlow)
        parcel.writeValue(freeSlow)
        parcel.writeValue(stationLng)
        parcel.writeValue(stationLat)
        parcel.writeString(address)
        parcel.writeStringList(tags)
        parcel.writeString(icon)
        parcel.writeString(stationNotice)
        parcel.writeValue(currPage)
        parcel.writeValue(hasMore)
        parcel.writeValue(pageSize)
        parcel.writeValue(totalCount)
        parcel.writeString(operatorId)
        parcel.writeValue(marketingLabel)
        parcel.writeString(parkFee)
        parcel.writeValue(needNavi)
        parcel.writeStringList(tagsExt)
        parcel.writeStringList(couponTagList)
        parcel.writeValue(payoutStation)
        parcel.writeString(payoutTagName)
        parcel.writeString(payoutTagAppContent)
    }

    /**
     * Two entities are equal when stationId plus operatorId, with null treated as "", give the
     * same string. For example, "12" plus "OP" gives "12OP" on both sides, so the result is true.
     * If the other entity has neither id, its key is "" and the result is false, even when it is
     * compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ChargeStationEntity) {
            val otherIds = (other.stationId ?: "") + (other.operatorId ?: "")
            if (otherIds.isEmpty()) {
                return false
            }
            val myIds = (stationId ?: "") + (operatorId ?: "")
            return myIds == otherIds
        }
        return false
    }

    /**
     * Hashes the same joined id string that equals compares, so equal entities get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        return ((stationId ?: "") + (operatorId ?: "")).hashCode()
    }

    /**
     * Latitude for callers that need a non-null value. A missing stationLat returns 0.0, so check
     * isValid to tell this apart from a real zero.
     */
    val lat: Double
        get() = stationLat?.toDouble() ?: 0.toDouble()

    val lng: Double
        get() = stationLng?.toDouble() ?: 0.toDouble()


    /**
     * True only when both stationLat and stationLng are present.
     */
    val isValid: Boolean
        get() = null != stationLat && null != stationLng

    /**
     * Parcelable factory that the Android framework uses to recreate instances and arrays of this
     * type.
     */
    companion object CREATOR : Parcelable.Creator<ChargeStationEntity> {
        override fun createFromParcel(parcel: Parcel): ChargeStationEntity {
            return ChargeStationEntity(parcel)
        }

        override fun newArray(size: Int): Array<ChargeStationEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Lists all constructor fields, replacing the data class default because this class overrides
     * equals and hashCode.
     */
    override fun toString(): String {
        return "ChargeStationEntity(stationId=$stationId, stationName=$stationName, marketFee=$marketFee, t3Fee=$t3Fee, distance=$distance, totalFast=$totalFast, freeFast=$freeFast, totalSlow=$totalSlow, freeSlow=$freeSlow, stationLng=$stationLng, stationLat=$stationLat, address=$address, tags=$tags, icon=$icon, stationNotice=$stationNotice, currPage=$currPage, hasMore=$hasMore, pageSize=$pageSize, totalCount=$totalCount, operatorId=$operatorId, marketingLabel=$marketingLabel, parkFee=$parkFee, needNavi=$needNavi, tagsExt=$tagsExt, couponTagList=$couponTagList, payoutStation=$payoutStation, payoutTagName=$payoutTagName, payoutTagAppContent=$payoutTagAppContent)"
    }

}
