/*
 * Holds one passing point with a raw coordinate (lat/lng), a separate POI coordinate
 * (poiLat/poiLng), a sort order, a pass status and ids. getArriveLat and getArriveLng choose the
 * POI pair only when neither of its values is 0.0; otherwise they fall back to the raw pair, and
 * setArriveLat/setArriveLng write only the POI pair. The Parcel constructor and writeToParcel must
 * keep the same field order. convertToPassingPointsEntity copies everything into the library's
 * PassingPointsEntity and replaces nulls with defaults.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.PassingPointsEntity

class NewPassingPointsEntity : Parcelable {
    var id: String? = null
    /**
     * These default to 0.0, but the parcel and field-list constructors can leave them null.
     */
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    var addressDesc: String? = null
    var poiLng: Double? = 0.0
    var poiLat: Double? = 0.0
    var sort: Int? = 0
    var status: Int? = null
    var poiId: String? = null

    constructor() {
        // Only the no-argument constructor defaults status to waiting; the field-list constructor
        // stores whatever status it is given.
        this.status = STATUS_WAIT_PASS
    }

    constructor(
        lat: Double?, lng: Double?, address: String?,
        id: String?, status: Int?, poiId: String?
    ) {
        // poiLat, poiLng and sort keep their 0.0 and 0 defaults here, so arrival coordinates use
        // lat/lng until both setters are called.
        this.lat = lat
        this.lng = lng
        this.addressDesc = address
        this.id = id
        this.status = status
        this.poiId = poiId
    }

    constructor(parcel: Parcel) {
        this.id = parcel.readString()
        // as? gives null when the stored value was null.
        this.lat = parcel.readValue(Double::class.java.classLoader) as? Double
        this.lng = parcel.readValue(Double::class.java.classLoader) as? Double
        this.poiLng = parcel.readValue(Double::class.java.classLoader) as? Double
        this.poiLat = parcel.readValue(Double::class.java.classLoader) as? Double
        this.sort = parcel.readValue(Int::class.java.classLoader) as? Int
        this.addressDesc = parcel.readString()
        this.status = parcel.readValue(Int::class.java.classLoader) as? Int
        this.poiId = parcel.readString()
    }


    private fun isArriveValid(): Boolean {
        // If either POI value is exactly 0.0 the pair is rejected: poiLat 31.2 with poiLng 0.0
        // makes both getters return lat and lng.
        return if (poiLng == 0.0 || poiLat == 0.0) {
            false
        } else true
    }

    fun getArriveLat(): Double? {
        return if (isArriveValid()) poiLat else lat
    }

    fun getArriveLng(): Double? {
        return if (isArriveValid()) poiLng else lng
    }

    /**
     * Setting only one POI value keeps arrival on the raw pair while the other is still 0.0.
     */
    fun setArriveLat(arriveLat: Double) {
        this.poiLat = arriveLat
    }

    fun setArriveLng(arriveLng: Double) {
        this.poiLng = arriveLng
    }

    fun convertToPassingPointsEntity(): PassingPointsEntity {

        val source = this
        val target = PassingPointsEntity()

        // lng maps to lon and poiLng to arriveLng; nulls become 0.0, 0 or an empty string, but a
        // null status becomes STATUS_WAIT_PASS rather than 0.
        target.lat = if (source.lat == null) 0.0 else source.lat!!
        target.lon = if (source.lng == null) 0.0 else source.lng!!
        target.arriveLng = if (source.poiLng == null) 0.0 else source.poiLng!!
        target.arriveLat = if (source.poiLat == null) 0.0 else source.poiLat!!
        target.address = if (source.addressDesc == null) "" else source.addressDesc!!
        target.sort = if (source.sort == null) 0 else source.sort!!
        target.id = if (source.id == null) "" else source.id!!
        target.status = if (source.status == null) STATUS_WAIT_PASS else source.status!!
        target.poiId = if (source.poiId == null) "" else source.poiId!!
        return target
    }

    override fun toString(): String {
        // poiId is left out of this text.
        return "NewPassingPointsEntity{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", poiLat=" + poiLat +
                ", poiLng=" + poiLng +
                ", address='" + addressDesc + '\''.toString() +
                ", sort=" + sort +
                ", id='" + id + '\''.toString() +
                ", status=" + status +
                '}'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue tags each value with its type, so null numbers round-trip; the order id, lat,
        // lng, poiLng, poiLat, sort, address, status, poiId must match the Parcel constructor.
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeValue(poiLng)
        parcel.writeValue(poiLat)
        parcel.writeValue(sort)
        parcel.writeString(addressDesc)
        parcel.writeValue(status)
        parcel.writeString(poiId)
    }

    companion object CREATOR : Parcelable.Creator<NewPassingPointsEntity> {
        const val STATUS_WAIT_PASS = 1//待通过
        const val STATUS_PASSED = 0//已通过
        override fun createFromParcel(parcel: Parcel): NewPassingPointsEntity {
            return NewPassingPointsEntity(parcel)
        }

        override fun newArray(size: Int): Array<NewPassingPointsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
