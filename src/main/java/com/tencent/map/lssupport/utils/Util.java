/*
 * Holds a string comparison that treats null or empty values as never equal, thin wrappers that
 * pass JSON parsing to JsonHelper, and splitRoute. splitRoute builds a new RouteManager holding
 * only the part of a route up to a waypoint's point index. It filters the waypoints, clips the
 * traffic items at that index, and keeps the polyline points up to it.
 */
package com.tencent.map.lssupport.utils;

import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.internal.JsonHelper;
import com.tencent.map.lssupport.protocol.RouteManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Util {

    public static boolean isEqual(String str1, String str2) {
        // Two nulls or two empty strings compare as not equal. For example, ("", "") gives false
        // and ("a", "a") gives true.
        return str1 != null && !str1.isEmpty()
                && str2 != null && !str2.isEmpty()
                && str1.equals(str2);
    }

    public static RouteManager getRouteFromJson(TLSAccount tlsAccount, TLSBOrder order, String json) {
        return JsonHelper.parseRouteManager(tlsAccount, order, json);
    }

    public static TLSBOrder getOrderFromJson(TLSAccount tlsAccount, String json) {
        return JsonHelper.parseOrder(tlsAccount, json);
    }

    public static RouteManager splitRoute(RouteManager routeManager, TLSBWayPoint wayPoint) {
        if (routeManager == null || wayPoint == null) {
            return null;
        }
        List tempHistoryPolyLine = new CopyOnWriteArrayList<>();
        List<TLSBRouteTrafficItem> tempTrafficItems = new CopyOnWriteArrayList<>();
        List<TLSBWayPoint> tempWayPoints = new CopyOnWriteArrayList<>();
        // A missing or empty waypoint, traffic or point list makes the whole split return null
        // rather than a partial route.
        List<TLSBWayPoint> wayPoints = routeManager.getWayPoints();
        if (wayPoints == null) {
            return null;
        }
        int wayPointSize = wayPoints.size();
        if (wayPointSize == 0) {
            return null;
        }
        // 填充制定数据到新的列表
        for (int i = 0; i < wayPointSize; i++) {
            // Every waypoint is scanned in order, and those at or before the cut index are kept.
            if (wayPoints.get(i).getPointIndex() <= wayPoint.getPointIndex()) {
                tempWayPoints.add(wayPoints.get(i));
            }
        }
        List<TLSBRouteTrafficItem> trafficItems = routeManager.getTrafficItems();
        if (trafficItems == null || trafficItems.size() == 0) {
            return null;
        }
        // The items are assumed to be ordered along the route. Items ending at or before the cut
        // are kept as they are, an item straddling the cut is clipped to end there, and the first
        // item starting after the cut stops the loop. With cut 10, [0..4], [4..15], [15..20] gives
        // [0..4] and [4..10].
        for (int j = 0; j < trafficItems.size(); j++) {
            TLSBRouteTrafficItem baseTrafficItem = trafficItems.get(j);
            if (baseTrafficItem.getTo() <= wayPoint.getPointIndex()) {
                tempTrafficItems.add(baseTrafficItem);
            } else if (baseTrafficItem.getFrom() <= wayPoint.getPointIndex() && baseTrafficItem.getTo() > wayPoint.getPointIndex()) {
                // The straddling item is replaced by a new item rather than edited, so the source
                // route's item is left unchanged.
                TLSBRouteTrafficItem tlsbRoutePlanTrafficItem = new TLSBRouteTrafficItem();
                tlsbRoutePlanTrafficItem.setFrom(baseTrafficItem.getFrom());
                tlsbRoutePlanTrafficItem.setTo(wayPoint.getPointIndex());
                tlsbRoutePlanTrafficItem.setColor(baseTrafficItem.getColor());
                tempTrafficItems.add(tlsbRoutePlanTrafficItem);
            } else {
                break;
            }
        }
        List historyPolyPoints = routeManager.getPoints();
        if (historyPolyPoints == null || historyPolyPoints.size() == 0) {
            return null;
        }
        for (int j = 0; j < historyPolyPoints.size(); j++) {
            // Points 0 through the cut index are kept inclusive, so a cut of 10 keeps 11 points,
            // or fewer if the list is shorter.
            if (j <= wayPoint.getPointIndex()) {
                tempHistoryPolyLine.add(historyPolyPoints.get(j));
            }
        }
        // The new manager shares the source's account and route id. Its kept waypoints, points and
        // unclipped traffic items are the same objects as in the source, not copies.
        RouteManager manager = new RouteManager(routeManager.getAccount());
        // 设置数据
        manager.editCurrent().setRouteId(routeManager.getRouteId())
                .setPoints(tempHistoryPolyLine)
                .setTrafficItems(tempTrafficItems)
                .setWayPoints(tempWayPoints);
        return manager;
    }
}
