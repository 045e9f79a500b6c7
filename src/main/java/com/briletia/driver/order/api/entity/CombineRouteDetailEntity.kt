/*
 * Holds a combined route (status, id, ongoing sub-route, route points and sub-routes) so it can
 * cross Android parcels and be turned into the shared library's car-pool entities. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: status, id, ongoing
 * sub-route, points, sub-routes, then waySyncId. convertToCarPoolOrder builds an order from the
 * sub-routes, while convertToCarPoolServiceDetail uses status, id, the ongoing sub-route and the
 * points. clone gives the copy its own ongoing sub-route, but both lists stay shared with the
 * original.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.CarPoolOrderEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity

class CombineRouteDetailEntity : Parcelable, Cloneable {
    var combineRouteStatus = 0
    var combineRouteId: String? = null
    var doingSubRouteDetail: RouteDetailEntity? = null
    var waySyncId: String? = null
    var combinePoints = arrayListOf<CombinePoint>()
    var subRouteDetailVO = arrayListOf<RouteDetailEntity>()

    constructor()

    constructor(parcel: Parcel) : this() {
        combineRouteStatus = parcel.readInt()
        combineRouteId = parcel.readString()
        doingSubRouteDetail = parcel.readParcelable(RouteDetailEntity::class.java.classLoader)
        // The field initializers have already created empty lists, so these reads fill them in the
        // same order writeTypedList used.
        parcel.readTypedList(combinePoints, CombinePoint.CREATOR)
        parcel.readTypedList(subRouteDetailVO, RouteDetailEntity.CREATOR)
        // waySyncId is read last, not in declaration order, because writeToParcel writes it last.
        waySyncId = parcel.readString()
    }

    /**
     * mapNotNull drops any null conversion result, so three sub-routes with one null result give
     * an order with two sub-orders.
     */
    fun convertToCarPoolOrder(): CarPoolOrderEntity = CarPoolOrderEntity(
        combineRouteId,
        combineRouteStatus,
        subRouteDetailVO
            .mapNotNull { it?.convertToSubOrder() })

    fun convertToCarPoolServiceDetail(): CarPoolServiceDetailEntity = CarPoolServiceDetailEntity().apply {
        carPoolStatus = combineRouteStatus
        driverServiceId = combineRouteId
        // The decided segment id takes the same combineRouteId as the driver service id.
        decidedSegmentId = combineRouteId
        ongoingOrderDetail = doingSubRouteDetail?.convertToOrderDetail()
        // The sub-order list comes from combinePoints, not from subRouteDetailVO, and points that
        // convert to null are skipped.
        subOrderList = combinePoints.mapNotNullTo(ArrayList()) { point ->
            point.convertToCarPoolServicePoint()
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): CombineRouteDetailEntity {
        val copy = super.clone() as CombineRouteDetailEntity
        // A null ongoing sub-route stays null in the copy.
        copy.doingSubRouteDetail = doingSubRouteDetail?.clone() as RouteDetailEntity?
        return copy
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(combineRouteStatus)
        parcel.writeString(combineRouteId)
        // writeParcelable writes the class name before the data, so a null ongoing sub-route is
        // read back as null.
        parcel.writeParcelable(doingSubRouteDetail, flags)
        parcel.writeTypedList(combinePoints)
        parcel.writeTypedList(subRouteDetailVO)
        parcel.writeString(waySyncId)
    }

    companion object CREATOR : Parcelable.Creator<CombineRouteDetailEntity> {
        override fun createFromParcel(parcel: Parcel): CombineRouteDetailEntity {
            return CombineRouteDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<CombineRouteDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

}
