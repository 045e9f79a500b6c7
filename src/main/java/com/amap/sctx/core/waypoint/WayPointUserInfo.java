/*
 * Extends UserInfo with an int state and start and end styled way points, parceled after the
 * parent's fields. state starts at 0, and activate sets it to 1; no other method here changes it.
 */
package com.amap.sctx.core.waypoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.UserInfo;

public final class WayPointUserInfo extends UserInfo
{
    public int state;
    public StyledWayPointInfo startWayPoint;
    public StyledWayPointInfo endWayPoint;

    public WayPointUserInfo() {}

    public final int describeContents() { return 0; }

    public final StyledWayPointInfo getStartWayPoint() {
        return this.startWayPoint;
    }

    public final void setStartWayPoint(StyledWayPointInfo startWayPoint) {
        this.startWayPoint = startWayPoint;
    }

    public final StyledWayPointInfo getEndWayPoint() {
        return this.endWayPoint;
    }

    public final void setEndWayPoint(StyledWayPointInfo endWayPoint) {
        this.endWayPoint = endWayPoint;
    }

    public final int getState() {
        return this.state;
    }

    public final void activate() {
        this.state = 1;
    }

    /**
     * The order is parent fields, state, start point, then end point; the Parcel constructor reads
     * in the same order.
     */
    public final void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.state);
        // writeParcelable stores each point's class name, and a null point is written and read
        // back as null.
        dest.writeParcelable(this.startWayPoint, flags);
        dest.writeParcelable(this.endWayPoint, flags);
    }

    public WayPointUserInfo(Parcel in) {
        super(in);
        this.state = in.readInt();
        // The StyledWayPointInfo class loader resolves the stored class name when the points are
        // read back.
        this.startWayPoint = in.readParcelable(StyledWayPointInfo.class.getClassLoader());
        this.endWayPoint = in.readParcelable(StyledWayPointInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<WayPointUserInfo> CREATOR = new Parcelable.Creator<WayPointUserInfo>()
    {
        public final WayPointUserInfo createFromParcel(Parcel source) {
            return new WayPointUserInfo(source);
        }

        public final WayPointUserInfo[] newArray(int size) {
            return new WayPointUserInfo[size];
        }
    };
}
