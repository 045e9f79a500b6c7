/*
 * Turns a route-detail record built from several nested parts (business, trip plan, state,
 * passenger, fare, reminder, flight, labels) into the flat order shapes used elsewhere: a full
 * OrderDetailEntity or a slimmer SubOrderEntity. Both conversions only read the fields, replacing
 * every absent nested part with a fixed default, so they can run on a partly filled instance.
 * Parcelable support moves routeId plus the business, trip-plan and state parts between
 * components, reading them back in the same order they were written.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.PassingPointsEntity
import com.briletia.lib.data.entity.SubOrderEntity

/**
 * All fields are nullable and start as null, so an instance made with the no-argument constructor
 * converts cleanly using only the defaults.
 */
class RouteDetailEntity() : Parcelable, Cloneable {
    var routeId: String? = null
    var routeBusinessVO: RouteBusinessEntity? = null
    var tripPlanVO: TripPlanEntity? = null
    var detailStateVO: RouteDetailStateEntity? = null
    var passengerVO: PassengerEntity? = null
    var labels: MutableList<String>? = null
    var detailFareVO: RouteDetailFareEntity? = null
    var remindVO: RouteRemindEntity? = null
    var flightVO: NewAircraftBeanEntity? = null

    /**
     * Reads values in exactly the order writeToParcel writes them; changing either side alone
     * breaks decoding.
     */
    constructor(parcel: Parcel) : this() {
        routeId = parcel.readString()
        routeBusinessVO = parcel.readParcelable(RouteBusinessEntity::class.java.classLoader)
        tripPlanVO = parcel.readParcelable(TripPlanEntity::class.java.classLoader)
        detailStateVO = parcel.readParcelable(RouteDetailStateEntity::class.java.classLoader)
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares its nested objects and its labels
     * list with this instance.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Builds a fresh OrderDetailEntity inside apply, where bare names refer to the new entity's
     * properties and this instance's parts are reached through the VO fields.
     */
    fun convertToOrderDetail(): OrderDetailEntity {
        return OrderDetailEntity().apply {
            // When there is no business part, mapType falls back to 2.
            mapType = routeBusinessVO?.grapType ?: 2
            orderUuid = routeId ?: ""
            decidedSegmentId = tripPlanVO?.waySyncId ?: ""
            subStatus = detailStateVO?.subStatus ?: 0
            status = detailStateVO?.mainStatus ?: 0
            passengerUuid = passengerVO?.passengerUuid ?: ""
            typeSelf = routeBusinessVO?.typeSelf ?: 0
            actualShowName = passengerVO?.actualShowName ?: ""
            passengerShowName = passengerVO?.passengerShowName ?: ""
            originAddress = tripPlanVO?.originAddress?.addressDesc ?: ""
            originLng = tripPlanVO?.originAddress?.lng ?: 0.0
            originLat = tripPlanVO?.originAddress?.lat ?: 0.0
            originPoiId = tripPlanVO?.originAddress?.poiId
            originArriveLng = tripPlanVO?.originAddress?.poiLng ?: 0.0
            originArriveLat = tripPlanVO?.originAddress?.poiLat ?: 0.0
            originInStationFence =
                tripPlanVO?.originAddress?.inCustomizePickUpPointFence ?: false
            destAddress = tripPlanVO?.destAddress?.addressDesc ?: ""
            destLng = tripPlanVO?.destAddress?.lng ?: 0.0
            destLat = tripPlanVO?.destAddress?.lat ?: 0.0
            destPoiId = tripPlanVO?.destAddress?.poiId
            destArriveLng = tripPlanVO?.destAddress?.poiLng ?: 0.0
            destArriveLat = tripPlanVO?.destAddress?.poiLat ?: 0.0
            destInStationFence =
                tripPlanVO?.destAddress?.inCustomizePickUpPointFence ?: false
            // Only a non-empty list is copied, and null entries or entries that convert to null
            // are skipped; otherwise passingPoint keeps whatever OrderDetailEntity() set.
            tripPlanVO?.passingPointAddress?.takeIf { it.isNotEmpty() }?.let {
                val list = mutableListOf<PassingPointsEntity>()
                it.forEach {
                    it?.convertToPassingPointsEntity()?.let { point -> list.add(point) }
                }
                passingPoint = list
            }
            driReceiveTime = detailStateVO?.driReceiveTime ?: 0
            arriveTime = detailStateVO?.arriveTime ?: 0
            driverArriveTime = detailStateVO?.driArrTime ?: 0
            deparTime = tripPlanVO?.departTime ?: 0
            expandBizLine = routeBusinessVO?.expandBizLine ?: 0
            source = routeBusinessVO?.source ?: 0
            typeTime = routeBusinessVO?.typeTime ?: 0
            typeTrip = routeBusinessVO?.typeTrip ?: 0
            // productLine and typeModule are both filled from the same bizType value.
            productLine = routeBusinessVO?.bizType ?: 0
            processStatus = detailStateVO?.processStatus ?: 0
            vehicleLevel = routeBusinessVO?.vehicleLevel ?: 0
            typeModule = routeBusinessVO?.bizType ?: 0
            aircraftBean = flightVO?.convertToAircraftBeanEntity()
            // Folds the flag into 1 for true and 2 for false or missing.
            limitStopFlag = if (tripPlanVO?.originAddress?.limitStopFlag == true) 1 else 2
            // Minutes become seconds, for example limitStopTime 3 gives 180, and a missing value
            // gives 0.
            limitStopSecond = (tripPlanVO?.originAddress?.limitStopTime ?: 0) * 60
            pointGuideInfoResDto = remindVO?.convertToPointGuideEntity()
            imShow = (if (remindVO?.imShow == true) 1 else 0)
            // A missing thirdTransport counts as 1, so null or 1 gives thirdFrom 0 and any other
            // value, such as 2, gives 1.
            thirdFrom = (if ((remindVO?.thirdTransport ?: 1) == 1) 0 else 1)
            planFare = detailFareVO?.passengerPlanFare ?: 0.0
            driverPlanFare = detailFareVO?.driverPlanFare ?: 0.0
            planTrip = tripPlanVO?.planTrip ?: 0.0
            planDuration = tripPlanVO?.planDuration ?: 0
            callDriverFlag = remindVO?.callDriverFlag ?: true
            fareMethod = detailFareVO?.driverFareMethod ?: 1
            // Each label is followed by a comma, including the last one.
            var labelStr = ""
            // The qualifier is required because inside apply a bare labels would mean the new
            // entity's String field; for example ["a","b"] gives "a,b," and a null or empty list
            // gives "".
            this@RouteDetailEntity.labels?.forEach { s ->
                labelStr += "$s,"
            }
            labels = labelStr
            routeTimeSubtype = routeBusinessVO?.routeTimeSubType ?: 0
            customerOrderPrice = detailFareVO?.driverActFare ?: 0.0
            railOrderTag = remindVO?.railOrderTag ?: 2
            verifyPassengerTails = remindVO?.verifyPassengerTails ?: false
            orderTitle = routeBusinessVO?.driverVehicleAlias ?: ""
            // Any non-zero status, for example 2, collapses to 1, and a missing status gives 0.
            driverEvaluateStatus =
                if ((detailStateVO?.driverEvaluateStatus ?: 0) == 0) 0 else 1
            seatNum = passengerVO?.seatNum ?: 1
            remoteDispatchFare = detailFareVO?.remoteDispatchFare ?: 0.0
            useRemoteDispatch = remindVO?.useRemoteDispatch ?: 0
            carpoolVersion = remindVO?.carpoolVersion ?: 0
            payType = remindVO?.payType ?: 1
            canReassign = remindVO?.canReassign ?: 0
            restitutionInfo = remindVO?.restitutionVO
            dispatchTag = remindVO?.dispatchTag ?: 0
            detailPageLabels = remindVO?.detailPageLabels
            judgementInfo = remindVO?.cancelJudgementVO?.convertToOrderJudgementEntity()
            taskTargetTime = remindVO?.taskTargetTime
            showConfirmServicePop = remindVO?.showConfirmServicePop ?: false
        }
    }

    /**
     * Fills a SubOrderEntity from the same parts with its own defaults: routeStatus 1, seatNum 1,
     * callDriverFlag true, unReadMsgNum always 0.
     */
    fun convertToSubOrder(): SubOrderEntity {
        val addPrice = detailFareVO?.driverActFare ?: 0.0
        // Takes routeStatus from the state part, not the mainStatus or subStatus used by
        // convertToOrderDetail.
        val subStatus = detailStateVO?.routeStatus ?: 1
        val fromAddress = tripPlanVO?.originAddress?.addressDesc
        // endLat and endLng hold the origin address coordinates and are passed as originLat and
        // originLng.
        val endLat = tripPlanVO?.originAddress?.lat ?: 0.0
        val endLng = tripPlanVO?.originAddress?.lng ?: 0.0
        val originPoiId = tripPlanVO?.originAddress?.poiId
        val toAddress = tripPlanVO?.destAddress?.addressDesc
        // startLat and startLng hold the destination address coordinates and are passed as destLat
        // and destLng.
        val startLat = tripPlanVO?.destAddress?.lat ?: 0.0
        val startLng = tripPlanVO?.destAddress?.lng ?: 0.0
        val destPoiId = tripPlanVO?.destAddress?.poiId
        val imShow = (if (remindVO?.imShow == true) 1 else 0)
        val callDriverFlag = remindVO?.callDriverFlag ?: true
        // Uses the same minutes-to-seconds rule as convertToOrderDetail, sent as waitTimeSeconds.
        val limitStopSecond = (tripPlanVO?.originAddress?.limitStopTime ?: 0) * 60
        val seatNum = passengerVO?.seatNum ?: 1
        val passengerName = passengerVO?.actualShowName ?: ""
        val passengerUuid = passengerVO?.passengerUuid ?: ""
        val titleName = routeBusinessVO?.driverVehicleAlias ?: ""
        val tripTime = tripPlanVO?.departTime ?: 0L
        return SubOrderEntity(
            routePlanUuid = routeId,
            driverFlow = addPrice,
            routeStatus = subStatus,
            originAddress = fromAddress,
            originLat = endLat,
            originLng = endLng,
            originPoiId = originPoiId,
            destAddress = toAddress,
            destLat = startLat,
            destLng = startLng,
            destPoiId = destPoiId,
            imShow = imShow,
            callDriverFlag = callDriverFlag,
            waitTimeSeconds = limitStopSecond,
            seatNum = seatNum,
            actualShowName = passengerName,
            passengerUuid = passengerUuid,
            orderTitle = titleName,
            deparTime = tripTime,
            unReadMsgNum = 0
        )
    }

    /**
     * Writes routeId, then the business, trip-plan and state parts, in the order the Parcel
     * constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(routeId)
        parcel.writeParcelable(routeBusinessVO, flags)
        parcel.writeParcelable(tripPlanVO, flags)
        parcel.writeParcelable(detailStateVO, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, so it must keep this name and
     * delegate to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RouteDetailEntity> {
        override fun createFromParcel(parcel: Parcel): RouteDetailEntity {
            return RouteDetailEntity(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework fills in
         * afterwards.
         */
        override fun newArray(size: Int): Array<RouteDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
