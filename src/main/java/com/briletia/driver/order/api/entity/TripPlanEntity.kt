/*
 * Holds one trip plan (origin and destination addresses, departure time, estimated mileage and
 * duration, passing points) and lets it travel in an Android Parcel or be cloned. writeToParcel
 * and the Parcel constructor handle the fields in one fixed order, and CREATOR builds instances
 * through that constructor.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable

class TripPlanEntity() : Parcelable, Cloneable {
    var waySyncId: String? = null
    var originAddress: RouteAddressEntity? = null
    var destAddress: RouteAddressEntity? = null
    //出发时间
    var departTime: Long? = 0
    //里程估算
    var planTrip: Double? = 0.0
    //时长估算
    var planDuration: Int? = 0
    //途经点
    var passingPointAddress: List<NewPassingPointsEntity>? = ArrayList()

    /**
     * Object.clone makes a shallow copy, so the addresses and passing-point list stay shared with
     * the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.waySyncId)
        parcel.writeParcelable(this.originAddress, flags)
        parcel.writeParcelable(this.destAddress, flags)
        // writeValue stores a type tag, so a null number survives the round trip.
        parcel.writeValue(this.departTime)
        parcel.writeValue(this.planTrip)
        parcel.writeValue(this.planDuration)
        parcel.writeTypedList(this.passingPointAddress)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one side alone
     * misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        this.waySyncId = parcel.readString()
        this.originAddress = parcel.readParcelable<RouteAddressEntity>(RouteAddressEntity::class.java.classLoader)
        this.destAddress = parcel.readParcelable<RouteAddressEntity>(RouteAddressEntity::class.java.classLoader)
        // The safe cast turns a null or differently typed value into null.
        this.departTime = parcel.readValue(Long::class.java.classLoader) as? Long
        this.planTrip = parcel.readValue(Double::class.java.classLoader) as? Double
        this.planDuration = parcel.readValue(Int::class.java.classLoader) as? Int
        this.passingPointAddress = parcel.createTypedArrayList(NewPassingPointsEntity.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<TripPlanEntity> {
        override fun createFromParcel(parcel: Parcel): TripPlanEntity {
            return TripPlanEntity(parcel)
        }

        override fun newArray(size: Int): Array<TripPlanEntity?> {
            return arrayOfNulls(size)
        }
    }
}
