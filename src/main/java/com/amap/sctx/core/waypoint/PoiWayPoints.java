/*
 * Groups an optional start POI, an optional end POI and a list of styled way points, and moves
 * them through a Parcel in list, start, end order. hasAnyPoint lets callers ask whether any of the
 * three holds data. The class is not final, and its Parcel methods can be overridden.
 */
package com.amap.sctx.core.waypoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

import java.util.List;

public class PoiWayPoints
    implements Parcelable
{
    public List<StyledWayPointInfo> wayPoints;
    public Poi startPoi;
    public Poi endPoi;

    public PoiWayPoints() {}

    public final List<StyledWayPointInfo> getWayPoints()
    {
        return this.wayPoints;
    }

    public final void setStartPoi(Poi startPoi) {
        this.startPoi = startPoi;
    }

    public final void setWayPoints(List<StyledWayPointInfo> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public final Poi getStartPoi() {
        return this.startPoi;
    }

    public int describeContents() {
        return 0;
    }

    public final void setEndPoi(Poi endPoi) {
        this.endPoi = endPoi;
    }

    public final Poi getEndPoi() {
        return this.endPoi;
    }

    /**
     * Example: an empty list with both POIs null returns false, while the same empty list with
     * only endPoi set returns true. A null list counts as empty.
     */
    public final boolean hasAnyPoint()
    {
        if ((this.wayPoints != null) && (this.wayPoints.size() > 0)) {
            return true;
        }
        if ((this.startPoi != null) || (this.endPoi != null)) {
            return true;
        }
        return false;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // The typed list goes first, then the two POIs with their class names, matching the order
        // the Parcel constructor reads them.
        dest.writeTypedList(this.wayPoints);
        dest.writeParcelable(this.startPoi, flags);
        dest.writeParcelable(this.endPoi, flags);
    }

    public PoiWayPoints(Parcel in) {
        // Way points are rebuilt through StyledWayPointInfo.CREATOR, so each element goes through
        // that class's Parcel constructor.
        this.wayPoints = in.createTypedArrayList(StyledWayPointInfo.CREATOR);
        this.startPoi = in.readParcelable(LatLng.class.getClassLoader());
        this.endPoi = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<PoiWayPoints> CREATOR = new Parcelable.Creator<PoiWayPoints>()
    {
        public PoiWayPoints createFromParcel(Parcel source) {
            return new PoiWayPoints(source);
        }

        public PoiWayPoints[] newArray(int size) {
            return new PoiWayPoints[size];
        }
    };
}
