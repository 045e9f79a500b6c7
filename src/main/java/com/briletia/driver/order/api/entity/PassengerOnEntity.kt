/*
 * Holds an order's status codes, origin and destination addresses, passing points and a billing
 * target time, and carries them between Android components as a Parcelable. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them, and CREATOR hands that
 * constructor to the platform. updateDestInfo copies the destination, passing points and billing
 * time onto an OrderDetailEntity, changing that object in place rather than returning a new one.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.PassingPointsEntity
import com.briletia.lib.data.entity.TaskTargetTimeInfo

class PassengerOnEntity() : Parcelable {

    var mainStatus: Int = 0
    var subStatus: Int = 0
    var originAddress: RouteAddressEntity? = null
    var destAddress: RouteAddressEntity? = null
    var passingPointAddress: MutableList<NewPassingPointsEntity>? = null
    var startBillingTaskTimeVO: TaskTargetTimeInfo? = null

    /**
     * Reads must match writeToParcel field for field; reordering either side shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this() {
        mainStatus = parcel.readInt()
        subStatus = parcel.readInt()
        originAddress = parcel.readParcelable(RouteAddressEntity::class.java.classLoader)
        destAddress = parcel.readParcelable(RouteAddressEntity::class.java.classLoader)
        // A list that writeTypedList wrote as null comes back as null here, not as an empty list.
        passingPointAddress = parcel.createTypedArrayList(NewPassingPointsEntity)
        startBillingTaskTimeVO = parcel.readParcelable(TaskTargetTimeInfo::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun updateDestInfo(orderEntity: OrderDetailEntity) {
        // With no destination, the order's destination fields keep their old values; null
        // coordinates on the address are stored as 0.0.
        destAddress?.let {
            orderEntity.destLat = it.lat ?: 0.0
            orderEntity.destLng = it.lng ?: 0.0
            orderEntity.destArriveLat = it.poiLat ?: 0.0
            orderEntity.destArriveLng = it.poiLng ?: 0.0
            orderEntity.destPoiId = it.poiId
            orderEntity.destAddress = it.addressDesc
        }
        // A null list and an empty list both become emptyList(), so the order's passing points are
        // always overwritten, never left as they were.
        passingPointAddress?.takeIf {
            it.isNotEmpty()
        }.run {
            this?.map<NewPassingPointsEntity, PassingPointsEntity> {
                it.convertToPassingPointsEntity()
            } ?: emptyList()
        }.let {
            orderEntity.passingPoint = it
        }

        val billingTime = orderEntity.taskTargetTime
        // A missing target time is set to this object's own instance, which may be null; an
        // existing one is kept and updated through updateTime instead.
        if(billingTime == null) {
            orderEntity.taskTargetTime = startBillingTaskTimeVO
        } else {
            billingTime.updateTime(startBillingTaskTimeVO)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainStatus)
        parcel.writeInt(subStatus)
        parcel.writeParcelable(originAddress, flags)
        parcel.writeParcelable(destAddress, flags)
        parcel.writeTypedList(passingPointAddress)
        parcel.writeParcelable(startBillingTaskTimeVO, flags)
    }

    companion object CREATOR : Parcelable.Creator<PassengerOnEntity> {
        override fun createFromParcel(parcel: Parcel): PassengerOnEntity {
            return PassengerOnEntity(parcel)
        }

        override fun newArray(size: Int): Array<PassengerOnEntity?> {
            return arrayOfNulls(size)
        }
    }


}
