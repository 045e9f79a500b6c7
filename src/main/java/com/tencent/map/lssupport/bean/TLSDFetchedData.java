/*
 * Bundles one fetch result: the order, its current, alternative and relay routes, the way points,
 * the driver's position and the driver's past positions. The constructor sorts the past positions
 * by point index. getHasArrived() compares them with the get-off way point that
 * getGetOffWayPoint() finds by the order's sub-order id.
 */
package com.tencent.map.lssupport.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 拉取的数据
 */
public class TLSDFetchedData implements Serializable {
    private static final long serialVersionUID = -7350692431766613886L;

    /**
     * 订单数据
     */
    private TLSBOrder order;
    /**
     * 路线数据
     */
    private TLSBRoute route;

    private List<TLSBRoute> routes;

    private List<TLSBRoute> relayRoutes;
    /**
     * 站点数据 TLSBWayPoint
     */
    private final List<TLSBWayPoint> wayPoints;
    /**
     * 自己的位置
     */
    private final TLSBDriverPosition driverPosition;
    /**
     * 拉取的自己的历史轨迹
     */
    private List<TLSBDriverPosition> positions;

    /**
     * positions must be non-null, since it is sorted in place here, which reorders the caller's
     * list too. order must be non-null whenever wayPoints is, because the way-point lookups call
     * it.
     */
    public TLSDFetchedData(TLSBOrder order, TLSBRoute route, List<TLSBRoute> routes, List<TLSBRoute> relayRoutes, List<TLSBWayPoint> wayPoints, TLSBDriverPosition driverPosition, List<TLSBDriverPosition> positions) {
        this.order = order;
        this.route = route;
        this.routes = routes;
        this.relayRoutes = relayRoutes;
        this.wayPoints = wayPoints;
        this.driverPosition = driverPosition;
        this.positions = positions;
        //按照点顺序排序
        Collections.sort(positions, new Comparator<TLSBDriverPosition>() {
            @Override
            public int compare(TLSBDriverPosition p1, TLSBDriverPosition p2) {
                return p1.getPointIndex() - p2.getPointIndex();
            }
        });
    }

    public void setHasArrived(boolean hasArrived) {
    }

    public TLSBDriverPosition getDriverPosition() {
        return driverPosition;
    }

    /**
     * Returns the first way point of this order with type 1, or null if none matches or wayPoints
     * is null.
     */
    public TLSBWayPoint getGetInWayPoint() {
        if (wayPoints != null) {
            for (TLSBWayPoint p : wayPoints) {
                if (order.getSubOrderId().equals(p.getPassengerOrderId())
                        && p.getWayPointType() == 1) {
                    return p;
                }
            }
        }
        return null;
    }

    public TLSBWayPoint getGetOffWayPoint() {
        if (wayPoints != null) {
            for (TLSBWayPoint p : wayPoints) {
                if (order.getSubOrderId().equals(p.getPassengerOrderId())
                        && p.getWayPointType() == 2) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * True when there is no get-off point or no past position lies before it. Example: a get-off
     * index of 50 with positions at 40 and 60 gives false, since 50 > 40. Positions at 50 and 60
     * give true, as does an empty list.
     */
    public boolean getHasArrived() {
        TLSBWayPoint getOff = getGetOffWayPoint();
        if (getOff != null) {
            for (TLSBDriverPosition p : positions) {
                if (getOff.getPointIndex() > p.getPointIndex()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public TLSBOrder getOrder() {
        return order;
    }

    public List<TLSBDriverPosition> getPositions() {
        return positions;
    }

    public List<TLSBRoute> getRelayRoutes() {
        return relayRoutes;
    }

    public TLSBRoute getRoute() {
        return route;
    }

    public List<TLSBRoute> getRoutes() {
        return routes;
    }

    public void setOrder(TLSBOrder order) {
        this.order = order;
    }

    public void setPositions(List<TLSBDriverPosition> positions) {
        this.positions = positions;
    }

    public void setRoute(TLSBRoute route) {
        this.route = route;
    }

    public void setRoutes(List<TLSBRoute> routes) {
        this.routes = routes;
    }
}
