/*
 * Holds the route state of one account: a list of candidate routes, a separate list of relay
 * routes, and usingRoute, a single object holding the route in use, with mMainRouteIndex naming
 * the list entry it was taken from. useRouteIndex copies a list entry's fields into usingRoute,
 * and refreshRoutes copies usingRoute back into that entry, so edits made through editCurrent
 * reach the list only after refreshRoutes. Editor wraps one route and writes its fields with
 * chained setters; addNewRoute and addRelayRoute append an empty route and return its Editor.
 * copyFrom and copyRelayRouteFrom fill the lists from another manager, and the static subRoute
 * methods slice a route by point index.
 */
package com.tencent.map.lssupport.protocol;

import android.text.TextUtils;

import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSBRouteExplain;
import com.tencent.map.lssupport.bean.TLSBRouteSegment;
import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RouteManager implements Serializable {
    private static final long serialVersionUID = -6037304528296331492L;
    /**
     * Starts at -1, which getRouteByIndex treats as out of range; it is volatile so a write on one
     * thread is seen by reads on others, because most methods here are not synchronized.
     */
    private volatile int mMainRouteIndex = -1;

    /**
     * Copy-on-write lists give each iterator a snapshot, so deleteOtherRoute can remove entries
     * inside its for-each loop without a ConcurrentModificationException.
     */
    private final List<TLSBRoute> routes = new CopyOnWriteArrayList<>();
    private final List<TLSBRoute> relayRoutes = new CopyOnWriteArrayList<>();
    /**
     * This object is never replaced, only overwritten through copy() or clear(), so references
     * returned by getUsingRoute or held by an Editor keep pointing at the route in use.
     */
    private final TLSBRoute usingRoute = new TLSBRoute();
    /**
     * Its type is stamped onto each new route as the source, and it tags every log line.
     */
    private final TLSAccount mAccount;

    public RouteManager(TLSAccount account) {
        this.mAccount = account;
    }

    /**
     * 获取子路线
     * @param tlsRoute
     * @param routeStartIndex
     * @param count
     * @return
     */
    public static TLSBRoute subRouteByIndex(TLSBRoute tlsRoute, int routeStartIndex, int count) {
        // A negative routeStartIndex passes these checks and reaches subList, which throws
        // IndexOutOfBoundsException, so callers must pass a start of zero or more.
        if (tlsRoute == null || tlsRoute.getPoints() == null) {
            return null;
        }
        int length = tlsRoute.getPoints().size();
        if (routeStartIndex >= length) {
            return null;
        }
        // endIndex is exclusive for subList and is capped at length. For example, length 10,
        // start 2, count 5 gives endIndex 7 and points 2..6. With count 20, endIndex is 10 and the
        // points are 2..9.
        int endIndex = Math.min(length, routeStartIndex + count);
        // Catches a count of zero or less: start 3 with count 0 gives endIndex 3 and returns null.
        if (routeStartIndex >= endIndex) {
            return null;
        }
        // subList is only a view; wrapping it in a new list copies the point references, so later
        // changes to the source list do not alter the slice.
        List<TLSLatlng> points = new CopyOnWriteArrayList<>(tlsRoute.getPoints().subList(routeStartIndex, endIndex));
        List<TLSBRouteSegment> segments = new CopyOnWriteArrayList<>();
        for (TLSBRouteSegment segment : tlsRoute.getSegments()) {
            // A segment is kept when its from..to range touches start..endIndex with both ends
            // inclusive, and it keeps its original indices instead of being shifted to the slice.
            // With start 2 and endIndex 7, segments 0..2 and 7..9 are kept, while 0..1 and 8..9
            // are dropped.
            if (segment.getFrom() <= endIndex && segment.getTo() >= routeStartIndex) {
                segments.add(segment);
            }
        }
        List<TLSBRouteExplain> explains = new CopyOnWriteArrayList<>();
        for (TLSBRouteExplain explain : tlsRoute.getExplains()) {
            // Explains use the same inclusive overlap test as segments and are not reindexed
            // either.
            if (explain.getFrom() <= endIndex && explain.getTo() >= routeStartIndex) {
                explains.add(explain);
            }
        }
        List<TLSBWayPoint> wayPoints = new CopyOnWriteArrayList<>();
        for (TLSBWayPoint wayPoint : tlsRoute.getWayPoints()) {
            // A way point is kept when its point index lies in start..endIndex inclusive, and its
            // index is not rebased to the slice.
            if (wayPoint.getPointIndex() >= routeStartIndex && wayPoint.getPointIndex() <= endIndex) {
                wayPoints.add(wayPoint);
            }
        }
        TLSBRoute route = new TLSBRoute();
        // copy brings the source's fields over first, so the four setters after it must follow it
        // for the sliced lists to replace what copy carried across.
        route.copy(tlsRoute);
        route.setPoints(points);
        route.setSegments(segments);
        route.setExplains(explains);
        route.setWayPoints(wayPoints);
        return route;
    }

    /**
     * 获取子路线
     * @param tlsRoute
     * @param start
     * @param end
     * @return
     */
    public static TLSBRoute subRouteByRange(TLSBRoute tlsRoute, int start, int end) {
        // end is exclusive: range 4..6 becomes start 4 with count 2 and returns points 4 and 5.
        if (start >= end) {
            return null;
        }
        return subRouteByIndex(tlsRoute, start, end - start);
    }

    private void updateMainRouteIndex() {
        // Leaves the index unchanged while usingRoute has no id.
        if (TextUtils.isEmpty(usingRoute.getRouteId())) {
            return;
        }
        // When no entry matches, index runs to routes.size(): with three routes and no match it
        // becomes 3, which getRouteByIndex then rejects as out of range.
        int index = 0;
        for (TLSBRoute tlsbRoute : routes) {
            if (tlsbRoute.getRouteId().equals(usingRoute.getRouteId())) {
                break;
            }
            index++;
        }
        mMainRouteIndex = index;
        Logger.devLog(mAccount, "updateMainRouteIndex:" + mMainRouteIndex);
    }

    public Editor addNewRoute() {
        TLSBRoute procRoute = new TLSBRoute();
        procRoute.setSourceFrom(mAccount.getType());
        routes.add(procRoute);
        // The index is recomputed after the append because an unmatched search lands on
        // routes.size(), which has just grown by one.
        updateMainRouteIndex();
        return new Editor(procRoute);
    }

    public Editor addRelayRoute() {
        TLSBRoute route = new TLSBRoute();
        route.setSourceFrom(mAccount.getType());
        // Relay routes are kept apart from routes and never move mMainRouteIndex.
        relayRoutes.add(route);
        return new Editor(route);
    }

    /**
     * Synchronized only against copyRelayRouteFrom, so other methods can still touch the lists
     * during the copy. The lists receive the source's route objects themselves, so afterwards both
     * managers share and edit the same routes.
     */
    public synchronized void copyFrom(RouteManager manager, boolean containsRelayRoute) {
        if (manager == null) {
            return;
        }
        Logger.devLog(mAccount, "Route copyFrom start current: " + this);
        Logger.devLog(mAccount, "Route copyFrom start new: " + manager);
        Logger.devLog(mAccount, "withRelayRoutes: " + containsRelayRoute);
        // usingRoute and the index change before the empty check. An empty source still copies
        // them but leaves both lists as they were.
        usingRoute.copy(manager.getUsingRoute());
        mMainRouteIndex = manager.getMainRouteIndex();
        List<TLSBRoute> routes = getRoutes();
        List<TLSBRoute> newRoutes = manager.getRoutes();
        if (newRoutes.isEmpty()) {
            return;
        }
        routes.clear();
        routes.addAll(newRoutes);
        // With the flag set, the relay list is replaced even when the source has no relay routes,
        // which leaves it empty; without the flag, the relay list is untouched.
        if (containsRelayRoute) {
            List<TLSBRoute> relayRoutes = getRelayRoutes();
            List<TLSBRoute> newRelayRoutes = manager.getRelayRoutes();
            relayRoutes.clear();
            relayRoutes.addAll(newRelayRoutes);
        }
        Logger.devLog(mAccount, "Route copyFrom end : " + this);
    }

    /**
     * 复制接续路线
     * @param manager
     * @param onlyRelayRoute
     */
    public synchronized void copyRelayRouteFrom(RouteManager manager, boolean onlyRelayRoute) {
        if (manager == null) {
            return;
        }
        Logger.devLog(mAccount, "Route copyRelayRouteFrom start current: " + this);
        Logger.devLog(mAccount, "Route copyRelayRouteFrom start new: " + manager);
        List<TLSBRoute> routes = getRelayRoutes();
        List<TLSBRoute> newRoutes;
        // With onlyRelayRoute set, the source's main routes list fills this manager's relay list;
        // otherwise the source's relay list does.
        if (onlyRelayRoute) {
            newRoutes = manager.getRoutes();
        } else {
            newRoutes = manager.getRelayRoutes();
        }
        // An empty or null source list leaves the current relay routes in place.
        if (newRoutes == null || newRoutes.isEmpty()) {
            return;
        }
        routes.clear();
        routes.addAll(newRoutes);
        Logger.devLog(mAccount, "Route copyRelayRouteFrom end : " + this);
    }

    /**
     * 删除当前使用路线以外的所有路线
     */
    public void deleteOtherRoute() {
        for (TLSBRoute historyRoute : routes) {
            // Only routes with usingRoute's id survive, which may be none or several; the index is
            // then set to 0 regardless, so with no survivor getRouteByIndex(0) returns null.
            if (!historyRoute.getRouteId().equals(usingRoute.getRouteId())) {
                routes.remove(historyRoute);
            }
        }
        mMainRouteIndex = 0;
        Logger.devLog(mAccount, "delete other route.");
    }

    public Editor editCurrent() {
        // Edits write into usingRoute itself, not into its entry in routes.
        return new Editor(usingRoute);
    }

    public Editor editRelayRoute(String routeId) {
        // An unknown id gives an Editor over null, and every Editor method except
        // setRelayOrderRoute then throws NullPointerException.
        TLSBRoute route = getRelayRouteById(routeId);
        return new Editor(route);
    }

    public Editor editRoute(String routeId) {
        // The same null rule as editRelayRoute applies here; usingRoute is matched before the
        // list, as in getRouteById.
        TLSBRoute route = getRouteById(routeId);
        return new Editor(route);
    }

    public TLSAccount getAccount() {
        return mAccount;
    }

    /**
     * 获取目的地
     * @return
     */
    public TLSLatlng getDestPosition() {
        return usingRoute.getDestPosition();
    }

    public int getMainRouteIndex() {
        return mMainRouteIndex;
    }

    public TLSBRoute getOnTripSelectRoute() {
        // usingRoute is checked before the list, and the first route flagged in list order wins.
        if (usingRoute.isOnTripSelected()) {
            return usingRoute;
        }
        for (TLSBRoute route : routes) {
            if (route.isOnTripSelected()) {
                return route;
            }
        }
        return null;
    }

    /**
     * 获取原始的途经点信息
     * @return
     */
    public List<TLSDWayPointInfo> getOriginalWayPoints() {
        return usingRoute.getOriginalWayPoints();
    }

    public TLSBRoute getPickUpSelectRoute() {
        // The search order matches getOnTripSelectRoute: usingRoute first, then routes in list
        // order.
        if (usingRoute.isPickUpSelected()) {
            return usingRoute;
        }
        for (TLSBRoute route : routes) {
            if (route.isPickUpSelected()) {
                return route;
            }
        }
        return null;
    }

    public List<TLSLatlng> getPoints() {
        return usingRoute.getPoints();
    }

    public TLSBRoute getRelayRouteById(String routeId) {
        // Searches relay routes only, never usingRoute or routes.
        for (TLSBRoute route : relayRoutes) {
            if (route.getRouteId().equals(routeId)) {
                return route;
            }
        }
        return null;
    }

    public TLSBRoute getRelayRouteByOrderId(String orderId) {
        for (TLSBRoute route : relayRoutes) {
            // Both the order id and the relay flag must match, so a route for the order without
            // the flag is skipped.
            if (route.getOrderId().equals(orderId) && route.isRelayOrderRoute()) {
                return route;
            }
        }
        return null;
    }

    public List<TLSBRoute> getRelayRoutes() {
        return relayRoutes;
    }

    public int getRemainingDistance() {
        return usingRoute.getRemainingDistance();
    }

    public int getRemainingTime() {
        return usingRoute.getRemainingTime();
    }

    public TLSBRoute getRouteById(String routeId) {
        // usingRoute is checked first, so when it shares an id with its list entry the separate
        // usingRoute object is returned, not the entry.
        if (usingRoute.getRouteId().equals(routeId)) {
            return usingRoute;
        }
        for (TLSBRoute route : routes) {
            if (route.getRouteId().equals(routeId)) {
                return route;
            }
        }
        return null;
    }

    public TLSBRoute getRouteByIndex(int index) {
        // Any index outside 0..size-1, including the initial -1, yields null.
        if (index >= 0 && index < routes.size()) {
            return routes.get(index);
        }
        return null;
    }

    public TLSBRoute getRouteByOrderId(String orderId) {
        if (usingRoute.getOrderId().equals(orderId)) {
            return usingRoute;
        }
        for (TLSBRoute route : routes) {
            if (route.getOrderId().equals(orderId)) {
                return route;
            }
        }
        return null;
    }

    public String getRouteId() {
        return usingRoute.getRouteId();
    }

    public int getRouteIndexByRouteId(String routeId) {
        // Null or empty ids return -1 before any comparison, and usingRoute is not consulted.
        if (TextUtils.isEmpty(routeId)) {
            return -1;
        }
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).getRouteId().equals(routeId)) {
                return i;
            }
        }
        return -1;
    }

    public List<TLSBRoute> getRoutes() {
        return routes;
    }

    public List<TLSBRoute> getRoutesByOrderId(String orderId) {
        // The result is a fresh ArrayList, so adding to it or removing from it leaves routes
        // alone, though its elements are the managed objects; unlike getRouteByOrderId, usingRoute
        // is not included.
        List<TLSBRoute> routeList = new ArrayList<>();
        for (TLSBRoute route : routes) {
            if (route.getOrderId().equals(orderId)) {
                routeList.add(route);
            }
        }
        return routeList;
    }

    /**
     * 起点
     *
     * @return
     */
    public TLSLatlng getStartPosition() {
        return usingRoute.getStartPosition();
    }

    public List<TLSBRouteTrafficItem> getTrafficItems() {
        return usingRoute.getTrafficItems();
    }

    public List<TLSBRouteTrafficItem> getTrafficItemsWithInternalRoute() {
        return usingRoute.getTrafficItemsWithInternalRoute();
    }

    public TLSBRoute getUsingRoute() {
        return usingRoute;
    }

    /**
     * 途径点
     * @return
     */
    public List<TLSBWayPoint> getWayPoints() {
        return usingRoute.getWayPoints();
    }

    public void refreshRoutes() {
        // Nothing is written back when mMainRouteIndex is -1 or past the end of the list.
        TLSBRoute mainRoute = getRouteByIndex(mMainRouteIndex);
        if (mainRoute == null) {
            return;
        }
        mainRoute.copy(usingRoute);
    }

    public boolean removeRouteById(String routeId) {
        // The route in use cannot be removed, so its id returns false.
        if (usingRoute.getRouteId().equals(routeId)) {
            return false;
        }
        TLSBRoute routeRemove = null;
        for (TLSBRoute route : routes) {
            if (route.getRouteId().equals(routeId)) {
                routeRemove = route;
                break;
            }
        }
        if (routeRemove != null) {
            routes.remove(routeRemove);
            // Positions shift after a removal, so the index is recomputed: with A, B, C and C in
            // use, removing A moves mMainRouteIndex from 2 to 1.
            updateMainRouteIndex();
            return true;
        }
        return false;
    }

    public void reset() {
        // Clears usingRoute only; the lists and mMainRouteIndex stay as they are.
        editCurrent().reset();
    }

    /**
     * 重置所有
     */
    public void resetAll() {
        reset();
        // Both lists are emptied after usingRoute is cleared, but mMainRouteIndex keeps its old
        // value, which getRouteByIndex then rejects on the empty list.
        getRoutes().clear();
        getRelayRoutes().clear();
    }

    @Override
    public String toString() {
        return new StringBuffer("RouteManager{")
                .append("routes=").append(routes)
                .append(", relayRoutes=").append(relayRoutes)
                .append(", usingRoute=").append(usingRoute)
                .append('}').toString();
    }

    public boolean useRouteAndSelectedByIndex(int toIndex) {
        // useRouteIndex succeeds for any in-range index, so the second test matters only when
        // toIndex is out of range yet equals mMainRouteIndex, such as 3 with three routes after an
        // unmatched search; the route in use is then marked on-trip selected without switching.
        // Only usingRoute gets the flag, not its list entry.
        if (useRouteIndex(toIndex) || (mMainRouteIndex == toIndex && !usingRoute.isOnTripSelected())) {
            editCurrent().setOnTripSelected(true);
            return true;
        }
        return false;
    }

    public boolean useRouteId(String routeId) {
        // Switches to the first entry with this id and returns false when none matches.
        for (int i = 0; i < routes.size(); i++) {
            if (routes.get(i).getRouteId().equals(routeId)) {
                return useRouteIndex(i);
            }
        }
        return false;
    }

    public boolean useRouteIndex(int toIndex) {
        Logger.devLog(mAccount, "main:" + mMainRouteIndex + "toIndex:" + toIndex);
        TLSBRoute route = getRouteByIndex(toIndex);
        if (route != null) {
            // The index is set before the copy; usingRoute receives the entry's fields but stays a
            // separate object.
            mMainRouteIndex = toIndex;
            editCurrent().copy(route);
            return true;
        }
        return false;
    }

    /**
     * Built only by RouteManager through the private constructor; each setter writes straight into
     * the wrapped route and returns this for chaining.
     */
    public static class Editor {
        private final TLSBRoute theRoute;

        public Editor copy(TLSBRoute route) {
            theRoute.copy(route);
            return this;
        }

        public void reset() {
            theRoute.clear();
        }

        public Editor setDestPosition(TLSLatlng latlng) {
            theRoute.setDestPosition(latlng);
            return this;
        }

        public Editor setDestPositionChanged(boolean destChanged) {
            theRoute.setDestChanged(destChanged);
            return this;
        }

        public Editor setFee(int fee) {
            this.theRoute.setFee(fee);
            return this;
        }

        public Editor setOnTripSelected(boolean onTripSelected) {
            theRoute.setOnTripSelected(onTripSelected);
            return this;
        }

        public Editor setOrderId(String orderId) {
            this.theRoute.setOrderId(orderId);
            return this;
        }

        /**
         * 原始的途经点信息
         * @param oriList
         * @return
         */
        public Editor setOriginalWayPoints(List<TLSDWayPointInfo> oriList) {
            theRoute.setOriginalWayPoints(oriList);
            return this;
        }

        public Editor setPickUpSelected(boolean pickUpSelected) {
            theRoute.setPickUpSelected(pickUpSelected);
            return this;
        }

        public Editor setPoints(List<TLSLatlng> latlngList) {
            theRoute.setPoints(latlngList);
            return this;
        }

        public Editor setRecalculateType(int i) {
            theRoute.setRecalculateType(i);
            return this;
        }

        public Editor setRelayOrderRoute(boolean relayOrderRoute) {
            TLSBRoute route = theRoute;
            // This is the only Editor method that tolerates a null route, such as one from
            // editRoute or editRelayRoute with an unknown id.
            if (route == null) {
                return this;
            }
            theRoute.setRelayOrderRoute(relayOrderRoute);
            return this;
        }

        public Editor setRemainingDistance(int distance) {
            this.theRoute.setRemainingDistance(distance);
            return this;
        }

        public Editor setRemainingTime(int remindTime) {
            this.theRoute.setRemainingTime(remindTime);
            return this;
        }

        public Editor setRemainingTrafficCount(int i) {
            this.theRoute.setRemainingTrafficCount(i);
            return this;
        }

        public Editor setRouteExplains(List<TLSBRouteExplain> explains) {
            theRoute.setExplains(explains);
            return this;
        }

        /**
         * 设置路线id
         *
         * @param routeId
         * @return
         */
        public Editor setRouteId(String routeId) {
            theRoute.setRouteId(routeId);
            return this;
        }

        public Editor setSegments(List<TLSBRouteSegment> segments) {
            theRoute.setSegments(segments);
            return this;
        }

        public Editor setSelectedTime(long selectedTime) {
            theRoute.setSelectedTime(selectedTime);
            return this;
        }

        public Editor setSourceFrom(TLSAccount account) {
            // Stores only the account's type, as addNewRoute does.
            theRoute.setSourceFrom(account.getType());
            return this;
        }

        /**
         * 设置起始点
         * @param startPosition
         * @return
         */
        public Editor setStartPosition(TLSLatlng startPosition) {
            theRoute.setStartPosition(startPosition);
            return this;
        }

        public Editor setStatus(int status) {
            this.theRoute.setStatus(status);
            return this;
        }

        public Editor setTags(String tags) {
            theRoute.setTags(tags);
            return this;
        }

        public Editor setTrafficItems(List<TLSBRouteTrafficItem> items) {
            theRoute.setTrafficItems(items);
            return this;
        }

        /**
         * 设置途经点
         * @param wayPoints
         * @return
         */
        public Editor setWayPoints(List<TLSBWayPoint> wayPoints) {
            theRoute.setWayPoints(wayPoints);
            return this;
        }

        public Editor setWebServiceRequestId(String s) {
            theRoute.setWebServiceRequestId(s);
            return this;
        }

        private Editor(TLSBRoute route) {
            this.theRoute = route;
        }
    }
}
