/*
 * Holds one order's start point, end point and ordered list of intermediate coordinates, and moves
 * them across a Parcel. writeToParcel and the Parcel constructor must stay in step: start, end,
 * then the typed way-point list, read back through CREATOR.
 */
package com.amap.sctx.core.orderinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class OrderPoints implements Parcelable
{
    public LatLng startPoint;
    public LatLng endPoint;
    public List<LatLng> wayPoints;

    /**
     * The way-point list starts empty rather than null, so getWayPoints returns null only if the
     * public field is reassigned or a null list comes back from a Parcel.
     */
    public OrderPoints() {wayPoints = new ArrayList<LatLng>();}

    public final LatLng getStartPoint() { return startPoint; }

    public final void setStartPoint(LatLng startPoint) { this.startPoint = startPoint; }

    /**
     * Copies the given elements into this object's own list instead of keeping the caller's list,
     * so later changes to the argument do not show here. A null argument leaves the list empty,
     * and a null field is first replaced with a fresh list.
     */
    public final void setWayPoints(List<LatLng> wayPointList) {
        if (wayPoints == null) {
            wayPoints = new ArrayList<LatLng>();
        } else {
            wayPoints.clear();
        }
        if ((wayPointList != null)) {
            wayPoints.addAll(wayPointList);
        }
    }

    public final LatLng getEndPoint() { return endPoint; }

    public final int describeContents() { return 0; }

    public final void setEndPoint(LatLng endPoint) { this.endPoint = endPoint; }

    public final List<LatLng> getWayPoints() { return wayPoints; }

    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.startPoint, flags);
        dest.writeParcelable(this.endPoint, flags);
        // writeTypedList records the element count before the elements, and a null list is written
        // as a count of -1.
        dest.writeTypedList(this.wayPoints);
    }

    public OrderPoints(Parcel in) {
        this.startPoint = in.readParcelable(LatLng.class.getClassLoader());
        this.endPoint = in.readParcelable(LatLng.class.getClassLoader());

        // createTypedArrayList returns null for a -1 count, so a list that was null when written
        // comes back null, not empty.
        this.wayPoints = in.createTypedArrayList(LatLng.CREATOR);
    }

    public static final Parcelable.Creator<OrderPoints> CREATOR = new Parcelable.Creator<OrderPoints>()
    {
        public final OrderPoints createFromParcel(Parcel source) {
            return new OrderPoints(source);
        }

        public final OrderPoints[] newArray(int size) {
            return new OrderPoints[size];
        }
    };
}
