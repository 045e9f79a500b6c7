/*
 * Cuts a route down to the part up to and including a given way point's point index. It returns a
 * new RouteManager under the same account and route id, holding the truncated points, traffic
 * items and way points. Null is returned when either argument is null, or when the route has no
 * way points, no traffic items or no points.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.protocol.RouteManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 切割路径，保留指定路点及之前的部分
 */

public final class RouteSplitter {
    /**
     * 截取路线中直到指定路点（含）的部分
     */
    private static RouteManager sliceRouteUntil(RouteManager route, TLSBWayPoint until) {
        if (route == null || until == null) {
            return null;
        }

        List points = new CopyOnWriteArrayList();
        List<TLSBRouteTrafficItem> trafficItems = new CopyOnWriteArrayList<TLSBRouteTrafficItem>();
        List<TLSBWayPoint> wayPoints = new CopyOnWriteArrayList<TLSBWayPoint>();

        List<TLSBWayPoint> all = route.getWayPoints();
        if (all == null) {
            return null;
        }
        int count = all.size();
        if (count == 0) {
            return null;
        }

        for (int i = 0; i < count; i++) {
            TLSBWayPoint p = all.get(i);
            // Way points are kept by comparing their point index, not their position in the list.
            if (p.getPointIndex() <= until.getPointIndex()) {
                wayPoints.add(all.get(i));
            }
        }

        List<TLSBRouteTrafficItem> allItems = route.getTrafficItems();
        if (allItems == null || allItems.size() == 0) {
            return null;
        }
        // Traffic items are treated as ordered along the route. Items ending at or before the cut
        // are kept, the item spanning the cut is clipped, and the loop stops at the first item
        // that starts after it. With a cut at 50, items [0,30], [30,80] and [80,120] give [0,30]
        // and [30,50].
        for (int i = 0; i < allItems.size(); i++) {
            TLSBRouteTrafficItem item = allItems.get(i);
            if (item.getTo() <= until.getPointIndex()) {
                trafficItems.add(item);
                continue;
            }
            if (item.getFrom() <= until.getPointIndex()
                    && item.getTo() > until.getPointIndex()){
                // The clipped copy keeps only the start index and colour from the original item.
                TLSBRouteTrafficItem splitItem = new TLSBRouteTrafficItem();
                splitItem.setFrom(item.getFrom());
                splitItem.setTo(until.getPointIndex());
                splitItem.setColor(item.getColor());
                //设置路况信息
                trafficItems.add(splitItem);
                continue;
            }
            break;
        }

        List allPoints = route.getPoints();
        if (allPoints == null || allPoints.size() == 0) {
            return null;
        }
        for (int i = 0; i < allPoints.size(); i++) {
            // Points are kept by list position 0 through the cut index inclusive, so a cut at 50
            // keeps 51 points.
            if (i <= until.getPointIndex()) {
                //设置路线
                points.add(allPoints.get(i));
            }
        }

        RouteManager splitRoute = new RouteManager(route.getAccount());
        splitRoute.editCurrent()
                .setRouteId(route.getRouteId()).setPoints(points)
                .setTrafficItems(trafficItems)
                .setWayPoints(wayPoints);
        return splitRoute;
    }
}
