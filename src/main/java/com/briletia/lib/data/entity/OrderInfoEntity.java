/*
 * Holds one order's data in public fields and turns it into an OrderBean. Up to three waypoints
 * arrive as separate flat fields, and parsePassingPoints gathers the non-empty ones into the
 * private passingPoints list; both parse2OrderBean overloads call it before copying fields across.
 * The list object itself is handed to the bean, so the entity and every bean built from it share
 * one list, and any later conversion clears and refills it for all of them. Only the fields
 * assigned in the overloads reach the bean; totalFare, planFare, groupId and backHomeFlag, for
 * instance, are not copied.
 */
package com.briletia.lib.data.entity;

import android.text.TextUtils;

import com.briletia.lib.data.vo.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoEntity {
    public String orderUuid;
    public String actualPasMob;
    public int orderStatus;
    public String actualPasNam;
    public String actualPasFace;
    public String nickName;
    public String pasMobile;
    public String orderStatusMsg;
    public int isWork;
    /**
     * Starts at 1 and keeps that value when the source never sets it. The same holds for typeSelf
     * and limitStopFlag below.
     */
    public int orderingDevice = 1;
    public long endTimestamp;
    public double brivoLix;
    public String passengerUuid;
    public String route;
    public double totalFare;
    public double planFare;
    public String originDetailAddress;
    public String originAddress;
    public double originLng;
    public double originLat;
    public String originId;
    public int originStatus;
    public String destDetailAddress;
    public String destAddress;
    public double destLng;
    public double destLat;
    public String destId;
    public int destStatus;
    public String firstPointAddress;
    public double firstLng;
    public double firstLat;
    public String firstId;
    /**
     * parsePassingPoints parses the three waypoint status strings as ints, so each one must be
     * numeric whenever its address is non-empty.
     */
    public String firstStatus;
    public String secondPointAddress;
    public double secondLng;
    public double secondLat;
    public String secondId;
    public String secondStatus;
    public String thirdPointAddress;
    public double thirdLng;
    public double thirdLat;
    public String thirdId;
    public String thirdStatus;
    public String firstPoiId;
    public String secondPoiId;
    public String thirdPoiId;
    public int source;
    public int selectRouteId;
    public long arrTimestamp;
    public int typeTime;
    public int typeTrip;
    public int typeEnt;
    public int productLine;
    public String wrapName;
    public int vehicleLevel;
    /**
     * Private with no accessor here. It is filled only by parsePassingPoints and is exposed
     * through the beans built from this entity.
     */
    private List<PassingPointsEntity> passingPoints;
    public int canReassign;
    public long driArrTime;
    public int processStatus;
    public AircraftBeanEntity aircraftBean;
    public PassengerEntity passengerBean;
    public int typeSelf = 1;
    public String actualShowName;
    public String passengerShowName;
    public int limitStopFlag = 2;
    public int limitStopSecond;
    public String dispatchOrderTags;
    public PointGuideEntity pointGuideInfoResDto;
    public boolean backHomeFlag;
    public String groupId;
    public int carpoolBestDistance;
    public String originPoiId;
    public String destPoiId;
    public int fareMethod;

    /**
     * Builds a fresh OrderBean on each call. It first rebuilds passingPoints, so the returned bean
     * holds the same list instance as this entity.
     */
    public OrderBean parse2OrderBean() {
        OrderBean orderBean = new OrderBean();
        orderBean.orderUuid = orderUuid;
        orderBean.orderStatus = orderStatus;
        orderBean.actualPasMob = actualPasMob;
        orderBean.actualPasNam = actualPasNam;
        orderBean.actualPasFace = actualPasFace;
        orderBean.nickName = nickName;
        // The passenger mobile goes into the bean's mobile field; the bean has no pasMobile field.
        orderBean.mobile = pasMobile;
        orderBean.arrTimestamp = arrTimestamp;
        orderBean.route = route;
        orderBean.originDetailAddress = originDetailAddress;
        orderBean.originAddress = originAddress;
        orderBean.originLng = originLng;
        orderBean.originLat = originLat;
        orderBean.destDetailAddress = destDetailAddress;
        orderBean.destAddress = destAddress;
        orderBean.destLng = destLng;
        orderBean.destLat = destLat;
        orderBean.passengerFace = passengerFace;
        orderBean.orderStatusMsg = orderStatusMsg;
        orderBean.isWork = isWork;
        orderBean.endTimestamp = endTimestamp;
        orderBean.brivoLix = brivoLix;
        orderBean.passengerUuid = passengerUuid;
        orderBean.selectRouteId = selectRouteId;
        // Must run before the assignment below, otherwise the bean would receive a stale or null
        // list.
        parsePassingPoints();
        orderBean.passingPoints = passingPoints;
        orderBean.orderingDevice = orderingDevice;
        orderBean.driArrTime = driArrTime;
        orderBean.originPoiId = originPoiId;
        orderBean.destPoiId = destPoiId;
        orderBean.source = source;
        orderBean.typeTime = typeTime;
        orderBean.typeTrip = typeTrip;
        orderBean.typeEnt = typeEnt;
        orderBean.productLine = productLine;
        orderBean.wrapName = wrapName;
        orderBean.aircraftBean = aircraftBean;
        orderBean.canReassign = canReassign;
        orderBean.processStatus = processStatus;
        orderBean.vehicleLevel = vehicleLevel;
        orderBean.typeSelf = typeSelf;
        orderBean.actualShowName = actualShowName;
        orderBean.passengerShowName = passengerShowName;
        orderBean.limitStopFlag = limitStopFlag;
        orderBean.limitStopSecond = limitStopSecond;
        orderBean.pointGuideInfoResDto = pointGuideInfoResDto;
        orderBean.fareMethod = fareMethod;
        orderBean.carpoolBestDistance = carpoolBestDistance;
        return orderBean;
    }

    /**
     * Clears the existing list, or creates one when it is null, then appends the waypoints in
     * first, second, third order and skips any whose address is null or empty. The points are
     * collected in a temporary list and added with a single addAll. If Integer.parseInt throws
     * NumberFormatException on a null or non-numeric status, passingPoints is therefore left empty
     * rather than partly filled. Example: if only the first and third addresses are set, the
     * result is the two-element list [first, third].
     */
    public void parsePassingPoints() {
        if (passingPoints != null) {
            passingPoints.clear();
        } else {
            passingPoints = new ArrayList<>();
        }
        List<PassingPointsEntity> points = new ArrayList<>();
        if (!TextUtils.isEmpty(firstPointAddress)) {
            points.add(new PassingPointsEntity(firstLat, firstLng, firstPointAddress, firstId,
                    Integer.parseInt(firstStatus), firstPoiId));
        }
        if (!TextUtils.isEmpty(secondPointAddress)) {
            points.add(new PassingPointsEntity(secondLat, secondLng, secondPointAddress, secondId,
                    Integer.parseInt(secondStatus), secondPoiId));
        }
        if (!TextUtils.isEmpty(thirdPointAddress)) {
            points.add(new PassingPointsEntity(thirdLat, thirdLng, thirdPointAddress, thirdId,
                    Integer.parseInt(thirdStatus), thirdPoiId));
        }
        passingPoints.addAll(points);
    }

    /**
     * Declared apart from the other fields, but both overloads copy it into the bean.
     */
    public String passengerFace;


    /**
     * Does the same copy as the no-argument overload, but writes into the given bean and returns
     * it, creating a new one only when it is null. Bean fields not assigned here keep their
     * previous values.
     */
    public OrderBean parse2OrderBean(OrderBean orderBean) {
        if (orderBean == null) {
            orderBean = new OrderBean();
        }
        orderBean.orderUuid = orderUuid;
        orderBean.orderStatus = orderStatus;
        orderBean.actualPasMob = actualPasMob;
        orderBean.actualPasNam = actualPasNam;
        orderBean.actualPasFace = actualPasFace;
        orderBean.nickName = nickName;
        orderBean.mobile = pasMobile;
        orderBean.arrTimestamp = arrTimestamp;
        orderBean.route = route;
        orderBean.originDetailAddress = originDetailAddress;
        orderBean.originAddress = originAddress;
        orderBean.originLng = originLng;
        orderBean.originLat = originLat;
        orderBean.destDetailAddress = destDetailAddress;
        orderBean.destAddress = destAddress;
        orderBean.destLng = destLng;
        orderBean.destLat = destLat;
        orderBean.passengerFace = passengerFace;
        orderBean.orderStatusMsg = orderStatusMsg;
        orderBean.isWork = isWork;
        orderBean.endTimestamp = endTimestamp;
        orderBean.brivoLix = brivoLix;
        orderBean.passengerUuid = passengerUuid;
        orderBean.selectRouteId = selectRouteId;
        // As in the other overload, this replaces the shared list's contents, so beans built
        // earlier from this entity also see the new waypoints.
        parsePassingPoints();
        orderBean.passingPoints = passingPoints;
        orderBean.orderingDevice = orderingDevice;
        orderBean.driArrTime = driArrTime;
        orderBean.originPoiId = originPoiId;
        orderBean.destPoiId = destPoiId;
        orderBean.source = source;
        orderBean.typeTime = typeTime;
        orderBean.typeTrip = typeTrip;
        orderBean.typeEnt = typeEnt;
        orderBean.productLine = productLine;
        orderBean.wrapName = wrapName;
        orderBean.aircraftBean = aircraftBean;
        orderBean.canReassign = canReassign;
        orderBean.processStatus = processStatus;
        orderBean.vehicleLevel = vehicleLevel;
        orderBean.typeSelf = typeSelf;
        orderBean.actualShowName = actualShowName;
        orderBean.passengerShowName = passengerShowName;
        orderBean.limitStopFlag = limitStopFlag;
        orderBean.limitStopSecond = limitStopSecond;
        orderBean.pointGuideInfoResDto = pointGuideInfoResDto;
        orderBean.fareMethod = fareMethod;
        orderBean.carpoolBestDistance = carpoolBestDistance;
        return orderBean;
    }

}
