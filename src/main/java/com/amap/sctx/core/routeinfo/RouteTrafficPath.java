/*
 * Extends NaviPathInfo with a list of traffic segments and a flag for whether traffic data
 * applies, and carries both through a Parcel after the parent's fields. hasTraffic defaults to
 * true, while trafficSegments defaults to null.
 */
package com.amap.sctx.core.routeinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.NaviPathInfo;

import java.util.List;

public final class RouteTrafficPath extends NaviPathInfo
{
    public List<TrafficSegment> trafficSegments = null;
    public boolean hasTraffic = true;

    public RouteTrafficPath() {}

    public final int describeContents() { return 0; }

    public final List<TrafficSegment> getTrafficSegments() { return this.trafficSegments; }

    public final void setTrafficSegments(List<TrafficSegment> trafficSegments) {
        this.trafficSegments = trafficSegments;
    }

    public final void setHasTraffic(boolean hasTraffic) { this.hasTraffic = hasTraffic; }

    public final boolean isHasTraffic() { return hasTraffic; }

    public final void writeToParcel(Parcel dest, int flags)
    {
        // Parent fields go first, so the Parcel constructor's super(in) reads them before the
        // segment list and the flag.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.trafficSegments);
        dest.writeInt(this.hasTraffic ? 1 : 0);
    }

    public RouteTrafficPath(Parcel in) {
        super(in);
        this.trafficSegments = in.createTypedArrayList(TrafficSegment.CREATOR);
        // The flag travels as an int. Only 1 restores true, and any other value gives false.
        if (in.readInt() == 1)
            this.hasTraffic = true;
        else
            this.hasTraffic = false;
    }

    public static final Parcelable.Creator<RouteTrafficPath> CREATOR = new Parcelable.Creator<RouteTrafficPath>()
    {
        public final RouteTrafficPath createFromParcel(Parcel source) {
            return new RouteTrafficPath(source);
        }

        public final RouteTrafficPath[] newArray(int size) {
            return new RouteTrafficPath[size];
        }
    };
}
