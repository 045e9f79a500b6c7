/*
 * Holds one route of a passenger order: its point list, traffic segments, way points, explain
 * entries, segments, start and destination, and remaining time, distance and fee figures. The
 * setters store the lists they are given by reference, so clear() empties those same list objects.
 * copy() resets this route and then fills it with fresh lists holding the source route's elements.
 * getTrafficItemsWithInternalRoute() joins two of the lists: wherever an explain entry of the
 * internal-route type covers a range, it cuts the traffic items and puts one item with the
 * internal-route colour there.
 */
package com.tencent.map.lssupport.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 乘客订单的路径
 */
public class TLSBRoute implements Serializable {

    private static final String TAG = TLSBRoute.class.getSimpleName();

    /**
     * Colour given to the item that getTrafficItemsWithInternalRoute() inserts over an
     * internal-route range, in place of the traffic colours that were there.
     */
    private static final int COLOR_FLAG_INTERNAL_ROUTE = 3;
    /**
     * Explain type that marks a range for getTrafficItemsWithInternalRoute(); explains of any
     * other type are ignored there.
     */
    private static final int ROUTE_EXPLAIN_INTERNAL_ROUTE = 24;
    private static final long serialVersionUID = -1397326438205765023L;

    /**
     * 对应的订单id
     */
    private String orderId = "";
    /**
     * 路线id
     */
    private String routeId = "";
    /**
     * 路线的点串
     */
    private List<TLSLatlng> points;
    /**
     * 路线上的路况段
     */
    private List<TLSBRouteTrafficItem> trafficItems;
    /**
     * 路线的途经点
     */
    private List<TLSBWayPoint> wayPoints;
    private TLSLatlng mStartPosition;
    private TLSLatlng mDestPosition;
    /**
     * 原始途经点
     */
    private List<TLSDWayPointInfo> originalWayPoints;
    private boolean isPickUpSelected;
    private boolean isOnTripSelected;
    private int sourceFrom;
    private List<TLSBRouteSegment> mSegments;
    private List<TLSBRouteExplain> mExplains;
    private int remainingTime;
    private int remainingDistance;
    private int remainingTrafficCount;
    // 是否是终点更换
    private boolean isDestChanged;
    // 路线刷新类型
    private int recalculateType;
    private String webServiceRequestId;
    private int fee;
    private int status;
    private String extraInfo;

    private String mTags;

    private boolean isRelayOrderRoute;
    /**
     * Neither clear() nor copy() touches this field or isRelayOrderRoute, so both keep their
     * values through a reset or a copy.
     */
    private long selectedTime;

    /**
     * 路线是否可用
     *
     * @return 有路线点返回true 反之为false
     */
    public boolean available() {
        // An empty list counts the same as null: a route with no points is not usable.
        return points != null && points.size() > 0;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        // Strings go back to empty rather than null, so getRouteId() and the checks in copy() see
        // an empty value after a reset.
        orderId = "";
        routeId = "";
        // Each list is emptied before the field is dropped. Because the setters keep the caller's
        // list, this also empties any list that was passed in and is still held elsewhere.
        if (points != null) {
            points.clear();
            points = null;
        }
        if (trafficItems != null) {
            trafficItems.clear();
            trafficItems = null;
        }
        if (wayPoints != null) {
            wayPoints.clear();
            wayPoints = null;
        }
        if (originalWayPoints != null) {
            originalWayPoints.clear();
            originalWayPoints = null;
        }
        if (mSegments != null) {
            mSegments.clear();
            mSegments = null;
        }
        if (mExplains != null) {
            mExplains.clear();
            mExplains = null;
        }
        mStartPosition = null;
        mDestPosition = null;
        isPickUpSelected = false;
        isOnTripSelected = false;
        sourceFrom = 0;
        mTags = "";
        remainingDistance = 0;
        remainingTime = 0;
        remainingTrafficCount = 0;
        isDestChanged = false;
        recalculateType = 0;
        webServiceRequestId = "";
        fee = 0;
        status = 0;
        extraInfo = "";
    }

    /**
     * Shallow copy: the lists are new, so a later clear() on this route leaves the source lists
     * intact, but the elements and the two positions are the same objects as in the source. A null
     * source leaves this route unchanged.
     */
    public void copy(TLSBRoute route) {
        if (route == null) {
            return;
        }
        // Reset first, so every field not set below from the source ends up at its cleared value
        // instead of keeping old data.
        clear();
        // An empty id in the source keeps the empty string set by clear(), so orderId and routeId
        // do not become null here.
        if (!TextUtils.isEmpty(route.orderId)) {
            this.orderId = route.orderId;
        }
        if (!TextUtils.isEmpty(route.routeId)) {
            this.routeId = route.routeId;
        }
        if (route.points != null) {
            this.points = new CopyOnWriteArrayList<>(route.points);
        }
        if (route.trafficItems != null) {
            this.trafficItems = new CopyOnWriteArrayList<>(route.trafficItems);
        }
        if (route.wayPoints != null) {
            this.wayPoints = new CopyOnWriteArrayList<>(route.wayPoints);
        }
        // Unlike the other lists, this one becomes a plain ArrayList.
        if (route.originalWayPoints != null) {
            this.originalWayPoints = new ArrayList<>(route.originalWayPoints);
        }
        if (route.mSegments != null) {
            this.mSegments = new CopyOnWriteArrayList<>(route.mSegments);
        }
        if (route.mExplains != null) {
            this.mExplains = new CopyOnWriteArrayList<>(route.mExplains);
        }
        if (route.mStartPosition != null) {
            this.mStartPosition = route.mStartPosition;
        }
        if (route.mDestPosition != null) {
            this.mDestPosition = route.mDestPosition;
        }
        // Scalars and strings are taken as they are, null included, so mTags may become null here
        // even though clear() set it to empty.
        this.mTags = route.mTags;
        this.isPickUpSelected = route.isPickUpSelected;
        this.isOnTripSelected = route.isOnTripSelected;
        this.sourceFrom = route.sourceFrom;
        this.remainingTime = route.remainingTime;
        this.remainingDistance = route.remainingDistance;
        this.remainingTrafficCount = route.remainingTrafficCount;
        this.isDestChanged = route.isDestChanged;
        this.recalculateType = route.recalculateType;
        this.webServiceRequestId = route.webServiceRequestId;
        this.fee = route.fee;
        this.status = route.status;
        this.extraInfo = route.extraInfo;
    }

    public TLSLatlng getDestPosition() {
        return mDestPosition;
    }

    public List<TLSBRouteExplain> getExplains() {
        return mExplains;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getFee() {
        return fee;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<TLSDWayPointInfo> getOriginalWayPoints() {
        return originalWayPoints;
    }

    public List<TLSLatlng> getPoints() {
        return points;
    }

    public int getRecalculateType() {
        return recalculateType;
    }

    public int getRemainingDistance() {
        return remainingDistance;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getRemainingTrafficCount() {
        return remainingTrafficCount;
    }

    public String getRouteId() {
        // Never returns null, so callers may compare or concatenate the id without a check.
        if (routeId == null) {
            return "";
        }
        return routeId;
    }

    public List<TLSBRouteSegment> getSegments() {
        return mSegments;
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public TLSLatlng getStartPosition() {
        return mStartPosition;
    }

    public int getStatus() {
        return status;
    }

    public String getTags() {
        return mTags;
    }

    public List<TLSBRouteTrafficItem> getTrafficItems() {
        return trafficItems;
    }

    /**
     * Returns the traffic items with every internal-route explain range cut out and replaced by
     * one item coloured COLOR_FLAG_INTERNAL_ROUTE. With no explains, or no traffic items, the
     * stored list itself is returned, so changes to the result reach this route. Otherwise a new
     * list is built and trafficItems is left untouched.
     */
    public List<TLSBRouteTrafficItem> getTrafficItemsWithInternalRoute() {
        if (mExplains == null ||mExplains.isEmpty()) {
            return trafficItems;
        } else {
            int len = 0;
            if (trafficItems != null) {
                len = trafficItems.size();
            }

            if (len == 0) {
                return trafficItems;
            }

            // Work on a copy. Each explain is applied to the list as rebuilt by the explains
            // before it, so later ranges are matched against items that were already split.
            List<TLSBRouteTrafficItem> items = new CopyOnWriteArrayList<>(trafficItems);
            len = mExplains.size();

            for (int i = 0; i < len; i++) {
                TLSBRouteExplain explain = mExplains.get(i);
                if (explain != null && explain.getRouteExplainType() == ROUTE_EXPLAIN_INTERNAL_ROUTE
                ) {
                    int start = explain.getFrom();
                    int end = explain.getTo();
                    // Explain ranges are half-open [from, to); unset (-1), reversed or empty
                    // ranges are skipped.
                    if (start < 0 || end < 0 || end <= start) {
                    continue;
                }

                    int count = items.size();
                    int indexStart = -1;
                    int indexEnd = -1;

                    // Find the item holding the start index and the item holding the last index
                    // before end. If several items match, the last one in the list wins, because
                    // the index is overwritten on each match.
                    for (int j = 0; j < count; j++) {
                        TLSBRouteTrafficItem bRouteTrafficItem = items.get(j);
                        if (bRouteTrafficItem != null) {
                            int from = bRouteTrafficItem.getFrom();
                            int to = bRouteTrafficItem.getTo();
                            // Items with invalid ranges can neither start nor end the cut, but
                            // they stay in the list.
                            if (from < 0 || to < 0 || to <= from) {
                                continue;
                            }

                            if (start >= from && start < to) {
                                indexStart = j;
                            }

                            // end is exclusive, so it may equal the item's to: an explain ending
                            // at 20 matches an item [10, 20).
                            if (end > from && end <= to) {
                                indexEnd = j;
                            }
                        }
                    }

                    // If either end falls outside every item, or the ends are out of order, this
                    // explain is dropped and the list stays as it was.
                    if (indexStart == -1 || indexEnd == -1 || indexEnd < indexStart) {
                        continue;
                    }

            // Example: items [0,10) colour 1, [10,20) colour 2 and [20,30) colour 1, with an
            // explain over [5,25), give indexStart 0 and indexEnd 2. The result is [0,5) colour 1,
            // [5,25) internal, [25,30) colour 1, and the middle item vanishes.
            TLSBRouteTrafficItem itemStart = items.get(indexStart);
            TLSBRouteTrafficItem itemEnd = items.get(indexEnd);
            int itemStartFrom = itemStart.getFrom();
            int itemEndTo = itemEnd.getTo();

            List<TLSBRouteTrafficItem> tmpItems = new CopyOnWriteArrayList();
            List<TLSBRouteTrafficItem> list = new CopyOnWriteArrayList();
            List<TLSBRouteTrafficItem> tmp2 = new CopyOnWriteArrayList();

            // Items wholly before the first cut item and wholly after the last one are kept
            // unchanged.
            tmpItems.addAll(items.subList(0, indexStart));
            tmp2.addAll(items.subList(indexEnd + 1, count));

            // Keep the part of the first cut item that lies before start, with its own colour.
            if (itemStartFrom < start) {
                TLSBRouteTrafficItem tlsbRouteTrafficItem = new TLSBRouteTrafficItem();
                tlsbRouteTrafficItem.setFrom(itemStartFrom);
                tlsbRouteTrafficItem.setTo(start);
                tlsbRouteTrafficItem.setColor(itemStart.getColor());
                tmpItems.add(tlsbRouteTrafficItem);
            }

            // Keep the tail of the last cut item after end, placed ahead of the untouched items
            // that follow.
            if (itemEndTo > end) {
                TLSBRouteTrafficItem tlsbRouteTrafficItem = new TLSBRouteTrafficItem();
                tlsbRouteTrafficItem.setFrom(end);
                tlsbRouteTrafficItem.setTo(itemEndTo);
                tlsbRouteTrafficItem.setColor(itemEnd.getColor());
                tmp2.add(0, tlsbRouteTrafficItem);
            }

            // The new items carry only from, to and colour; their distance and level stay at 0.
            TLSBRouteTrafficItem tlsbRouteTrafficItem = new TLSBRouteTrafficItem();
            tlsbRouteTrafficItem.setFrom(start);
            tlsbRouteTrafficItem.setTo(end);
            tlsbRouteTrafficItem.setColor(COLOR_FLAG_INTERNAL_ROUTE);
            list.add(tlsbRouteTrafficItem);

            // items is refilled in the order head, internal item, tail, so the next explain and
            // the caller see the pieces in route order.
            items.clear();

            if (!tmpItems.isEmpty()) {
                items.addAll(tmpItems);
            }

            if (!list.isEmpty()) {
                items.addAll(list);
            }

            if (!tmp2.isEmpty()) {
                items.addAll(tmp2);
            }
            }
            }
            return items;
        }
    }

    public List<TLSBWayPoint> getWayPoints() {
        return wayPoints;
    }

    public String getWebServiceRequestId() {
        return webServiceRequestId;
    }

    public boolean isDestChanged() {
        return isDestChanged;
    }

    public boolean isOnTripSelected() {
        return isOnTripSelected;
    }

    public boolean isPickUpSelected() {
        return isPickUpSelected;
    }

    public boolean isRelayOrderRoute() {
        return isRelayOrderRoute;
    }

    public void setDestChanged(boolean destChanged) {
        isDestChanged = destChanged;
    }

    public void setDestPosition(TLSLatlng destPosition) {
        this.mDestPosition = destPosition;
    }

    public void setExplains(List<TLSBRouteExplain> explains) {
        this.mExplains = explains;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setOnTripSelected(boolean onTripSelected) {
        isOnTripSelected = onTripSelected;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalWayPoints(List<TLSDWayPointInfo> originalWayPoints) {
        this.originalWayPoints = originalWayPoints;
    }

    public void setPickUpSelected(boolean pickUpSelected) {
        isPickUpSelected = pickUpSelected;
    }

    public void setPoints(List<TLSLatlng> points) {
        this.points = points;
    }

    public void setRecalculateType(int recalculateType) {
        this.recalculateType = recalculateType;
    }

    public void setRelayOrderRoute(boolean relayOrderRoute) {
        isRelayOrderRoute = relayOrderRoute;
    }

    public void setRemainingDistance(int remainingDistance) {
        this.remainingDistance = remainingDistance;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setRemainingTrafficCount(int remainingTrafficCount) {
        this.remainingTrafficCount = remainingTrafficCount;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setSegments(List<TLSBRouteSegment> segments) {
        this.mSegments = segments;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setStartPosition(TLSLatlng startPosition) {
        this.mStartPosition = startPosition;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.mTags = tags;
    }

    public void setTrafficItems(List<TLSBRouteTrafficItem> trafficItems) {
        this.trafficItems = trafficItems;
    }

    public void setWayPoints(List<TLSBWayPoint> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public void setWebServiceRequestId(String webServiceRequestId) {
        this.webServiceRequestId = webServiceRequestId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TLSBRoute{");
        sb.append("routeId='").append(routeId).append('\'');
        sb.append("orderId='").append(orderId).append('\'');
        sb.append("wayPoints='").append(wayPoints).append('\'');
        sb.append('}');
        return sb.toString();
    }


}
