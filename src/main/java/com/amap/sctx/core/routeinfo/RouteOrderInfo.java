/*
 * Mutable snapshot of an order's route progress: route, pass and order points, traffic segments,
 * current position and bearing, alternate and backup paths, navigation state, counters and
 * timestamps. Setters store references without copying, so lists handed in stay shared with the
 * caller. Two setters do more than assign: setNavState stamps startTime when the state becomes 3,
 * and setCurrentLocation stamps locationTime. The object travels across a Parcel, where
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order and
 * types.
 */
package com.amap.sctx.core.routeinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.SCTXRelayOrderInfo;

import com.amap.sctx.core.orderinfo.OrderPoints;

import java.util.List;

public final class RouteOrderInfo
    implements Parcelable
{
    public float bearing;
    /**
     * status starts at -1 and ratio at -1.0, not 0. Both are parceled, so these defaults survive a
     * round trip.
     */
    public int status = -1;
    public int pointIndex;
    public int segmentIndex;
    public LatLng currentLocation;
    public boolean finished = false;
    public List<TrafficSegment> trafficInfos;
    public List<LatLng> routePoints;
    public List<LatLng> passPoints;
    public int retryCount = 0;
    public int navState;
    public long startTime;
    public long updateTime;
    public List<RouteTrafficPath> alternatePaths;
    public int offRouteCount;
    public int rerouteCount;
    public String cityCode;
    public float ratio = -1.0F;
    public SCTXRelayOrderInfo relayOrder;
    public List<RouteTrafficPath> backupPaths;
    public long locationTime = 0L;
    public String routeName;
    public String description;
    /**
     * Stays null until setOrderPoints is called; no empty default list is created.
     */
    public List<OrderPoints> orderPoints = null;
    // guards alternatePaths
    public byte[] lock = new byte[1];
    /**
     * Written first in the Parcel. There is no getter or setter for it here, so it changes only
     * through the public field or unparceling.
     */
    public int orderType;

    public RouteOrderInfo() {}

    public final float getBearing() {
        return this.bearing;
    }

    public final void setRerouteCount(int rerouteCount) {
        this.rerouteCount = rerouteCount;
    }

    public final void setOrderPoints(List<OrderPoints> orderPoints) {
        this.orderPoints = orderPoints;
    }

    /**
     * Empties the lists in place rather than replacing them, so a caller that passed the same list
     * to setRoutePoints or setPassPoints sees it emptied too. Null lists are skipped.
     */
    public final void clearPoints() {
        if (this.routePoints != null) {
            this.routePoints.clear();
        }
        if (this.passPoints != null)
            this.passPoints.clear();
    }

    public final void setStatus(int status)
    {
        this.status = status;
    }

    public final int getNavState() {
        return this.navState;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getPointIndex() {
        return this.pointIndex;
    }

    public final List<LatLng> getRoutePoints()
    {
        return this.routePoints;
    }

    public final void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /**
     * Example: with navState 2, setNavState(3) sets startTime to now. A second setNavState(3)
     * leaves startTime alone because the state did not change. Going from 3 to 1 and back to 3
     * stamps it again, and setStartTime can still overwrite the stamp afterwards.
     */
    public final void setNavState(int navState) {
        // record the moment the state first switches to 3
        if ((navState == 3) && (navState != this.navState)) {
            this.startTime = System.currentTimeMillis();
        }
        this.navState = navState;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final int getSegmentIndex() {
        return this.segmentIndex;
    }

    public final int describeContents() {
        return 0;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Each call stamps locationTime with wall-clock milliseconds, even when the same location or
     * null is passed again.
     */
    public final void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
        this.locationTime = System.currentTimeMillis();
    }

    /**
     * The getter and setAlternatePaths both synchronize on the lock array, so a reference set on
     * one thread is seen whole by a getter on another. Only the reference is guarded; the returned
     * list is not copied.
     */
    public final List<RouteTrafficPath> getAlternatePaths() {
        synchronized (this.lock) {
            return this.alternatePaths;
        }
    }

    public final void setRelayOrder(SCTXRelayOrderInfo relayOrder) {
        this.relayOrder = relayOrder;
    }

    public final List<RouteTrafficPath> getBackupPaths() {
        return this.backupPaths;
    }

    public final void setRoutePoints(List<LatLng> routePoints) {
        this.routePoints = routePoints;
    }

    public final int getOffRouteCount() {
        return this.offRouteCount;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final int getRerouteCount() {
        return this.rerouteCount;
    }

    public final List<LatLng> getPassPoints()
    {
        return this.passPoints;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final SCTXRelayOrderInfo getRelayOrder() {
        return this.relayOrder;
    }

    public final void setPointIndex(int pointIndex)
    {
        this.pointIndex = pointIndex;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setPassPoints(List<LatLng> passPoints) {
        this.passPoints = passPoints;
    }

    public final List<OrderPoints> getOrderPoints() {
        return this.orderPoints;
    }

    public final List<TrafficSegment> getTrafficInfos() {
        return this.trafficInfos;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final void setSegmentIndex(int segmentIndex)
    {
        this.segmentIndex = segmentIndex;
    }

    public final void setTrafficInfos(List<TrafficSegment> trafficInfos)
    {
        this.trafficInfos = trafficInfos;
    }

    public final LatLng getCurrentLocation()
    {
        return this.currentLocation;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setAlternatePaths(List<RouteTrafficPath> alternatePaths) {
        synchronized (this.lock) {
            this.alternatePaths = alternatePaths;
        }
    }

    /**
     * This order is the wire format: orderType, routePoints, passPoints, trafficInfos,
     * orderPoints, location, bearing, the two strings, indices, times, state, alternatePaths,
     * counters, cityCode, relayOrder, status, finished, ratio, backupPaths. Adding or moving a
     * field means changing the Parcel constructor at the same position. lock and locationTime are
     * not written.
     */
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.orderType);
        dest.writeTypedList(this.routePoints);
        dest.writeTypedList(this.passPoints);
        dest.writeTypedList(this.trafficInfos);
        dest.writeTypedList(this.orderPoints);
        dest.writeParcelable(this.currentLocation, flags);
        dest.writeFloat(this.bearing);
        dest.writeString(this.routeName);
        dest.writeString(this.description);
        dest.writeInt(this.pointIndex);
        dest.writeInt(this.segmentIndex);
        dest.writeLong(this.startTime);
        dest.writeInt(this.navState);
        dest.writeInt(this.retryCount);
        dest.writeLong(this.updateTime);
        dest.writeTypedList(this.alternatePaths);
        dest.writeInt(this.offRouteCount);
        dest.writeInt(this.rerouteCount);
        dest.writeString(this.cityCode);
        dest.writeParcelable(this.relayOrder, flags);
        dest.writeInt(this.status);
        // The boolean goes out through writeInt as 1 for true and 0 for false.
        dest.writeInt(this.finished ? 1 : 0);
        dest.writeFloat(this.ratio);
        dest.writeTypedList(this.backupPaths);
    }

    public final long getLocationTime() {
        return this.locationTime;
    }

    public final void setOffRouteCount(int offRouteCount) {
        this.offRouteCount = offRouteCount;
    }

    public final void setBackupPaths(List<RouteTrafficPath> backupPaths) {
        this.backupPaths = backupPaths;
    }

    /**
     * Reads fields in writeToParcel's order. navState is assigned directly, bypassing setNavState,
     * so startTime comes only from the stream. locationTime is not in the stream and stays 0, and
     * the field initializer gives the new object its own lock array.
     */
    public RouteOrderInfo(Parcel in)
    {
        this.orderType = in.readInt();
        this.routePoints = in.createTypedArrayList(LatLng.CREATOR);
        this.passPoints = in.createTypedArrayList(LatLng.CREATOR);
        this.trafficInfos = in.createTypedArrayList(TrafficSegment.CREATOR);
        this.orderPoints = in.createTypedArrayList(OrderPoints.CREATOR);
        this.currentLocation = in.readParcelable(LatLng.class.getClassLoader());
        this.bearing = in.readFloat();
        this.routeName = in.readString();
        this.description = in.readString();
        this.pointIndex = in.readInt();
        this.segmentIndex = in.readInt();
        this.startTime = in.readLong();
        this.navState = in.readInt();
        this.retryCount = in.readInt();
        this.updateTime = in.readLong();
        this.alternatePaths = in.createTypedArrayList(RouteTrafficPath.CREATOR);
        this.offRouteCount = in.readInt();
        this.rerouteCount = in.readInt();
        this.cityCode = in.readString();
        this.relayOrder = in.readParcelable(SCTXRelayOrderInfo.class.getClassLoader());
        this.status = in.readInt();
        // Only exactly 1 decodes as true; any other value gives false.
        this.finished = (in.readInt() == 1 ? true : false);
        this.ratio = in.readFloat();
        this.backupPaths = in.createTypedArrayList(RouteTrafficPath.CREATOR);
    }

    public static final Parcelable.Creator<RouteOrderInfo> CREATOR = new Parcelable.Creator<RouteOrderInfo>()
    {
        public final RouteOrderInfo createFromParcel(Parcel source) {
            return new RouteOrderInfo(source);
        }

        public final RouteOrderInfo[] newArray(int size) {
            return new RouteOrderInfo[size];
        }
    };
}
